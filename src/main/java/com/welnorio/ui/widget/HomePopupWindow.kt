/*
 * A drop-down menu with one share entry. showPopupWindow inflates fresh content on each call,
 * wires the entry to the listener given through setListener, and opens below the anchor view.
 */
package com.welnorio.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.welnorio.R

/**
 * Small menu under the home header's more button, with a share item.
 */
class HomePopupWindow : PopupWindow() {

    interface PopupItemClickListener { fun onShare() }

    private var listener: PopupItemClickListener? = null

    fun setListener(listener: PopupItemClickListener) {
        this.listener = listener
    }

    fun showPopupWindow(anchor: View) {
        contentView = LayoutInflater.from(anchor.context).inflate(R.layout.popup_home, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // Without a listener the tap still closes the popup; with one, onShare runs before
        // dismiss.
        contentView.findViewById<View>(R.id.txShare).setOnClickListener {
            listener?.onShare()
            dismiss()
        }
        showAsDropDown(anchor)
    }
}
