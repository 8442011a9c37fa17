/*
 * Draws one stroked circle centered in the view, and a ValueAnimator grows its radius from 87dp to
 * 154dp every two seconds, restarting without end. Each animation frame stores the new radius,
 * picks a paint color by radius band and requests a redraw, while onDraw only paints the current
 * values.
 */
package com.dortemex.squirrelsleep.home.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.animation.addListener
import com.dortemex.squirrelsleep.core.ext.dpToPx

/**
 * 圆形波纹扩散动画
 */
class WaveMusicView(
    context: Context,
    attrs: AttributeSet,
    @AttrRes defStyleAttr: Int,
    @StyleRes defStyleRes: Int,
) : View(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)

    /**
     * These listeners run only once the animator starts, so they can use radius and paint even
     * though those are initialized below.
     */
    private val animator = ValueAnimator.ofInt(87.dpToPx, 154.dpToPx).apply {
        addUpdateListener {
            updateWave(it)
        }
        // Ending or cancelling sets the radius back to its starting 87dp, but no redraw is
        // requested here.
        addListener(
            onEnd = {
                radius = 87.dpToPx
            },
            onCancel = {
                radius = 87.dpToPx
            },
        )
        duration = 2000L
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
    }

    private var radius = 87.dpToPx
    private val paint = Paint().apply {
        strokeWidth = 1.dpToPx.toFloat()
        color = Color.parseColor("#7AFFFFFF")
        style = Paint.Style.STROKE
    }

    private fun updateWave(valueAnimator: ValueAnimator) {
        radius = (valueAnimator.animatedValue as Int)
        // The color changes at two thresholds, 114dp and 137dp, as the ring grows.
        paint.color = Color.parseColor(
            when {
                radius >= 137.dpToPx -> "#49FFFFFF"
                radius >= 114.dpToPx -> "#70FFFFFF"
                else -> "#7AFFFFFF"
            }
        )
        postInvalidate()
    }

    fun reset() {

    }

    // 启动动画
    fun startAnimation() {
        // Cancelling first makes every call begin a fresh cycle from 87dp.
        animator.cancel()
        animator.start()
    }

    // 停止动画
    fun stopAnimation() {
        animator.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawCircle(
            canvas.width / 2f,
            canvas.height / 2f,
            radius.toFloat(),
            paint,
        )
    }
}
