/*
 * Shows a date picker dialog at the bottom of the screen that neither the back key nor a tap
 * outside can close. newInstance puts an optional starting date string in the arguments and wraps
 * the caller's callback. The complete button passes the picker's current date to that wrapper,
 * which then dismisses the dialog.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentDateSelectorBinding

class DialogDataSelectorFragment : BaseDialogFragment(R.layout.dialog_fragment_date_selector) {
    override fun isBackPressedCancel(): Boolean = false

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun onDialogReady() {
    }

    /**
     * newInstance sets this to a wrapper that calls the caller's callback, if there is one, and
     * then dismisses the dialog; while it is null, the complete button does nothing.
     */
    var onSelectCheck: ((BaseDialogFragment, String) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFragmentDateSelectorBinding.bind(view)

        // 关闭按钮
        binding.ivClose.setDelayClickListener {
            dismiss()
        }

        // The key is present only when newInstance got a non-empty string; otherwise the picker
        // keeps its own default date.
        arguments?.getString(DATA_STRING_KEY)?.let {
            binding.datePickerActions.setDate(it)
        }

        binding.tvComplete.setDelayClickListener {
            onSelectCheck?.invoke(this@DialogDataSelectorFragment, binding.datePickerActions.getDate())
        }

    }

    companion object {
        const val DATA_STRING_KEY = "DATA_STRING"

        fun newInstance(
            dataString: String?,
            onSelectCheck: ((BaseDialogFragment, String) -> Unit)? = null,
        ) = DialogDataSelectorFragment().apply {
            // This is assigned even when the caller's callback is null, so pressing complete
            // always closes a dialog made by newInstance.
            this.onSelectCheck = { df, str ->
                onSelectCheck?.invoke(df, str)
                df.dismiss()
            }
            this.arguments = Bundle().apply {
                dataString?.let {  if(!TextUtils.isEmpty(it)) putString(DATA_STRING_KEY, it)}

            }
        }
    }
}
