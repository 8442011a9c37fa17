/*
 * Base for dialogs that inflate a fixed layout and then style their window in onViewCreated from
 * overridable hooks for gravity, dimming, touch pass-through, keep-screen-on and the two cancel
 * rules. Subclasses override only the hooks they need. The defaults give a full-screen, dimmed,
 * cancelable dialog whose window background is transparent, so the layout draws its own. The hooks
 * are read during onViewCreated, so their values must be settled by then, and overrides of
 * onViewCreated must call super.
 */
package com.dortemex.squirrelsleep.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.dortemex.squirrelsleep.R
import com.dortemex.squirrelsleep.core.ext.applyBottomSidesInsetPadding

/**
 * 通用 DialogFragment 基类。
 */
abstract class BaseDialogFragment(
    @LayoutRes layoutId: Int
) : DialogFragment(layoutId)
{

    override fun getTheme(): Int
    {
        return R.style.xj
    }

    /**
     * The keyboard is hidden after the view is torn down, so input left open in the dialog does
     * not outlive it.
     */
    override fun onDestroyView()
    {
        super.onDestroyView()
        KeyboardUtils.hideSoftInput(requireActivity())
    }


    open fun onDialogReady()
    {
        // no-op: 由子类覆写
    }



    open fun isBackPressedCancel():Boolean
    {
        return true
    }
    open fun isCancelableOnTouchOutside():Boolean
    {
        return true
    }

    /**
     * Drives both the window gravity and the default size chosen in onViewCreated.
     */
    open fun getGravity():Int
    {
        return  Gravity.FILL
    }

    open fun shouldKeepScreenOn(): Boolean
    {
        return false
    }

    /**
     * When true, touches outside the dialog reach the windows behind it instead of being consumed.
     */
    open fun isOutsideTouchable():Boolean
    {
        return false

    }

    open fun isDimBehind():Boolean
    {
        return true
    }



    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is null when the fragment is shown embedded rather than as a dialog, and then
        // no window setup happens.
        val dialog = this.dialog ?: return
        /** 统一复用一套安全区底边侧边 padding（背景仍填满整窗）。 */
        getDialog()?.window?.let { dialogs ->
            dialogs.applyBottomSidesInsetPadding(view)
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 让 dialog 背景透明，显示我们的设计背景
        if (dialog.window != null)
        {
            dialog.window!!.attributes = dialog.window!!.attributes?.apply {
                gravity = getGravity()
                /** 根据对齐方式设置默认尺寸。 */
                when  (getGravity())
                {
                    // Matching is on the exact value, so a combined gravity such as BOTTOM with
                    // CENTER_HORIZONTAL falls to the else branch and gets wrap-content in both
                    // directions.
                    Gravity.BOTTOM,
                    Gravity.TOP -> {
                        width = WindowManager.LayoutParams.MATCH_PARENT
                        height = WindowManager.LayoutParams.WRAP_CONTENT
                    }
                    Gravity.START,
                    Gravity.END -> {
                        width = WindowManager.LayoutParams.WRAP_CONTENT
                        height = WindowManager.LayoutParams.MATCH_PARENT
                    }
                    Gravity.FILL -> {
                        width = WindowManager.LayoutParams.MATCH_PARENT
                        height = WindowManager.LayoutParams.MATCH_PARENT
                    }
                    else -> {
                        width = WindowManager.LayoutParams.WRAP_CONTENT
                        height = WindowManager.LayoutParams.WRAP_CONTENT
                    }
                }
                /** 默认开启背景变暗，保证蒙版可见性。 */
                if (isDimBehind()){
                    flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    // The half-opacity dim is fixed here; subclasses can turn dimming off but
                    // cannot change its amount.
                    dimAmount = 0.5f
                }
                /** 允许触摸事件传递到窗口以外的区域。 */
                if(isOutsideTouchable()){
                    flags =
                        flags or (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                WindowManager.LayoutParams.FLAG_SPLIT_TOUCH)
                }
                /** 如需保持常亮，补充对应的窗口标志。 */
                if (shouldKeepScreenOn()){
                    flags = flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                }
            }
        }
        /** 应用 [isBackPressedCancel] 配置，并设置点击外部是否关闭。 */
        setCancelable(isBackPressedCancel())
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
    }


}
