package com.dortemex.squirrelsleep.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dortemex.squirrelsleep.core.ext.dpToPxFloat

/**
 * Slide-to-unlock track: the round thumb is dragged from the left end; released within the last
 * tenth of the track it calls the slide-end listener. Either way it goes back to the start.
 */
class SlideLockView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private var onSlideEnd: (() -> Unit)? = null
    private var thumbOffset = 0f
    private var dragging = false
    private var downX = 0f
    private val inset = 4f.dpToPxFloat
    private val track = RectF()

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val passedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#667F97DF") }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setOnSlideEndListener(listener: () -> Unit) {
        onSlideEnd = listener
    }

    private val thumbRadius: Float
        get() = height / 2f - inset

    /** 滑块可移动的最大距离 */
    private val maxOffset: Float
        get() = (width - 2 * (inset + thumbRadius)).coerceAtLeast(0f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        track.set(0f, 0f, width.toFloat(), h)
        canvas.drawRoundRect(track, h / 2, h / 2, trackPaint)
        val cx = inset + thumbRadius + thumbOffset
        if (thumbOffset > 0) {
            track.set(0f, 0f, cx + thumbRadius + inset, h)
            canvas.drawRoundRect(track, h / 2, h / 2, passedPaint)
        }
        canvas.drawCircle(cx, h / 2, thumbRadius, thumbPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 只有按在滑块上才开始拖动
                dragging = event.x <= inset + 2 * thumbRadius + thumbOffset
                downX = event.x - thumbOffset
                return dragging
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                thumbOffset = (event.x - downX).coerceIn(0f, maxOffset)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                val reachedEnd = event.actionMasked == MotionEvent.ACTION_UP && maxOffset > 0 &&
                        thumbOffset >= maxOffset * 0.9f
                thumbOffset = 0f
                invalidate()
                if (reachedEnd) {
                    performClick()
                    onSlideEnd?.invoke()
                }
            }
        }
        return dragging || super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()
}
