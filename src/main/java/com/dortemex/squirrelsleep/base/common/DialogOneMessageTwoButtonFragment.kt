/*
 * Shows a centred dialog with one message and two buttons. The texts and window flags come from
 * the fragment arguments, while the click handlers are kept only in fields. newInstance fills
 * both: it writes the texts and flags into a Bundle and wraps the caller's callbacks, so each
 * wrapper runs its callback and then dismisses when its dismiss flag is set. onViewCreated copies
 * the Bundle into the bound views and sends each button click to its stored handler. The handlers
 * are read at every click, so setting them after the view exists still takes effect.
 */
package com.dortemex.squirrelsleep.base.common

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneMessageTwoButtonBinding
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener

class DialogOneMessageTwoButtonFragment : BaseDialogFragment(R.layout.dialog_fragment_one_message_two_button) {

    /**
     * Null means the matching button only dismisses. When the dialog is built through newInstance
     * these are never null, so the wrapper alone decides whether to dismiss.
     */
    private var onCancelClick: ((BaseDialogFragment) -> Unit)? = null
    private var onConfirmClick: ((BaseDialogFragment) -> Unit)? = null

    /**
     * Reads false both when there are no arguments and when the key was never stored. A fragment
     * made without newInstance therefore gets false for all four flags, even though newInstance
     * defaults two of them to true.
     */
    override fun isBackPressedCancel(): Boolean {
        return arguments?.getBoolean(BACK_PRESSED_CANCEL) == true
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return arguments?.getBoolean(CAN_CLOSE_CLICK_OUTSIDE) == true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun shouldKeepScreenOn(): Boolean {
        return arguments?.getBoolean(KEEP_SCREEN_ON) == true
    }

    override fun onDialogReady() {}

    override fun isOutsideTouchable(): Boolean {
        return arguments?.getBoolean(OUT_SIDE_CLICK_ABLE) == true
    }

    /**
     * Missing arguments or keys give an empty string rather than null.
     */
    fun getMessage() = arguments?.getString(MESSAGE).orEmpty()
    fun getLeftMessage() = arguments?.getString(LEFT_MESSAGE).orEmpty()
    fun getRightMessage() = arguments?.getString(RIGHT_MESSAGE).orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFragmentOneMessageTwoButtonBinding.bind(view)
        binding.tvMessage.setText(getMessage())
        binding.btnCancel.setText(getLeftMessage())
        binding.btnConfirm.setText(getRightMessage())
        // The listener is looked up again after it runs, so the fallback dismiss fires only when
        // none was set. A listener that is set decides alone whether the dialog closes.
        binding.btnCancel.setDelayClickListener {
            getCancelClickListener()?.invoke(this)
            if (getCancelClickListener() == null) dismiss()
        }
        binding.btnConfirm.setDelayClickListener {
            getConfirmClickListener()?.invoke(this)
            if (getConfirmClickListener() == null) dismiss()
        }
    }

    fun setOnCancelClick(onCancelClick: ((BaseDialogFragment) -> Unit)?) {
        this.onCancelClick = onCancelClick
    }

    fun setOnConfirmClick(onConfirmClick: ((BaseDialogFragment) -> Unit)?) {
        this.onConfirmClick = onConfirmClick
    }

    fun getCancelClickListener() = onCancelClick
    fun getConfirmClickListener() = onConfirmClick

    companion object {
        private const val KEEP_SCREEN_ON = "KEEP_SCREEN_ON"
        private const val OUT_SIDE_CLICK_ABLE = "OUT_SIDE_CLICK_ABLE"
        private const val CAN_CLOSE_CLICK_OUTSIDE = "CAN_CLOSE_CLICK_OUTSIDE"
        private const val BACK_PRESSED_CANCEL = "BACK_PRESSED_CANCEL"
        private const val MESSAGE = "MESSAGE"
        private const val LEFT_MESSAGE = "LEFT_MESSAGE"
        private const val RIGHT_MESSAGE = "RIGHT_MESSAGE"

        fun newInstance(
            message: String = "",
            leftMessage: String = "",
            rightMessage: String = "",
            onCancelClick: ((BaseDialogFragment) -> Unit)? = null,
            onConfirmClick: ((BaseDialogFragment) -> Unit)? = null,
            isBackPressedCancel: Boolean = true,
            isOutSideClickAble: Boolean = false,
            isCanCloseClickOutside: Boolean = true,
            isKeepScreenOn: Boolean = false,
            isCancelDismiss: Boolean = true,
            isConfirmDismiss: Boolean = true,
        ): DialogOneMessageTwoButtonFragment {
            // Example: newInstance(isConfirmDismiss = false) gives a confirm wrapper that runs
            // onConfirmClick and leaves the dialog open, while cancel still runs onCancelClick and
            // then dismisses.
            return DialogOneMessageTwoButtonFragment().apply {
                setOnCancelClick {
                    onCancelClick?.invoke(it)
                    if (isCancelDismiss) it.dismiss()
                }
                setOnConfirmClick {
                    onConfirmClick?.invoke(it)
                    if (isConfirmDismiss) it.dismiss()
                }
                arguments = Bundle().apply {
                    putBoolean(KEEP_SCREEN_ON, isKeepScreenOn)
                    putBoolean(OUT_SIDE_CLICK_ABLE, isOutSideClickAble)
                    putBoolean(CAN_CLOSE_CLICK_OUTSIDE, isCanCloseClickOutside)
                    putBoolean(BACK_PRESSED_CANCEL, isBackPressedCancel)
                    putString(MESSAGE, message)
                    putString(LEFT_MESSAGE, leftMessage)
                    putString(RIGHT_MESSAGE, rightMessage)
                }
            }
        }
    }
}
