/*
 * Single trend bar chart: each setter stores one setting and invalidates, and onDraw reads them
 * all. It draws a title with the average y value, five horizontal lines with y labels, x labels
 * per integer slot (thinned when dense), and a rounded bar for each point inside both ranges.
 */
package com.dortemex.squirrelsleep.home.ui.report.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dortemex.squirrelsleep.core.ext.dpToPxFloat

/**
 * Bar chart of one trend: (x, y) points over the given axis ranges, labelled by the formatters.
 * The title line is the title format filled with the formatted average of the y values.
 */
class SleepTrendsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var xLabel: (Int) -> String = { it.toString() }
    private var yLabel: (Int) -> String = { it.toString() }
    private var summary: (Int) -> String = { it.toString() }
    private var xRange = 0 to 6
    private var yRange = 0 to 100
    private var titleFormat = "%s"
    private val data = mutableListOf<Pair<Int, Int>>()

    private val bar = RectF()

    fun setXLabelFormatter(formatter: (Int) -> String) {
        xLabel = formatter
        invalidate()
    }

    fun setYLabelFormatter(formatter: (Int) -> String) {
        yLabel = formatter
        invalidate()
    }

    fun setSummaryFormatter(formatter: (Int) -> String) {
        summary = formatter
        invalidate()
    }

    fun setXAxisRange(range: Pair<Int, Int>) {
        xRange = range
        invalidate()
    }

    fun setYAxisRange(range: Pair<Int, Int>) {
        yRange = range
        invalidate()
    }

    /** 标题格式，如 "平均 %s"，%s 处填平均值 */
    fun setTitleFormat(format: String) {
        titleFormat = format
        invalidate()
    }

    fun setData(list: List<Pair<Int, Int>>) {
        data.clear()
        data.addAll(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = 44f.dpToPxFloat
        val right = width - 12f.dpToPxFloat
        val top = 40f.dpToPxFloat
        val bottom = height - 24f.dpToPxFloat
        // When the view is too small to fit the margins, nothing is drawn.
        if (right <= left || bottom <= top) return

        // The integer average truncates, so 80 and 85 give 82; no data gives "--" without calling
        // summary.
        val average = if (data.isEmpty()) null else data.map { it.second }.average().toInt()
        val value = average?.let(summary) ?: "--"
        // Every %s is replaced; a format without %s gets the value appended.
        val title = if (titleFormat.contains("%s")) titleFormat.replace("%s", value) else "$titleFormat$value"
        canvas.drawText(title, left, 20f.dpToPxFloat, titlePaint)

        // Y 轴：四等分网格线和刻度
        val ySpan = (yRange.second - yRange.first).coerceAtLeast(1)
        for (i in 0..4) {
            val y = bottom - (bottom - top) * i / 4f
            canvas.drawLine(left, y, right, y, if (i == 0) axisPaint else gridPaint)
            // Integer steps of a quarter span: range 0 to 720 gives 0, 180, 360, 540 and 720,
            // which the duration formatter shows as 0h to 12h.
            val label = yLabel(yRange.first + ySpan * i / 4)
            // Right-aligned 6 dp left of the plot, and lowered by a third of the text size to sit
            // near its line.
            canvas.drawText(label, left - 6f.dpToPxFloat - labelPaint.measureText(label), y + labelPaint.textSize / 3, labelPaint)
        }

        // X 轴：每个整数位置一格，标签过密时隔几个画一个
        val count = (xRange.second - xRange.first + 1).coerceAtLeast(1)
        val slot = (right - left) / count
        // Keeps labels to seven or fewer: 7 slots give step 1, and 30 slots give step 5, labelling
        // slots 0, 5, ..., 25.
        val labelStep = ((count + 6) / 7).coerceAtLeast(1)
        for (i in 0 until count step labelStep) {
            val label = xLabel(xRange.first + i)
            val cx = left + slot * (i + 0.5f)
            canvas.drawText(label, cx - labelPaint.measureText(label) / 2, height - 6f.dpToPxFloat, labelPaint)
        }

        // 60% of a slot, capped at 14 dp.
        val barWidth = minOf(slot * 0.6f, 14f.dpToPxFloat)
        data.forEach { (x, y) ->
            if (x < xRange.first || x > xRange.second) return@forEach
            // Clamped, so values below or above the y range draw as an empty or a full bar.
            val fraction = ((y - yRange.first).toFloat() / ySpan).coerceIn(0f, 1f)
            val cx = left + slot * (x - xRange.first + 0.5f)
            bar.set(cx - barWidth / 2, bottom - (bottom - top) * fraction, cx + barWidth / 2, bottom)
            // A corner radius of half the width rounds the bar ends.
            canvas.drawRoundRect(bar, barWidth / 2, barWidth / 2, barPaint)
        }
    }

    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 14f.dpToPxFloat
    }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#B5C2E3")
        textSize = 10f.dpToPxFloat
    }

    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4E5370")
        strokeWidth = 1f.dpToPxFloat
    }

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#676C87")
        strokeWidth = 1f.dpToPxFloat
        pathEffect = DashPathEffect(floatArrayOf(4f.dpToPxFloat, 4f.dpToPxFloat), 0f)
    }

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#7F97DF")
    }
}
