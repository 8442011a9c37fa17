/*
 * Shows a full-screen dialog with a title, a message whose links can be tapped, a close icon, a
 * main button and a second text action. All texts and flags travel in the arguments bundle. The
 * two click callbacks live in fields instead. newInstance fills both the bundle and the fields
 * before the fragment is shown. onViewCreated reads the texts and binds clicks to whatever
 * listeners are set at that time. If a listener is null, its view just dismisses the dialog.
 */
package com.dortemex.squirrelsleep.base.common

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentTitleMessageCloseInconspicuousBinding
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener

class CommonTitleMessageCloseInconspicuousDF : BaseDialogFragment(R.layout.c0) {
    override fun onDialogReady() {
    }

    /**
     * With no arguments, each flag getter returns false. newInstance, however, defaults back-press
     * and outside-touch cancelling to true.
     */
    override fun isBackPressedCancel(): Boolean = arguments?.getBoolean("BACK_PRESSED_CANCEL") ?: false

    override fun isCancelableOnTouchOutside(): Boolean = arguments?.getBoolean("CAN_CLOSE_CLICK_OUTSIDE") ?: false

    override fun getGravity(): Int = Gravity.FILL

    override fun shouldKeepScreenOn(): Boolean =
        arguments?.getBoolean("KEEP_SCREEN_ON") ?: false

    override fun isOutsideTouchable(): Boolean {
        return arguments?.getBoolean("OUT_SIDE_CLICK_ABLE") ?: false
    }

    fun getBtnString(): String {
        // A missing key or missing arguments gives an empty string rather than null. The same
        // holds for the other text getters.
        return arguments?.getString("BTN_STRING") ?: ""
    }
    fun getInconspicuousString(): String {
        return arguments?.getString(inconspicuousKey) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogFragmentTitleMessageCloseInconspicuousBinding.bind(view).apply {
            tvTitle.text = getTitle()
            tvMessage.text = getMessage()
            // The message is a CharSequence, so any link spans in it survive. This movement method
            // is what lets taps on those spans fire.
            tvMessage.movementMethod = LinkMovementMethod.getInstance()
            tvBtn.text = getBtnString()
            tvInconspicuous.text = getInconspicuousString()
            ivClose.setDelayClickListener {
                dismiss()
            }
            tvBtn.setDelayClickListener {
                // invoke returns Unit, which is never null, so dismiss() here runs only when the
                // listener itself is null. For example, after setBtnClickListener(null) a tap just
                // closes the dialog.
                btnClickListener?.invoke(this@CommonTitleMessageCloseInconspicuousDF) ?: dismiss()
            }
            tvInconspicuous.setDelayClickListener {
                inconspicuousClickListener?.invoke(this@CommonTitleMessageCloseInconspicuousDF) ?: dismiss()
            }
        }
    }

    fun getMessage(): CharSequence {
        return arguments?.getCharSequence("MESSAGE") ?: ""
    }

    /**
     * The default listeners only dismiss. newInstance replaces them with wrappers, and they are
     * kept apart from the bundle.
     */
    private var btnClickListener: ((BaseDialogFragment) -> Unit)? = { it.dismiss() }
    private var inconspicuousClickListener: ((BaseDialogFragment) -> Unit)? = { it.dismiss() }

    fun getBtnClickListener(): ((BaseDialogFragment) -> Unit)? {
        return btnClickListener
    }

    fun getInconspicuousClickListener(): ((BaseDialogFragment) -> Unit)? {
        return inconspicuousClickListener
    }

    fun getTitle(): String {
        return arguments?.getString("TITLE_STRING") ?: ""
    }


    fun setBtnClickListener(value: ((BaseDialogFragment) -> Unit)?) {
        btnClickListener = value
    }

    fun setInconspicuousClickListener(value: ((BaseDialogFragment) -> Unit)?) {
        inconspicuousClickListener = value
    }

    companion object {
        const val inconspicuousKey = "INCONSPICUOUS_STRING"

        fun newInstance(
            title: String,
            message: CharSequence,
            btnName: Pair<String, (BaseDialogFragment) -> Unit>,
            inconspicuous: Pair<String, (BaseDialogFragment) -> Unit>,
            btnClickDismiss: Boolean = true,
            inconspicuousClickDismiss: Boolean = true,
            backPressedCancel: Boolean = true,
            canCloseClickOutside: Boolean = true,
            outsideClickAble: Boolean = false,
            keepScreenOn: Boolean = false
        ): CommonTitleMessageCloseInconspicuousDF {
            val bundle = Bundle().apply {
                putBoolean("KEEP_SCREEN_ON", keepScreenOn)
                putBoolean("OUT_SIDE_CLICK_ABLE", outsideClickAble)
                putBoolean("CAN_CLOSE_CLICK_OUTSIDE", canCloseClickOutside)
                putBoolean("BACK_PRESSED_CANCEL", backPressedCancel)
                putCharSequence("MESSAGE", message)
                putString("BTN_STRING", btnName.first)
                putString("TITLE_STRING", title)
                putString(inconspicuousKey, inconspicuous.first)
            }
            return CommonTitleMessageCloseInconspicuousDF().apply {
                // The wrapper runs the caller's callback first and dismisses afterwards only if
                // asked. With btnClickDismiss = false, the dialog stays open after the callback.
                setBtnClickListener {
                    btnName.second.invoke(it)
                    if (btnClickDismiss) {
                        it.dismiss()
                    }
                }
                setInconspicuousClickListener {
                    inconspicuous.second.invoke(it)
                    if (inconspicuousClickDismiss) {
                        it.dismiss()
                    }
                }
                // The arguments are set on the same instance that holds the listeners, so the
                // getters and the click handlers read one consistent setup.
                arguments = bundle
            }
        }
    }
}
