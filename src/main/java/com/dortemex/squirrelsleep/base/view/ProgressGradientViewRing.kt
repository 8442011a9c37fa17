package com.dortemex.squirrelsleep.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.dortemex.squirrelsleep.core.ext.dpToPxFloat

/**
 * Ring that shows a 0-100 progress: a dim full circle with a gradient arc from 12 o'clock
 * clockwise over progress percent of it.
 */
class ProgressGradientViewRing @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private var progress = 0
    private val ringWidth = 12f.dpToPxFloat
    private val arcBounds = RectF()

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = Color.parseColor("#2A3266")
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        strokeCap = Paint.Cap.ROUND
    }

    /** 进度，超出 0..100 的值按边界处理 */
    fun setProgress(value: Int) {
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val size = minOf(w, h) - ringWidth
        val left = (w - size) / 2f
        val top = (h - size) / 2f
        arcBounds.set(left, top, left + size, top + size)
        // 渐变从正上方开始顺时针变化
        progressPaint.shader = SweepGradient(
            w / 2f, h / 2f,
            intArrayOf(Color.parseColor("#AABEF3"), Color.parseColor("#7F97DF"), Color.parseColor("#AABEF3")),
            null
        ).apply {
            setLocalMatrix(Matrix().apply { setRotate(-90f, w / 2f, h / 2f) })
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint)
        if (progress > 0) {
            canvas.drawArc(arcBounds, -90f, 360f * progress / 100f, false, progressPaint)
        }
    }
}
