/*
 * Shows a title-less dialog with a transparent window background, and routes the Back key either
 * to a host-supplied listener or to dismiss(). onCreateView adjusts the window before the dialog
 * receives its content, and onResume sizes the window and installs the key handler each time the
 * fragment resumes. The host creates it with newInstance() and assigns listener separately.
 */
package com.welnorio.ui.home.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.welnorio.R

class ExitDialogFragment : DialogFragment() {

    interface DialogListener {

        fun exit()

    }

    /**
     * A plain field, so a recreated fragment starts with it null and Back then simply dismisses
     * the dialog.
     */
    var listener: DialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dialog_exit, container)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestFeature only works before the dialog's content is set, which is why it sits here
        // rather than in onResume.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return view
    }

    override fun onResume() {
        val width = resources.getDimension(R.dimen.dialog_w).toInt()

        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only ACTION_DOWN acts, so one press and release calls exit() or dismiss()
                    // once.
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (listener != null) {
                            listener?.exit()
                        } else {
                            dismiss()
                        }
                    }

                    // Returning true for both down and up consumes Back, so the dialog's default
                    // cancel never runs and closing is left to the listener.
                    return true
                }

                return false
            }
        })
        super.onResume()
    }

    companion object {

        fun newInstance(): ExitDialogFragment {
            return ExitDialogFragment().apply {
                arguments = Bundle()
            }
        }

    }

}
