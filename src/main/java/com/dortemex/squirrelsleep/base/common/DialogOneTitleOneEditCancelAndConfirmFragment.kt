/*
 * Shows a centred dialog with a title, a text input prefilled from the arguments, and cancel and
 * confirm buttons, and passes the trimmed input to the confirm handler. newInstance stores the
 * texts and window flags in the arguments Bundle, and the filter and wrapped handlers in fields.
 * onViewCreated then binds the texts, hooks up the buttons and prepends the filter. The cancel
 * wrapper always dismisses after its callback, while the confirm wrapper dismisses only when the
 * caller's callback returns true or no callback was given.
 */
package com.dortemex.squirrelsleep.base.common

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneEditOneCancelOneConfirmBinding
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener

class DialogOneTitleOneEditCancelAndConfirmFragment() : BaseDialogFragment(R.layout.dialog_fragment_one_title_one_edit_one_cancel_one_confirm) {
    private var onCancelClick: ((BaseDialogFragment) -> Unit)? = null
    /**
     * Receives the dialog and the input text with surrounding whitespace trimmed. This field's
     * type returns Unit, so closing is left to the wrapper that newInstance installs.
     */
    private var onConfirmClick: ((BaseDialogFragment, String) -> Unit)? = null

    /**
     * Held in a field, not in the arguments, and read only in onViewCreated. Assigning it after
     * the view is created does not reach the current input.
     */
    var inputFilter: InputFilter? = null

    /**
     * Like the other flag getters, missing arguments or keys read as false.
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

    fun getTitle() = arguments?.getString(TITLE_STRING).orEmpty()
    fun getMessageHint() = arguments?.getString(MESSAGE_HINT).orEmpty()
    /**
     * Initial text of the input; it is empty when absent, as are the title and hint.
     */
    fun getMessage() = arguments?.getString(MESSAGE).orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFragmentOneTitleOneEditOneCancelOneConfirmBinding.bind(view)
        binding.tvTitle.text = getTitle()
        binding.etInput.hint = getMessageHint()
        binding.etInput.setText(getMessage())
        binding.btnCancel.setDelayClickListener {
            getCancelClickListener()?.invoke(this)
            // With no listener stored, cancel just closes the dialog.
            if (getCancelClickListener() == null) dismiss()
        }
        binding.btnConfirm.setDelayClickListener {
            // Example: an input of "  abc " reaches the listener as "abc".
            getConfirmClickListener()?.invoke(this, binding.etInput.text.toString().trim())
            if (getConfirmClickListener() == null) dismiss()
        }
        // The custom filter runs before the filters already set on the input
        inputFilter?.let {
            binding.etInput.filters = arrayOf(it, *binding.etInput.filters)
        }
    }

    fun getCancelClickListener() = onCancelClick
    fun getConfirmClickListener() = onConfirmClick

    fun setOnCancelClick(onCancelClick: ((BaseDialogFragment) -> Unit)?) {
        this.onCancelClick = onCancelClick
    }

    fun setOnConfirmClick(onConfirmClick: ((BaseDialogFragment, String) -> Unit)?) {
        this.onConfirmClick = onConfirmClick
    }

    companion object {
        private const val KEEP_SCREEN_ON = "KEEP_SCREEN_ON"
        private const val OUT_SIDE_CLICK_ABLE = "OUT_SIDE_CLICK_ABLE"
        private const val CAN_CLOSE_CLICK_OUTSIDE = "CAN_CLOSE_CLICK_OUTSIDE"
        private const val BACK_PRESSED_CANCEL = "BACK_PRESSED_CANCEL"
        private const val TITLE_STRING = "TITLE_STRING"
        private const val MESSAGE_HINT = "MESSAGE_HINT"
        private const val MESSAGE = "MESSAGE"

        fun newInstance(
            title: String = "",
            messageHint: String = "",
            message: String = "",
            onCancelClick: ((BaseDialogFragment) -> Unit)? = null,
            onConfirmClick: ((BaseDialogFragment, String) -> Boolean)? = null,
            isBackPressedCancel: Boolean = true,
            isOutSideClickAble: Boolean = false,
            isCanCloseClickOutside: Boolean = true,
            isKeepScreenOn: Boolean = false,
            filter: InputFilter? = null,
        ): DialogOneTitleOneEditCancelAndConfirmFragment {
            val result = DialogOneTitleOneEditCancelAndConfirmFragment().apply {
                setOnCancelClick {
                    onCancelClick?.invoke(it)
                    // Dismisses after every cancel callback, unlike confirm, whose wrapper waits
                    // for the callback's answer.
                    it.dismiss()
                }
                // The confirm callback decides whether the dialog closes
                setOnConfirmClick { dialog, result ->
                    if (onConfirmClick == null) dialog.dismiss()
                    // When onConfirmClick is null, the safe call yields null, which is not true,
                    // so the line above does the only dismiss. A callback that returns false
                    // leaves the dialog open with the typed text still in place.
                    if (onConfirmClick?.invoke(dialog, result) == true) dialog.dismiss()
                }
                inputFilter = filter
                arguments = Bundle().apply {
                    putBoolean(KEEP_SCREEN_ON, isKeepScreenOn)
                    putBoolean(OUT_SIDE_CLICK_ABLE, isOutSideClickAble)
                    putBoolean(CAN_CLOSE_CLICK_OUTSIDE, isCanCloseClickOutside)
                    putBoolean(BACK_PRESSED_CANCEL, isBackPressedCancel)
                    putString(TITLE_STRING, title)
                    putString(MESSAGE_HINT, messageHint)
                    putString(MESSAGE, message)
                }
            }
            return result
        }
    }
}
