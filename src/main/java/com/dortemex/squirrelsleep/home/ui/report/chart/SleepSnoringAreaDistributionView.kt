/*
 * Night snoring chart. setChartData sorts the points by timestamp and redraws, and onDraw maps
 * each point to a bar. A bar's x is its time between the first and last points, and its height is
 * its value over the largest value. Both ends of the axis are then labelled with their clock
 * times.
 */
package com.dortemex.squirrelsleep.home.ui.report.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dortemex.squirrelsleep.core.ext.dpToPxFloat
import java.text.SimpleDateFormat

/**
 * Snoring over the night: one bar per (time, value) point, placed by time between the first and
 * the last point and as tall as its share of the largest value.
 */
class SleepSnoringAreaDistributionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val chartData = mutableListOf<Pair<Long, Int>>()
    /**
     * Uses the default locale and time zone to turn millisecond timestamps into hours and minutes.
     */
    private val format = SimpleDateFormat("HH:mm")

    /** 设置数据：(时间戳, 数值) */
    fun setChartData(list: List<Pair<Long, Int>>) {
        chartData.clear()
        // Sorting lets onDraw take the first and last entries as the earliest and latest times.
        chartData.addAll(list.sortedBy { it.first })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = 16f.dpToPxFloat
        val right = width - 16f.dpToPxFloat
        val top = 12f.dpToPxFloat
        val bottom = height - 36f.dpToPxFloat
        if (right <= left || bottom <= top) return
        canvas.drawLine(left, bottom, right, bottom, axisPaint)
        if (chartData.isEmpty()) {
            val text = "暂无鼾声"
            canvas.drawText(text, (width - labelPaint.measureText(text)) / 2, (top + bottom) / 2, labelPaint)
            return
        }
        val minTime = chartData.first().first
        val maxTime = chartData.last().first
        // At least 1 ms, so a single point or equal timestamps do not divide by zero; those bars
        // sit at the left edge.
        val span = (maxTime - minTime).coerceAtLeast(1L)
        val maxValue = chartData.maxOf { it.second }.coerceAtLeast(1)
        // Half a slot per point, kept between 2 dp and 8 dp, so dense nights still show visible
        // bars.
        val barWidth = maxOf(2f.dpToPxFloat, (right - left) / (chartData.size * 2f)).coerceAtMost(8f.dpToPxFloat)
        chartData.forEach { (time, value) ->
            val x = left + (right - left - barWidth) * (time - minTime) / span
            // Negative values draw as zero height, and maxValue is at least 1, so an all-zero
            // night draws flat bars.
            val y = bottom - (bottom - top) * value.coerceAtLeast(0) / maxValue
            canvas.drawRect(x, y, x + barWidth, bottom, barPaint)
        }
        // 两端标出入睡和醒来时间
        val start = "入睡 ${format.format(minTime)}"
        val end = "醒来 ${format.format(maxTime)}"
        val baseline = height - 12f.dpToPxFloat
        canvas.drawText(start, left, baseline, labelPaint)
        canvas.drawText(end, right - labelPaint.measureText(end), baseline, labelPaint)
    }

    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4E5370")
        strokeWidth = 1f.dpToPxFloat
    }

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FEAC61")
    }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#B5C2E3")
        textSize = 10f.dpToPxFloat
    }
}
