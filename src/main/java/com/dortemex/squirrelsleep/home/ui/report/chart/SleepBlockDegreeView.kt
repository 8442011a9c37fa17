/*
 * Draws a sleep chart as a line of percentage values over time, with sleep and wake time labels,
 * 0–100% grid lines and a dashed threshold line. setChartData stores the points and calls
 * calculateChartData, which builds the line path in data units (milliseconds from the earliest
 * point across, value upward) plus a vertical gradient colouring the line differently above and
 * below the threshold, then schedules a redraw. onDraw draws the axes in pixels, then scales the
 * stored path into the fixed chartWidth by chartHeight area. minTime, maxTime, path and
 * linePaint's shader are written by calculateChartData and read by onDraw.
 */
package com.dortemex.squirrelsleep.home.ui.report.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.dortemex.squirrelsleep.core.ext.dpToPxFloat
import java.text.SimpleDateFormat

/**
 * Positions come from the companion's fixed dp sizes and the canvas height; no measure or layout
 * override is shown, so the view must be given room for them.
 */
class SleepBlockDegreeView @JvmOverloads constructor(
    context: Context, attrRes: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrRes, defStyleAttr, defStyleRes) {

    /**
     * minTime：最小时间
     * maxTime：最大时间
     * minDegree：Y轴最小值
     * maxDegree：Y轴最大值
     */
    var minTime: Long = 0
    var maxTime: Long = 0
    /**
     * Only set privately and left at 0 in the code shown, so the value axis runs 0 to maxDegree.
     */
    var minDegree: Int = 0
        private set
    val maxDegree: Int = 100

    // 文字绘制需要的宽高
    val textBounds = Rect()

    /**
     * Holds (time in milliseconds, percentage) in the order given; each reader sorts its own copy.
     */
    private val chartData: MutableList<Pair<Long, Int>> = mutableListOf()//(x,y)
    // 阀值
    private var threshold: Int = 60

    private val path = Path()

    private val drawMatrix = Matrix()
    /**
     * Receives the pixel-space copy each draw, so path stays in data units and is never scaled
     * twice.
     */
    private val scaledPath = Path()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (canvas == null) return
        val save = canvas.save()
        try {
            drawXAxis(canvas)
            drawYAxis(canvas)

            val height: Float = canvas.height.toFloat()

            // 将画布向下移动到底部
            val save1 = canvas.save()
            // Puts y = 0 at the bottom edge, where the path's negative (upward) y values land
            // inside the view.
            canvas.translate(0f, height)
            try {
                // 重新定义坐标系范围（实际数据范围映射到View尺寸）
                val scaleX = chartWidth / (maxTime - minTime)
                val scaleY = chartHeight / (maxDegree - minDegree)

                val save2 = canvas.save()
                // Scaling pivots on (leftInset, -bottomInset), the point the path was offset to,
                // so the chart origin stays fixed while data units stretch to chartWidth by
                // chartHeight. The path and shader are mapped with the same matrix, so the gradient
                // stays aligned and the stroke width is not scaled.
                drawMatrix.setScale(scaleX, scaleY, leftInset, -bottomInset)
                path.transform(drawMatrix, scaledPath)
                linePaint.shader?.setLocalMatrix(drawMatrix)
                try {
                    canvas.drawPath(scaledPath, linePaint)
                } finally {
                    canvas.restoreToCount(save2)
                }
            } finally {
                canvas.restoreToCount(save1)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    private fun drawXAxis(canvas: Canvas) {
        val datas = chartData.sortedBy { it.first }
        if (datas.isEmpty()) return

        // Two labels, each the word on one line and HH:mm below: sleep onset under the earliest
        // point, wake under the latest.
        val texts = listOf("入睡\n${formatTime(datas.first().first)}", "醒来\n${formatTime(datas.last().first)}")
        val distances = listOf(leftInset, leftInset + chartWidth)

        texts.zip(distances).forEach { (text, width) ->
            //文字宽高
            val lines = text.split("\n")
            val textLinesHeight = lines.map { line ->
                xAxisTextPaint.getTextBounds(line, 0, line.length, textBounds)
                textBounds.height()
            }.reversed()
            var yBase = canvas.height - (xAxisTextPaint.fontMetrics.descent - baseline)
            // 从底部向上逐行绘制
            lines.reversed().forEachIndexed { index, it ->
                canvas.drawText(it, width - xAxisTextPaint.measureText(it) / 2, yBase, xAxisTextPaint)
                // Moves up by the height of the line just drawn plus a 4dp gap.
                yBase -= textLinesHeight[index] + dpToPxFloat(4f)
            }
        }
    }

    private fun drawYAxis(canvas: Canvas) {
        val values = listOf("0%", "25%", "50%", "75%", "100%")
        // Spacing between the five labels; the threshold line below uses threshold / 25 of these
        // steps, so 60 gives 2.4 × 31.25dp = 75dp above the chart bottom.
        val distance = chartHeight / 4
        yAxisTextPaint.getTextBounds(values.first(), 0, values.first().length, textBounds)
        var yBase = canvas.height - bottomInset

        // The widest label sets one column so all labels centre on the same x.
        val measureWidth = values.map { value -> yAxisTextPaint.measureText(value) }.maxOrNull() ?: dpToPxFloat(12f)
        val xBase = rightInset - measureWidth / 2f

        values.forEach {
            yAxisTextPaint.getTextBounds(it, 0, it.length, textBounds)

            // Adding half the text height to the grid line's y roughly centres the label on that
            // line.
            canvas.drawText(
                it,
                xBase - yAxisTextPaint.measureText(it) / 2,
                textBounds.height() / 2 + yBase,
                yAxisTextPaint
            )


            // 0% to 75% get dashed lines; the top edge is drawn solid separately.
            if (it != "100%") {
                //除了100%的顶部，其余全为虚线
                canvas.drawLine(leftInset, yBase, leftInset + chartWidth, yBase, yAxisLinePaint)
            }
            yBase -= distance
        }

        // 绘制顶部边界线
        val topLineY = canvas.height - bottomInset - chartHeight - yAxisTopLinePaint.strokeWidth / 2f
        canvas.drawLine(leftInset, topLineY, leftInset + chartWidth, topLineY, yAxisTopLinePaint)


        // 绘制阀值线
        canvas.drawLine(
            leftInset,
            canvas.height - bottomInset - threshold / 25f * distance - ySuitLinePaint.strokeWidth / 2f,
            leftInset + chartWidth,
            canvas.height - bottomInset - threshold / 25f * distance - ySuitLinePaint.strokeWidth / 2f,
            ySuitLinePaint
        )
    }

    /**
     * Replaces all points, rebuilds path and gradient, then schedules a redraw.
     */
    fun setChartData(list: List<Pair<Long, Int>>) {
        chartData.clear()
        chartData.addAll(list)
        calculateChartData()
        postInvalidate()
    }

    private fun calculateChartData() {
        // Empty input returns before touching path, shader or time range.
        if (chartData.isEmpty()) return
        val sortedTimes: List<Long> = chartData.map { it.first }.sorted()
        minTime = sortedTimes.first()
        maxTime = sortedTimes.last()
        path.reset()
        val datas = chartData.sortedBy { it.first }
        // Value is negated because screen y grows downward.
        path.moveTo((datas.first().first - minTime).toFloat(), -(datas.first().second.toFloat() - minDegree))
        datas.forEach {
            path.lineTo((it.first - minTime).toFloat(), -(it.second.toFloat() - minDegree))
        }

        val byValue = chartData.sortedBy { it.second }
        val minValue = byValue.first().second
        val maxValue = byValue.last().second
        // The y of the highest and lowest value in the same units the path has after the offset at
        // the end, so the gradient spans exactly the line's height.
        val otherRange: Pair<Float, Float> =
            (-bottomInset - (maxValue.toFloat() - minDegree)) to (-bottomInset - (minValue.toFloat() - minDegree))
        // All values above the threshold, or every value exactly on it, gives a solid colour
        // matching the threshold line.
        val linearGradient = if (minValue > threshold || (minValue == threshold && minValue == maxValue)) {
            LinearGradient(
                0f, otherRange.first, 0f, otherRange.second,
                intArrayOf(Color.parseColor("#D83C41"), Color.parseColor("#D83C41")),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
        } else {
            // All values below the threshold gives a solid second colour.
            if (maxValue < threshold) {
                LinearGradient(
                    0f, otherRange.first, 0f, otherRange.second,
                    intArrayOf(Color.parseColor("#5564B8"), Color.parseColor("#5564B8")),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )
            } else {
                // Reached only when max > min, so no zero divisor. Example: min 40, max 90,
                // threshold 60 gives 30 / 50 = 0.6, colouring the top 60% of the span (90 down to
                // 60) in the threshold colour and the rest in the second colour.
                val percent = (maxValue - threshold).toFloat() / (maxValue.toFloat() - minValue.toFloat())
                LinearGradient(
                    0f, otherRange.first, 0f, otherRange.second,
                    intArrayOf(
                        Color.parseColor("#D83C41"),
                        Color.parseColor("#D83C41"),
                        Color.parseColor("#5564B8"),
                        Color.parseColor("#5564B8")
                    ),
                    floatArrayOf(0f, percent, percent, 1f),
                    Shader.TileMode.CLAMP
                )
            }
        }
        linePaint.shader = linearGradient
        // Done last so the gradient above already includes this shift; this point is the pivot
        // onDraw scales around.
        path.offset(leftInset, -bottomInset)
    }

    /**
     * Formats millisecond timestamps as hours and minutes in the default time zone.
     */
    val format = SimpleDateFormat("HH:mm")

    private fun formatTime(time: Long): String {
        return format.format(time)
    }

    /**
     * No colour is set; the gradient shader from calculateChartData supplies it.
     */
    private val linePaint: Paint by lazy {
        Paint().apply {
            strokeWidth = dpToPxFloat(1f)
            style = Paint.Style.STROKE
        }
    }

    //画笔：XAxis的坐标
    private val xAxisTextPaint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#B5C2E3")
            textSize = dpToPxFloat(10f)
            style = Paint.Style.FILL
        }
    }

    //画笔：YAxis的坐标
    private val yAxisTextPaint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#F2F3F7")
            textSize = dpToPxFloat(10f)
            style = Paint.Style.FILL
        }
    }

    //画笔：YAxis的最上方线
    private val yAxisTopLinePaint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#4E5370")
            strokeWidth = dpToPxFloat(1f)
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    //画笔：YAxis正常的线
    private val yAxisLinePaint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#676C87")
            strokeWidth = dpToPxFloat(1f)
            style = Paint.Style.FILL_AND_STROKE
            // Dashes 4dp long with 4dp gaps, starting 2dp into the pattern.
            pathEffect = DashPathEffect(floatArrayOf(dpToPxFloat(4f), dpToPxFloat(4f)), dpToPxFloat(2f))
        }
    }

    //画笔：YAxis的阀值线
    private val ySuitLinePaint by lazy {
        Paint().apply {
            color = Color.parseColor("#D83C41")
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = dpToPxFloat(1f)

            pathEffect = DashPathEffect(floatArrayOf(dpToPxFloat(4f), dpToPxFloat(4f)), dpToPxFloat(2f))
        }
    }

    companion object {
        /**
         * Converted to pixels once, when the companion is first used.
         */
        val chartWidth: Float = dpToPxFloat(272f)
        val chartHeight: Float = dpToPxFloat(125f)
        val segmentCount: Int = 40
        val leftInset: Float = dpToPxFloat(54f)
        val bottomInset: Float = dpToPxFloat(40f)
        val rightInset: Float = dpToPxFloat(40f)
    }
}
