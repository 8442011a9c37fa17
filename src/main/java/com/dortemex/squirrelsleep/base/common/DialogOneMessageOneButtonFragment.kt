/*
 * Builds a centered dialog with a message and a single cancel-style button, configured through
 * fragment arguments in the same way as the other common dialogs. newInstance stores the texts and
 * flags in a Bundle under the shared keys and replaces onCancelClick with a wrapper. onViewCreated
 * binds the texts and wires the button. A click runs the wrapper, which calls the caller's
 * optional callback with this fragment and then dismisses, so the dialog closes whether or not a
 * callback was given.
 */
package com.dortemex.squirrelsleep.base.common

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneMessageOneButtonBinding
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener

/**
 * 用于显示common的dialog框
 *
 * */
class DialogOneMessageOneButtonFragment : BaseDialogFragment(R.layout.dialog_fragment_one_message_one_button) {
    override fun onDialogReady() {
    }

    override fun isBackPressedCancel(): Boolean =
        arguments?.getBoolean(backPressedCancel) == true

    override fun isCancelableOnTouchOutside(): Boolean =
        arguments?.getBoolean(canCloseClickOutside) == true

    override fun getGravity(): Int = Gravity.CENTER

    override fun shouldKeepScreenOn(): Boolean = arguments?.getBoolean(keepScreenOn) == true

    override fun isOutsideTouchable(): Boolean = arguments?.getBoolean(outSideClickAble) == true

    /**
     * Stays null only when the fragment is created without newInstance, and the click handler then
     * dismisses on its own.
     */
    var onCancelClick: (BaseDialogFragment.() -> Unit)? = null

    fun getLeftMessage(): String = arguments?.getString(leftMessage) ?: ""

    fun getMessage(): String = arguments?.getString(message) ?: ""

    companion object {
        fun newInstance(
            message: String = "",
            leftMessage: String = "",
            onCancelClick: (BaseDialogFragment.() -> Unit)? = null,
            backPressedCancel: Boolean = true,
            outSideClickAble: Boolean = false,
            canCloseClickOutside: Boolean = true,
            keepScreenOn: Boolean = false,
        ): DialogOneMessageOneButtonFragment =
            DialogOneMessageOneButtonFragment().apply {
                // Inside this lambda, this is the receiving dialog, so the caller's callback gets
                // the same fragment that is then dismissed.
                this.onCancelClick = {
                    onCancelClick?.invoke(this)
                    dismiss()
                }
                arguments = Bundle().apply {
                    putBoolean(com.dortemex.squirrelsleep.base.common.keepScreenOn, keepScreenOn)
                    putBoolean(com.dortemex.squirrelsleep.base.common.outSideClickAble, outSideClickAble)
                    putBoolean(com.dortemex.squirrelsleep.base.common.canCloseClickOutside, canCloseClickOutside)
                    putBoolean(com.dortemex.squirrelsleep.base.common.backPressedCancel, backPressedCancel)
                    putString(com.dortemex.squirrelsleep.base.common.message, message)
                    putString(com.dortemex.squirrelsleep.base.common.leftMessage, leftMessage)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogFragmentOneMessageOneButtonBinding.bind(view).apply {
            tvMessage.text = getMessage()
            btnCancel.text = getLeftMessage()
            // 自动关闭弹窗
            btnCancel.setDelayClickListener {
                onCancelClick?.invoke(this@DialogOneMessageOneButtonFragment)
                // Fallback dismissal for the null case. When the wrapper is set it has already
                // dismissed, so this branch is skipped.
                if (onCancelClick == null) {
                    dismiss()
                }
            }
        }
    }
}
