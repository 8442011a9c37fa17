/*
 * Extensions for View: color and dimension lookup, direction-aware start and end padding, click
 * handling, long press, rounded outlines, a shake animation and toasts. The multi-click and
 * throttled-click handlers share the global ClickDelayInfo state, which holds the last clicked
 * view's hash and the last click time. Because that state is global, clicks on any view and
 * through either handler affect each other's timing and counts. The long press is detected by a
 * touch listener that consumes every event and times the press with a coroutine.
 */
package com.dortemex.squirrelsleep.core.ext

import android.animation.ObjectAnimator
import android.graphics.Outline
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.CycleInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun View.resolveColor(@ColorRes colorId: Int): Int {
    // From API 23, uses the overload that takes a theme, with no theme given; older versions use
    // the single-argument call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        resources.getColor(colorId, null)
    } else {
        resources.getColor(colorId)
    }
}

fun View.resolveDimension(@DimenRes dimenId: Int): Float {
    return resources.getDimension(dimenId)
}

fun View.getStartPadding(): Int {
    // The direction comes from the default Locale, not from the view's resolved layout direction.
    val isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(
        Locale.getDefault()
    ) == ViewCompat.LAYOUT_DIRECTION_RTL
    val start = this.paddingStart
    val end = this.paddingEnd
    val left = this.paddingLeft
    return if (isRtl) {
        // When that locale is right-to-left, returns paddingEnd; otherwise it returns
        // paddingStart. In both cases a value of 0 falls back to paddingLeft.
        if (end == 0) left else end
    } else {
        if (start == 0) left else start
    }
}

fun View.getEndPadding(): Int {
    val isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(
        Locale.getDefault()
    ) == ViewCompat.LAYOUT_DIRECTION_RTL
    val start = this.paddingStart
    val end = this.paddingEnd
    val right = this.paddingRight
    return if (isRtl) {
        // Mirrors getStartPadding: a right-to-left locale returns paddingStart, otherwise
        // paddingEnd. A value of 0 falls back to paddingRight.
        if (start == 0) right else start
    } else {
        if (end == 0) right else end
    }
}

/**
 * 一段时间内的多次点击事件
 * [clickCount]触发需要达到的点击次数
 */
fun View.performMultipleClick(clickCount: Int, clickAction: () -> Unit) {
    setOnClickListener {
        handleMultiClick(clickCount, clickAction, it)
    }
}

private fun View.handleMultiClick(clickCount: Int, clickAction: () -> Unit, it: View) {
    // A tap on a different view than the last one starts the count at 1. With clickCount 3 and
    // each gap under DEFAULT_CLICK_DELAY, the count goes 1, 2, 3, and the third tap fires the
    // action.
    if (hashCode() != ClickDelayInfo.lastClickedViewHash) {
        ClickDelayInfo.lastClickedViewHash = hashCode()
        ClickDelayInfo.quickTapCount = 1
    } else {
        if (System.currentTimeMillis() - ClickDelayInfo.lastClickTime < ClickDelayInfo.DEFAULT_CLICK_DELAY) {
            ClickDelayInfo.quickTapCount++
            if (ClickDelayInfo.quickTapCount == clickCount) {
                // Resetting to 0 means the next quick tap counts as 1 toward a new series.
                ClickDelayInfo.quickTapCount = 0
                clickAction.invoke()
            }
        } else ClickDelayInfo.quickTapCount = 1
    }
    // The time is updated on every tap, so the window is measured between consecutive taps, not
    // from the first tap.
    ClickDelayInfo.lastClickTime = System.currentTimeMillis()
}

fun View.setOutlineRadius(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Uses the view's size at the moment the outline is requested, so the corners follow
            // the current bounds.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

fun View.setDelayClickListener(
    clickAction: () -> Unit

) {
    setOnClickListener {
        handleDelayClick(clickAction, it)
    }
}

private fun View.handleDelayClick(clickAction: () -> Unit, it: View) {
    // The first click on a view other than the last clicked one runs at once and records that view
    // and the time.
    if (this.hashCode() != ClickDelayInfo.lastClickedViewHash) {
        clickAction.invoke()
        ClickDelayInfo.lastClickedViewHash = this.hashCode()
        ClickDelayInfo.lastClickTime = System.currentTimeMillis()
    } else {
        // A repeat click on the same view runs only after more than DEFAULT_CLICK_DELAY has
        // passed. Ignored clicks do not move lastClickTime.
        if (System.currentTimeMillis() - ClickDelayInfo.lastClickTime > ClickDelayInfo.DEFAULT_CLICK_DELAY) {
            ClickDelayInfo.lastClickTime = System.currentTimeMillis()
            clickAction.invoke()
        }
    }
}

/**
 * [longClickListener]一段时间内没有触动，如果没有点击动作则触发长按动作
 */
fun View.setLongClickListener(
    delayMillis: Long = 1000L,
    longClickListener: (View) -> Unit
) {
    setOnTouchListener(object : View.OnTouchListener {
        // The slop is in raw pixels, not dp, and is measured against the ACTION_DOWN position.
        private val touchSlop = 50
        private var clickPending = true
        private var lastX = 0
        private var lastY = 0
        private var pendingJob: Job? = null
        // 优先使用View所在的生命周期作用域，防止泄漏
        private val scope by lazy {
            (findViewTreeLifecycleOwner()?.lifecycleScope
                ?: CoroutineScope(Dispatchers.Main.immediate))
        }

        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            val x = event.x.toInt()
            val y = event.y.toInt()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Cancelling any earlier timer keeps only one long-press timer running per
                    // gesture.
                    pendingJob?.cancel()
                    lastX = x
                    lastY = y
                    clickPending = true
                    // If the finger stays down for delayMillis, the long press fires and
                    // clickPending becomes false, so the later ACTION_UP does not also click.
                    pendingJob = scope.launch {
                        delay(delayMillis)
                        clickPending = false
                        longClickListener(this@setLongClickListener)
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Moving more than 50px from the down point on either axis, for example 51px,
                    // cancels both the long press and the click.
                    if (abs(lastX - x) > touchSlop || abs(lastY - y) > touchSlop) {
                        pendingJob?.cancel()
                        pendingJob = null
                        clickPending = false
                    }
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // onTouch consumes every event, so the normal click runs only from here.
                    // ACTION_CANCEL only ends the gesture.
                    if (clickPending && event.action == MotionEvent.ACTION_UP) {
                        v?.performClick()
                        clickPending = false
                    }
                    pendingJob?.cancel()
                    pendingJob = null
                }

                else -> {
                }
            }
            return true
        }

    })
}

fun View.startShakeAnimation(
    amplitude: Float = 8f,
    cycles: Float = 4f,
    duration: Long = 300,
    isX: Boolean = true
) {
    // Animates from 0 to amplitude through CycleInterpolator, which follows a sine curve. The view
    // swings between minus and plus amplitude, cycles times over duration, and ends back at 0
    // because the sine of a whole number of cycles is 0.
    ObjectAnimator.ofFloat(this, (if (isX) View.TRANSLATION_X else View.TRANSLATION_Y).name, 0f, amplitude).apply {
        this.duration = duration
        interpolator = CycleInterpolator(cycles)
        start()
    }
}

fun View.showShortToast(message: String?) {
    // A null message shows nothing.
    message ?: return
    ToastUtils.showShort(message)
}
fun View.showLongToast(message: String?) {
    // As with showShortToast, a null message is skipped.
    message ?: return
    ToastUtils.showLong(message)
}
