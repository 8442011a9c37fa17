/*
 * Draws a night's recorded sound events as bars, each as wide as the event's duration and as tall
 * as its decibel level, over a time axis and a labelled decibel axis, and reports which event a
 * touch lands on. setData stores the events and time window. updateChartData then derives the
 * rounded decibel range and the y labels, and builds one Path in raw units (milliseconds and
 * decibels). onDraw draws both axes and scales that Path into the fixed chart box, so the path,
 * minDb/maxDb and startTime/endTime must all come from the same setData call. onTouchEvent maps a
 * touch back to a timestamp using the same box.
 */
package com.dortemex.squirrelsleep.home.ui.report.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dortemex.squirrelsleep.core.ext.dpToPxFloat
import com.sz.sleep.api.entity.SleepAudio
import java.text.SimpleDateFormat
import kotlin.math.min

class SleepAllNightChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Fixed chart geometry in pixels, computed once via dpToPxFloat. The plot box is chartWidth by
     * chartHeight, with its bottom-left corner at leftMargin and bottomMargin above the view's
     * bottom edge.
     */
    companion object {
        val chartWidth = dpToPxFloat(280f)
        val chartHeight = dpToPxFloat(110f)
        val leftMargin = dpToPxFloat(45f)
        val bottomMargin = dpToPxFloat(47f)
        val labelPadding = dpToPxFloat(20f)
        val yAxisWidth = dpToPxFloat(39f)
    }

    /**
     * Time window mapped onto the chart width; setData sets it, and the start and end labels also
     * show it.
     */
    var startTime = 0L
    var endTime = 0L
    /**
     * Lower and upper decibel bounds of the y axis after rounding to the label step; onDraw
     * divides chartHeight by their difference.
     */
    var minDb = 0
    var maxDb = 0
    private val audios = mutableListOf<SleepAudio>()

    private val linePaint by lazy {
        Paint().apply {
            color = Color.parseColor("#506FEE")
            strokeWidth = dpToPxFloat(1f)
            style = Paint.Style.FILL
        }
    }

    private val xAxisTextPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#B5C2E3")
            textSize = dpToPxFloat(10f)
            style = Paint.Style.FILL
        }
    }

    private val yAxisTextPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#F2F3F7")
            textSize = dpToPxFloat(10f)
            style = Paint.Style.FILL
        }
    }

    private val yAxisLinePaint by lazy {
        Paint().apply {
            color = Color.parseColor("#4E5370")
            strokeWidth = dpToPxFloat(1f)
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    /**
     * first is the value the y labels align to (modulo the step) and second is the step
     * granularity; a second of zero or less makes the step one third of the data spread.
     */
    var range: Pair<Int, Int> = 0 to 5

    private val path = Path()
    val textBounds = Rect()
    private val yAxisLabels = mutableListOf<String>()
    val timeFormat = SimpleDateFormat("HH:mm")

    var onAudioSelectedListener: ((SleepAudio?) -> Unit)? = null

    /**
     * Turns each y label value into its text, e.g. 40 becomes "40dB".
     */
    var yAxisGenerator: (Int) -> String = { "${it}dB" }

    fun onCleared() {
    }

    /**
     * Update chart data with all required calculations
     */
    private fun updateChartData() {
        if (audios.isEmpty()) {
            yAxisLabels.clear()
            path.reset()
            return
        }

        // maxDb here writes the field straight away, while minDb is a local that the field
        // assignment below replaces.
        val dbList = audios.map { it.decibel.toInt() }.sorted()
        maxDb = runCatching { dbList.last() }.getOrElse { 0 }
        val minDb = runCatching { dbList.first() }.getOrElse { 0 }

        yAxisLabels.clear()
        // When no level is above zero the y labels stay empty, drawYAxis falls back to its fixed
        // labels, and no bars are built.
        val canShowYAxis = maxDb > 0 || minDb > 0
        // Only pre-calculate decibel range if there is a positive decibel value
        if (canShowYAxis) {
            // With the default range 0 to 5 and levels 20..70, the spread 50 exceeds 15, so step
            // is ((49/5)/3+1)*5 = 20; a spread of 12 would keep the step at 5.
            val step = if (range.second <= 0) {
                ((maxDb - minDb) / 3).let { if (it <= 0) 1 else it }
            } else (maxDb - minDb)
                .let { if (it > 3 * range.second) ((it - 1) / range.second / 3 + 1) * range.second else range.second }


            // Rounds the bounds onto the step grid shifted by range.first; with step 20, levels
            // 20..70 give minDb 20, maxDb 80 and labels 20, 40, 60, 80.
            this.minDb = (minDb - range.first % step) / step * step
            this.maxDb = (maxDb - range.first % step + step) / step * step


            if ((this.minDb..this.maxDb step step).any())
                (this.minDb..this.maxDb step step).forEach { yAxisLabels.add(yAxisGenerator.invoke(it)) }
        }

        path.reset()
        if (!canShowYAxis || audios.isEmpty()) return
        // Each bar spans from the event start to start plus timeLength, in milliseconds after
        // startTime, and rises from y 0 to minus its level above minDb, so louder events extend
        // further upward.
        audios.forEach {
            path.addRect(
                RectF(
                    (it.timeMillis - startTime).toFloat(),
                    -(it.decibel.toInt() - this.minDb).toFloat(),
                    (it.timeMillis + it.timeLength - startTime).toFloat(),
                    0f
                ),
                Path.Direction.CW
            )
        }
        // Moves the bar bases to (leftMargin, -bottomMargin), the pivot onDraw scales around, so
        // scaling stretches the bars without shifting their origin.
        path.offset(leftMargin, -bottomMargin)
    }

    /**
     * Draw time axis labels
     */
    private fun drawTimeAxis(canvas: Canvas) {
        if (audios.isEmpty()) return
        val startX = leftMargin//left
        val endX = chartWidth
        canvas.drawLine(
            startX,
            height.toFloat() - bottomMargin,
            startX + endX,
            height.toFloat() - bottomMargin,
            yAxisLinePaint
        )
        if (audios.isNotEmpty()) {
            val sleepStartText = formatTime(startTime)
            val wakeUpText = formatTime(endTime)

            // Each label is two lines, a caption above the formatted time, centred under the left
            // or right end of the axis line.
            listOf(
                "入睡\n$sleepStartText" to startX,
                "醒来\n$wakeUpText" to (startX + endX)
            ).forEach { pair ->
                val (text, x) = pair
                val heights = text.split("\n").map { label ->
                    xAxisTextPaint.getTextBounds(label, 0, label.length, textBounds)
                    textBounds.height()
                }.reversed()
                // Lines are drawn bottom-up: the last line sits labelPadding above the view
                // bottom, and each earlier line moves up by the height of the line just drawn plus
                // 4dp.
                var labelY = height.toFloat() - labelPadding
                text.split("\n").reversed().forEachIndexed { i, label ->
                    canvas.drawText(
                        label,
                        x - xAxisTextPaint.measureText(label) / 2,
                        labelY,
                        xAxisTextPaint
                    )
                    labelY -= (heights[i] + dpToPxFloat(4f))
                }
            }
        }
    }

    /**
     * Draw Y axis with decibel labels
     */
    private fun drawYAxis(canvas: Canvas) {

        // These fallback labels stay in the list until the next updateChartData clears it.
        if (yAxisLabels.isEmpty()) yAxisLabels.addAll(listOf("0dB", "13dB", "26dB", "39dB"))
        // Reset before the multiplication by scale below, so the shrink does not compound on every
        // draw.
        yAxisTextPaint.textSize = dpToPxFloat(10f)
        val labelSpace = chartHeight / yAxisLabels.size
        val ideaLabelWidth = yAxisWidth - dpToPxFloat(8f)

        val maxTextHeight = yAxisLabels.map {
            yAxisTextPaint.getTextBounds(it, 0, it.length, textBounds)
            textBounds.height().toFloat()
        }.maxOrNull() ?: labelSpace
        val maxTextWidth = yAxisLabels.map { label ->
            yAxisTextPaint.measureText(label)
        }.maxOrNull() ?: ideaLabelWidth

        // Only shrinks text, never enlarges it: the widest label must fit the axis width minus 8dp
        // and the tallest must fit one label slot.
        val scale = min(
            1f,
            min(ideaLabelWidth / maxTextWidth, labelSpace / maxTextHeight)
        )

        val legalLabelHeight = maxTextHeight * scale
        // Spreads labels from the baseline to the top of the box; four labels 8dp tall in 110dp
        // leave (110-8)/3 = 34dp between baselines.
        val marginY = (chartHeight - legalLabelHeight) / (yAxisLabels.size - 1)
        yAxisTextPaint.textSize *= scale


        val firstLabel = yAxisLabels.first()
        yAxisTextPaint.getTextBounds(firstLabel, 0, firstLabel.length, textBounds)

        var startY = height.toFloat() - bottomMargin

        // The first label sits on the x axis and later ones go upward, each right-aligned to end
        // at yAxisWidth.
        yAxisLabels.forEach { label ->
            if (label.isNotEmpty()) {
                yAxisTextPaint.getTextBounds(label, 0, label.length, textBounds)
                canvas.drawText(
                    label,
                    yAxisWidth - yAxisTextPaint.measureText(label),
                    startY,
                    yAxisTextPaint
                )
            }
            startY -= marginY
        }

        // Y轴刻度线
        canvas.drawLine(
            leftMargin,
            height.toFloat() - bottomMargin,
            leftMargin,
            height.toFloat() - bottomMargin - chartHeight,
            yAxisLinePaint
        )
    }


    private fun formatTime(timeMillis: Long): String {
        return timeFormat.format(timeMillis)
    }

    /**
     * Replaces the data and rebuilds labels and path before requesting a redraw; postInvalidate
     * allows calls off the UI thread.
     */
    fun setData(data: List<SleepAudio>, start: Long, end: Long) {
        audios.clear()
        startTime = start
        endTime = end
        audios.addAll(data)
        updateChartData()
        postInvalidate()
    }

    /**
     * Nested save and restoreToCount calls return the canvas to its original state even if a draw
     * step throws.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            val saveCount = save()
            try {
                drawTimeAxis(this)
                drawYAxis(this)
                runCatching {
                    val firstLabel = yAxisLabels.first()
                    yAxisTextPaint.getTextBounds(firstLabel, 0, firstLabel.length, textBounds)
                }
                // chart
                val canvasHeight = this@SleepAllNightChartView.height.toFloat()
                val translateCount = save()
                try {
                    // After this translation y 0 is the view bottom, so the path's -bottomMargin
                    // row lands on the x-axis line.
                    translate(0f, canvasHeight)
                    // Converts milliseconds and decibels into pixels, so the whole time window
                    // fills chartWidth and minDb..maxDb fills chartHeight.
                    val xScale = chartWidth / (endTime - startTime)
                    val yScale = chartHeight / (maxDb - minDb)
                    val scaleCount = save()
                    try {
                        scale(xScale, yScale, leftMargin, -bottomMargin)
                        drawPath(path, linePaint)
                    } finally {
                        restoreToCount(scaleCount)
                    }
                } finally {
                    restoreToCount(translateCount)
                }
            } finally {
                restoreToCount(saveCount)
            }
        }

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (audios.isNotEmpty() && event != null) {
            val top = height - bottomMargin - chartHeight
            val bottom = height - bottomMargin
            val left = leftMargin
            val right = leftMargin + chartWidth
            if (event.y in top..bottom)
                if (event.x in left..right) {
                    // Maps touch x linearly back to a time; a touch at the middle of the box gives
                    // startTime plus half the window.
                    val percent = (event.x - left) / chartWidth
                    val target = ((endTime - startTime) * percent).toInt() + startTime
                    // The listener receives the first event whose interval, ends included,
                    // contains that time, or null when the touch falls between events.
                    onAudioSelectedListener?.invoke(
                        audios.firstOrNull { audio ->
                            target in audio.timeMillis..audio.timeMillis + audio.timeLength
                        }
                    )
                }
        }
        return super.onTouchEvent(event)
    }
}
