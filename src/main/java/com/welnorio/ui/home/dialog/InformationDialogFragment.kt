/*
 * A dialog fragment that shows one message and a close button. The text lives in a plain field
 * that setMessage fills and onCreateView reads, so setMessage has to run before the view is
 * created.
 */
package com.welnorio.ui.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.welnorio.R

/**
 * Shows the message set before `show` and a button that closes it.
 */
class InformationDialogFragment : DialogFragment() {

    private var message: String = ""

    fun setMessage(text: String) {
        message = text
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dialog_information, container)
        view.findViewById<AppCompatTextView>(R.id.txMessage).text = message
        // Closing goes through dismiss, so the fragment manager removes the fragment together with
        // its dialog.
        view.findViewById<AppCompatTextView>(R.id.btnClose).setOnClickListener { dismiss() }
        return view
    }

    companion object {

        fun newInstance(): InformationDialogFragment {
            return InformationDialogFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
