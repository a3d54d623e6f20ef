/*
 * Shows a dialog with no title and a transparent background, containing an amount field and an
 * NPWP "yes" radio button. Pressing OK turns a usable amount into a calculate callback and
 * anything else into a refresh callback, and the dialog always dismisses after either. The host
 * must set the listener before the user presses OK. With no listener, OK only dismisses. The
 * dialog width comes from a dimension resource and is applied on every resume.
 */
package com.welnorio.ui.buyback.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.welnorio.R

class SimulationInputDialogFragment : DialogFragment() {

    private lateinit var btnOk: AppCompatTextView
    private lateinit var etInput: AppCompatEditText
    lateinit var rbNpwpYes: AppCompatRadioButton
    /**
     * A plain field that is not saved in the arguments, so it is null until the host assigns it
     * again.
     */
    var listener: DialogListener? = null

    companion object {

        /**
         * The arguments bundle is created empty and carries no values.
         */
        fun newInstance(): SimulationInputDialogFragment {
            val fragment = SimulationInputDialogFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    interface DialogListener { fun onCalculateListener(amount: Int, hasNpwp: Boolean ); fun onRefreshUI() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dialog_simulation_input, container)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Asks for the soft keyboard to be shown as soon as the dialog appears, so the user can
        // type the amount immediately.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        return view
    }

    override fun onResume() {
        // getDimension returns pixels as a float, and toInt truncates it, so 312.7 becomes 312.
        val width =  resources.getDimension(R.dimen.dialog_simulation_w).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        super.onResume()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        btnOk = v.findViewById(R.id.btnOk)
        etInput = v.findViewById(R.id.etInput)
        rbNpwpYes = v.findViewById(R.id.rbNpwpYes)

        btnOk.setOnClickListener {
            // An empty, zero or too large amount does not calculate; it takes the refresh branch
            // instead.
            if (etInput.text.toString().isNotEmpty() && (etInput.text.toString().toIntOrNull() ?: 0) != 0) {
                if (listener == null) { dismiss(); return@setOnClickListener }
                // This cannot throw, because the check above already parsed this same text to a
                // non-zero Int. Negative amounts such as -5 still reach the callback.
                val input = etInput.text.toString().toInt()
                listener!!.onCalculateListener(input, rbNpwpYes.isChecked)
                dismiss()

            } else {
                if (listener == null) { dismiss(); return@setOnClickListener }

                listener!!.onRefreshUI()
                dismiss()
            }
        }
    }
}
