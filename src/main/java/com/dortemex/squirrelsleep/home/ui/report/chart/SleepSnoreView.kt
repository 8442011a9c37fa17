/*
 * Draws a chart of snore loudness over one night. setData stores time/dB pairs, and
 * calculateChartData turns them into a snapped dB axis with text labels, an average, a smoothed
 * path and the points at the lowest and highest dB. onDraw then renders that prepared state: the
 * first and last times under the plot, a legend, the y labels with the average and threshold
 * lines, and the path with its marker dots. All geometry comes from fixed dp sizes in the
 * companion, and textBounds is shared scratch whose height sets the path's vertical scale.
 */
package com.dortemex.squirrelsleep.home.ui.report.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.withSave
import androidx.core.graphics.withTranslation
import com.dortemex.squirrelsleep.core.ext.dpToPxFloat
import java.text.SimpleDateFormat
import kotlin.math.min

class SleepSnoreView @JvmOverloads constructor(
    context: Context,
    attrRes: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrRes, defStyleAttr, defStyleRes) {
    /**
     * Both bounds are overwritten by calculateChartData on every setData, the minimum snapped down
     * and the maximum snapped up to multiples of the step, e.g. readings 20..80 with step 20 give
     * 0 and 100.
     */
    var axisMin: Int = 0
    var axisMax: Int = 0
    private var yLabels: MutableList<String> = ArrayList()
    /**
     * Turns each tick value into its label text; it is called once per step inside
     * calculateChartData, so a change shows only after the next setData.
     */
    var yAxisGenerator: (Int) -> String = { "${it}dB" }
    var minTime: Long = 0
    var maxTime: Long = 0
    /**
     * first is reduced modulo the step and subtracted before the axis bounds are rounded; second
     * is the base tick step, and a value of zero or less makes the step a third of the spread.
     */
    var yRange: Pair<Int, Int> = Pair(0, 5)

    private var avgDb = 0
    private var minDb = 0
    private var maxDb = 0

    /**
     * Average dB and defaultMaxDb expressed in steps above axisMin, e.g. average 50 with axisMin 0
     * and step 20 gives 2.5; drawYAxis multiplies these by the label spacing.
     */
    private var avgPosition: Float = 0F
    private var minPosition: Float = 0F


    /**
     * Time in milliseconds paired with a dB reading; null readings still count toward the time
     * range but are left out of the path, average and markers.
     */
    private var sleepData: MutableList<Pair<Long, Int?>> = ArrayList()

    /**
     * Built in data units (x = ms since minTime, y = negated dB above axisMin), then scaled and
     * offset into pixels measured from the view's bottom edge.
     */
    private val snorePath = Path()

    /**
     * Pixel positions of every reading tied for the lowest dB; rightPoints holds those tied for
     * the highest. setData clears both, and calculateChartData only appends.
     */
    private val leftPoints: MutableList<PointF> = ArrayList()

    private val rightPoints: MutableList<PointF> = ArrayList()

    private val linePaint by lazy {
        Paint().apply {
            color = Color.parseColor("#A8B0DF")
            strokeWidth = dpToPxFloat(1F)
            style = Paint.Style.STROKE
        }
    }

    private val xAxisTextPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#B5C2E3")
            textSize = dpToPxFloat(10F)
            style = Paint.Style.FILL
        }
    }

    private val markTextPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#646C93")
            textSize = dpToPxFloat(10F)
            style = Paint.Style.FILL
        }
    }
    /**
     * Scratch paint: drawMarkLabel copies a series paint into it and forces FILL, so the legend
     * swatch takes that series' color.
     */
    private val markPaint by lazy {
        Paint()
    }

    private val yAxisTextPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#F2F3F7")
            textSize = dpToPxFloat(10F)
            style = Paint.Style.FILL
        }
    }

    private val yAxisLinePaint by lazy {
        Paint().apply {
            color = Color.parseColor("#4E5370")
            strokeWidth = dpToPxFloat(1F)
            style = Paint.Style.FILL_AND_STROKE
        }
    }
    private val yAverageLinePaint by lazy {
        Paint().apply {
            color = Color.parseColor("#004DFD")
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = dpToPxFloat(1F)
        }
    }

    private val ySuitLinePaint by lazy {
        Paint().apply {
            color = Color.parseColor("#20B3A1")
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = dpToPxFloat(1F)
        }
    }

    /**
     * A round cap with a 4dp stroke makes drawPoint render a round dot of that diameter.
     */
    private val yMaxPointPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#20B3A1")
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = dpToPxFloat(4F)
        }
    }

    private val yMinPointPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#FF9000")
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = dpToPxFloat(4F)
        }
    }


    /**
     * Shared scratch for text measurement; after calculateChartData it holds the first y label's
     * bounds, and that height is trimmed from the plot height and halved into the bottom offset of
     * the path and markers.
     */
    val textBounds = Rect()

    /**
     * Uses the default locale and time zone; formatTime passes the Long, which DateFormat treats
     * as epoch milliseconds.
     */
    val format = SimpleDateFormat("HH:mm")


    private fun formatTime(time: Long): String {
        return format.format(time)
    }


    /**
     * Draws two two-line captions, one with the earliest timestamp centered on the plot's left
     * edge and one with the latest centered on its right edge; it relies on onDraw having checked
     * that sleepData is not empty.
     */
    private fun drawXAxis(canvas: Canvas) {
        // 绘制X轴文本
        val times = sleepData.sortedBy { it.first }
        val textList = listOf(
            "入睡\n${formatTime(times.first().first)}",
            "醒来\n${formatTime(times.last().first)}"
        )

        val positions = listOf(
            leftMargin,
            leftMargin + chartWidth
        )

        textList.zip(positions).forEach {
            val text = it.first
            val lines = text.split("\n")
            val lineHeights = lines.map { line ->
                xAxisTextPaint.getTextBounds(line, 0, line.length, textBounds)
                textBounds.height()
            }.reversed()
            // Lines are laid out bottom-up: the last line sits labelBottomMargin above the view
            // bottom, and each earlier line is raised by the height of the line below it plus 4dp.
            // lineHeights is reversed to match that order.
            var dy = height - labelBottomMargin
            lines.reversed().forEachIndexed { index, line ->
                val textLength = xAxisTextPaint.measureText(line)
                canvas.drawText(
                    line,
                    it.second - textLength / 2,
                    dy,
                    xAxisTextPaint
                )
                dy -= lineHeights[index] +
                        dpToPxFloat(4F)
            }
        }
    }

    /**
     * The baseline is half a text height below y, so the glyphs sit roughly centered on y; the 6dp
     * by 4dp swatch spans 10dp to 4dp left of x.
     */
    private fun drawMarkLabel(canvas: Canvas, text: String, paint: Paint, x: Float, y: Float) {
        markTextPaint.getTextBounds(text, 0, text.length, textBounds)
        canvas.drawText(text, x, y + textBounds.height() / 2, markTextPaint)
        markPaint.set(paint)
        markPaint.style = Paint.Style.FILL
        markPaint.strokeWidth = 1F
        canvas.drawRoundRect(
            RectF(
                x - dpToPxFloat(10F), y - dpToPxFloat(2F),
                x - dpToPxFloat(4F), y + dpToPxFloat(2F)
            ),
            dpToPxFloat(1F),
            dpToPxFloat(1F),
            markPaint
        )
    }

    /**
     * A fixed two-column legend at 100dp and 227dp from the left, with rows 21dp and 37dp above
     * the bottom; threshold and average pair with the line paints, minimum and maximum with the
     * dot paints.
     */
    private fun drawMarkLabels(canvas: Canvas) {
        // 适宜
        drawMarkLabel(
            canvas,
            "适宜: ${defaultMaxDb}dB",
            ySuitLinePaint,
            dpToPxFloat(100F),
            height - dpToPxFloat(21F)
        )
        // 平均
        drawMarkLabel(
            canvas,
            "平均: ${avgDb}dB",
            yAverageLinePaint,
            dpToPxFloat(100F),
            height - dpToPxFloat(37F)
        )

        drawMarkLabel(
            canvas,
            "最小: ${minDb}dB",
            yMinPointPaint,
            dpToPxFloat(227F),
            height - dpToPxFloat(21F)
        )

        drawMarkLabel(
            canvas,
            "最大: ${maxDb}dB",
            yMaxPointPaint,
            dpToPxFloat(227F),
            height - dpToPxFloat(37F)
        )
    }

    private fun drawYAxis(canvas: Canvas) {
        // Set back every draw because this method shrinks the size further down.
        yAxisTextPaint.textSize = dpToPxFloat(10F)
        val yPosition = chartHeight / yLabels.size
        val textHeights = yLabels.map { text ->
            yAxisTextPaint.getTextBounds(text, 0, text.length, textBounds)
            textBounds.height().toFloat()
        }
        var maxTextHeight = textHeights.maxOrNull() ?: yPosition
        val textWidths = yLabels.map { text ->
            yAxisTextPaint.measureText(text)
        }
        var maxTextWidth = textWidths.maxOrNull() ?: (labelWidth - dpToPxFloat(8F))
        // Only shrinks, never enlarges: the smaller of the width ratio against the label column
        // (labelWidth minus 8dp) and the per-label height ratio, capped at 1.
        val scaleFactor = min(
            1F,
            min(
                (labelWidth - dpToPxFloat(8F)) / maxTextWidth,
                yPosition / maxTextHeight
            )
        )
        // Spacing between label baselines: chart height minus one scaled text height, spread over
        // size - 1 gaps, so the top label stays within chartHeight.
        val effectiveYPosition = (chartHeight - maxTextHeight * scaleFactor) / (yLabels.size - 1)
        // The reduced size stays on the paint until the next draw sets it back.
        yAxisTextPaint.textSize *= scaleFactor
        // Leaves textBounds holding the first label at the scaled size; its half height is used by
        // the two horizontal lines below.
        yAxisTextPaint.getTextBounds(yLabels.first(), 0, yLabels.first().length, textBounds)
        var dy = height - bottomMargin
        // Empty labels are skipped but still take a slot, so later labels keep their places; each
        // is right-aligned to labelWidth.
        yLabels.forEach { text ->
            if (text.isNotEmpty()) {
                yAxisTextPaint.getTextBounds(text, 0, text.length, textBounds)
                val textWidth = yAxisTextPaint.measureText(text)
                canvas.drawText(
                    text,
                    labelWidth - textWidth,
                    dy,
                    yAxisTextPaint
                )
            }
            dy -= effectiveYPosition
        }

        val startX = leftMargin
        val y = height - bottomMargin
        canvas.drawLine(
            startX,
            y,
            startX,
            y - chartHeight,
            yAxisLinePaint
        )
        // avgPosition times the spacing places the line among the labels, e.g. 2.5 puts it midway
        // between the third and fourth labels; the half text height moves it from a baseline to
        // the middle of the glyphs.
        canvas.drawLine(
            startX,
            y -
                    avgPosition * effectiveYPosition -
                    textBounds.height() / 2 - yAxisLinePaint.strokeWidth / 2F,
            startX + chartWidth,
            y -
                    avgPosition * effectiveYPosition -
                    textBounds.height() / 2 - yAxisLinePaint.strokeWidth / 2F,
            yAverageLinePaint
        )

        // Same mapping for the defaultMaxDb threshold line.
        canvas.drawLine(
            startX,
            y -
                    minPosition * effectiveYPosition -
                    textBounds.height() / 2 - ySuitLinePaint.strokeWidth / 2F,
            startX + chartWidth,
            y -
                    minPosition * effectiveYPosition -
                    textBounds.height() / 2 - ySuitLinePaint.strokeWidth / 2F,
            ySuitLinePaint
        )
    }

    /**
     * With an empty list it returns at once, leaving the earlier axis, labels and path, but onDraw
     * then draws nothing because sleepData is empty.
     */
    private fun calculateChartData() {
        if (sleepData.isEmpty()) return

        val times = sleepData.map { it.first }.sorted()
        minTime = times.first()
        maxTime = times.last()

        val dbValues = sleepData.filter { it.second != null }.map { it.second!! }

        // The axis always spans defaultMaxDb; with no readings both bounds start at defaultMaxDb.
        axisMax = dbValues.maxOrNull() ?: defaultMaxDb
        if (axisMax < defaultMaxDb) {
            axisMax = defaultMaxDb
        }
        var axisMin = dbValues.minOrNull() ?: defaultMaxDb
        if (axisMin > defaultMaxDb) {
            axisMin = defaultMaxDb

        }

        // The step is the smallest multiple of yRange.second that covers the spread in three
        // steps, e.g. spread 60 and base 5 give ((59/5)/3+1)*5 = 20; a spread within three base
        // steps keeps the base, and any result below 1 becomes 1 so the divisions below stay
        // valid.
        val step = if (yRange.second <= 0) {
            (axisMax - axisMin) / 3
        } else {
            if (axisMax - axisMin > yRange.second * 3) {
                ((axisMax - axisMin - 1) / yRange.second / 3 + 1) * yRange.second
            } else {
                yRange.second
            }
        }.let {
            if (it <= 0) {
                1
            } else {
                it
            }
        }

        // With yRange.first a multiple of step, the minus one gives the multiple strictly below
        // the minimum (20 gives 0, 40 gives 20), and the plus step below gives the multiple
        // strictly above the maximum (80 gives 100).
        this.axisMin = (axisMin - yRange.first % step - 1) / step * step
        if (this.axisMin < 0) {
            this.axisMin = 0
        }
        this.axisMax = (axisMax - yRange.first % step + step) / step * step

        // With no readings the average is NaN, which toInt turns into 0.
        avgDb = dbValues.average().toInt()


        avgPosition = (avgDb - this.axisMin).toFloat() / step
        minPosition = (defaultMaxDb - this.axisMin).toFloat() / step

        // One label per step from the snapped minimum to the snapped maximum, e.g. 0 to 100 by 20
        // gives six labels.
        yLabels.clear()
        yLabels.addAll(
            (this.axisMin..axisMax step step).map {
                yAxisGenerator(it)
            }
        )

        textBounds.setEmpty()
        if (yLabels.isNotEmpty()) {
            yAxisTextPaint.getTextBounds(
                yLabels.first(),
                0,
                yLabels.first().length,
                textBounds
            )
        }

        snorePath.reset()
        var prePosition = Pair(0F, 0F)

        // by time, equal times by dB value (missing values count as equal)
        val sortedData = sleepData.sortedWith(Comparator<Pair<Long, Int?>> { pair, other ->
            if (pair.first == other.first) {
                val second = pair.second
                if (second != null) second.compareTo(other.second ?: 0) else 0
            } else {
                pair.first.compareTo(other.first)
            }
        })

        // The path starts at the earliest reading with a dB value; the loop below then curves to
        // that same point first, a zero-length segment.
        sortedData
            .firstOrNull { it.second != null }?.let {
                prePosition = Pair(
                    (it.first - minTime).toFloat(),
                    -(it.second!! - this.axisMin).toFloat()
                )
                snorePath.moveTo(
                    prePosition.first,
                    prePosition.second
                )
            }

        sortedData.filter { it.second != null }
            .map { Pair(it.first, it.second!!) }
            .forEach { (time, db) ->
                val position =
                    Pair((time - minTime).toFloat(), -(db - this.axisMin).toFloat())
                // The control point lies beyond the new point, pushed away from the previous point
                // by 10% of the x change and 20% of the y change.
                snorePath.quadTo(
                    position.first - (prePosition.first - position.first) * 0.1F,
                    position.second - (prePosition.second - position.second) * 0.2F,
                    position.first,
                    position.second
                )
                prePosition = position
            }


        // Sorted by dB ascending, so ties for the lowest value form the head and ties for the
        // highest form the tail.
        val data =
            sleepData.filter { it.second != null }.map { Pair(it.first, it.second!!) }
                .sortedBy { it.second }

        // Markers are added only when at least two distinct dB values exist. With no dB values,
        // minDb and maxDb are 0. The left list takes every entry tied for
        // the lowest value.
        minDb = data.firstOrNull()?.second ?: 0
        maxDb = data.lastOrNull()?.second ?: 0
        if (data.isNotEmpty() && data.first().second != data.last().second) {
            minDb = data.first().second
            maxDb = data.last().second
            // the comparison never returns 0, so inv() of the result is the boundary index
            data.subList(0, data.binarySearch { if (it.second != data.first().second) 1 else -1 }.inv())
                .forEach { (time, db) ->
                    val xPosition = leftMargin + chartWidth * (time - minTime) / (maxTime - minTime)
                    // Same mapping as the path's matrix and offset, so the dots land on the curve.
                    val yPosition =
                        -bottomMargin - textBounds.height() / 2 -
                                ((db - this.axisMin) * (chartHeight - textBounds.height()) /
                                        (axisMax - this.axisMin)
                                        )
                    leftPoints.add(PointF(xPosition, yPosition))
                }
            // Here the comparison says before for values below the maximum, so inv() gives the
            // first index of the top run, e.g. dB 20,20,30,50,50 gives 3 and the last two
            // readings, while the left list gets the first two.
            data.subList(data.binarySearch { if (it.second == data.last().second) 1 else -1 }.inv(), data.size)
                .forEach { (time, db) ->
                    val xPosition = leftMargin + chartWidth * (time - minTime) / (maxTime - minTime)
                    val yPosition =
                        -bottomMargin - textBounds.height() / 2 -
                                ((db - this.axisMin) * (chartHeight - textBounds.height()) /
                                        (axisMax - this.axisMin)
                                        )
                    rightPoints.add(PointF(xPosition, yPosition))
                }
        }

        // The time range fills chartWidth and the dB range fills chartHeight minus the first
        // label's height; the offset then moves the origin to the plot's left edge above the
        // bottom margin.
        val matrix = Matrix()
        matrix.reset()
        matrix.postScale(
            chartWidth / (maxTime - minTime),
            (chartHeight - textBounds.height()) / (axisMax - this.axisMin)
        )
        snorePath.transform(matrix)
        snorePath.offset(leftMargin, -bottomMargin - textBounds.height() / 2)
    }


    /**
     * The list is copied, so later changes to the caller's list are not seen; postInvalidate
     * allows calling this off the UI thread.
     */
    fun setData(list: List<Pair<Long, Int?>>) {
        sleepData.clear()
        sleepData.addAll(list)
        rightPoints.clear()
        leftPoints.clear()
        calculateChartData()
        postInvalidate()
    }

    fun reset() {

    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (sleepData.isEmpty() || yLabels.isEmpty()) return
        canvas?.withSave {
            drawXAxis(canvas)
            drawMarkLabels(canvas)
            drawYAxis(canvas)
            // Re-measures the first label at the size drawYAxis left on the paint.
            yAxisTextPaint.getTextBounds(
                yLabels.first(),
                0,
                yLabels.first().length,
                textBounds
            )
            // Path and marker y values are negative offsets from the bottom, so the origin moves
            // to the bottom edge; withSave restores the canvas afterwards.
            withTranslation(0F, this@SleepSnoreView.height.toFloat()) {
                drawPath(snorePath, linePaint)

                for (item in rightPoints) {
                    drawPoint(item.x, item.y, yMaxPointPaint)
                }

                // Drawn after the highest-value dots, so these lie on top where they overlap.
                for (item in leftPoints) {
                    drawPoint(item.x, item.y, yMinPointPaint)
                }
            }
        }
    }

    /**
     * Fixed layout: the plot starts leftMargin from the left, is chartWidth by chartHeight, and
     * sits bottomMargin above the bottom.
     */
    companion object {
        val labelBottomMargin = dpToPxFloat(15F)
        val bottomMargin = dpToPxFloat(47F)
        val leftMargin = dpToPxFloat(45F)
        val chartWidth = dpToPxFloat(281F)
        val chartHeight = dpToPxFloat(125F)
        val labelWidth = dpToPxFloat(37F)

        /**
         * Threshold drawn with ySuitLinePaint; the axis is always stretched to include it.
         */
        val defaultMaxDb = 35

    }
}
