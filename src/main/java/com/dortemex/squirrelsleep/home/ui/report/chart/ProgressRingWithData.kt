/*
 * Draws a donut chart whose arcs show each entry's share of the total, clockwise from 12 o'clock,
 * and marks small shares with leader lines and white percent badges. Setting data replaces the
 * list and schedules a redraw. onDraw turns the values into fractions; drawSegments paints the
 * arcs; drawCallouts groups arcs by the quadrant holding their midpoint and passes each group to
 * drawLeaderGroup, which draws at most two callouts through drawPercentLabel. onSizeChanged
 * shrinks the label text so "100%" fits a badge, and textBounds is scratch space shared by both.
 */
package com.dortemex.squirrelsleep.home.ui.report.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.withSave
import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.core.ext.dpToPxFloat
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * No onMeasure is defined, so the layout must give room around the centre: the ring reaches 41dp,
 * and callouts reach about 53dp sideways and 56dp up or down.
 */
class ProgressRingWithData(context: Context, attrs: AttributeSet?) : View(context,attrs) {

    private var ringStrokeWidth = dpToPxFloat(18f)
    /**
     * Outer diameter of the stroke, not of the arc path; leader lines end on this edge, at radius
     * 41dp.
     */
    private var ringDiameter = dpToPxFloat(82f)

    /**
     * Android arc angles run clockwise from 3 o'clock, so -90 starts at 12 o'clock. The callout
     * maths also measures from 12 o'clock clockwise, so changing this would make leader lines miss
     * their arcs.
     */
    private var startAngle = -90f
    private val sweepDegrees = 360f

    // 每项为 (数值, 颜色)；设置时替换列表内容并重绘
    var data: List<Pair<Int, Int>> = mutableListOf()
        set(value) {
            (field as MutableList<Pair<Int, Int>>).apply {
                // The cast holds because field starts as a mutableListOf and the setter never
                // reassigns it.
                clear()
                addAll(value)
            }
            // postInvalidate, unlike invalidate, may be called from a non-UI thread.
            postInvalidate()
        }

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.STROKE
        // Butt caps end each arc exactly at its angle; round caps would spill onto the
        // neighbouring colour.
        this.strokeCap = Paint.Cap.BUTT
        this.strokeWidth = ringStrokeWidth
    }

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.STROKE
        this.strokeCap = Paint.Cap.BUTT
        this.strokeWidth = dpToPxFloat(1f)
        this.color = Color.parseColor("#9495A7")
    }

    private val labelBackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
        this.strokeCap = Paint.Cap.BUTT
        this.color = Color.WHITE
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = dpToPxFloat(8f)
        this.color = Color.parseColor("#0E174C")
    }

    /**
     * Reused by onSizeChanged and drawPercentLabel to avoid allocating during onDraw.
     */
    val textBounds = Rect()


    /**
     * Each fraction becomes an arc of fraction×360° that starts where the previous one ended. For
     * example, [0.25, 0.75] gives arcs from -90° to 0° and from 0° to 270°.
     */
    private fun drawSegments(canvas: Canvas, segments: List<Pair<Float, Int>>) {
        var angle = startAngle
        // The arc path is inset by half the stroke, so the stroke's outer edge lands on
        // ringDiameter. That is a 32dp path radius with the outer edge at 41dp, centred on the
        // view (not the canvas, which in software drawing is the whole window).
        val rect = RectF(
            width / 2 - (ringDiameter - ringStrokeWidth) / 2,
            height / 2 - (ringDiameter - ringStrokeWidth) / 2,
            width / 2 + (ringDiameter - ringStrokeWidth) / 2,
            height / 2 + (ringDiameter - ringStrokeWidth) / 2
        )

        segments.forEach { segment ->
            ringPaint.color = segment.second
            canvas.drawArc(rect, angle, segment.first * sweepDegrees, false, ringPaint)
            angle += segment.first * sweepDegrees
        }
    }

    private fun drawCallouts(canvas: Canvas, segments: List<Float>) {
        // Midpoint of each segment as a fraction of the turn. For example, [0.1, 0.2, 0.7] gives
        // [0.05, 0.2, 0.65].
        val segmentCenters = ArrayList<Float>(segments.size).apply {
            var starEnd = 0f
            segments.forEach {
                starEnd += it
                add(starEnd - it / 2)
            }
        }

        // These lookups assume the midpoints never decrease, which holds for non-negative values.
        // A midpoint of exactly 0.25, 0.5 or 0.75 stays in the earlier quadrant.
        val indexFirstPart = segmentCenters.indexOfFirst { it > 0.25 }
        val indexSecondPart = segmentCenters.indexOfFirst { it > 0.5 }
        val indexThirdPart = segmentCenters.indexOfFirst { it > 0.75 }

        // dX gives the side (1 right, -1 left) and dY the half (1 upper, -1 lower). For [0.05,
        // 0.2, 0.65] the indices are 2, 2 and -1, so the first two segments go top-right,
        // subList(2,2) is empty and draws nothing, and the last segment goes bottom-left.
        when (indexFirstPart) {
            -1 -> drawLeaderGroup(canvas, segments.zip(segmentCenters), 1, 1)

            else -> {
                segments.zip(segmentCenters).let {
                    drawLeaderGroup(canvas, it.subList(0, indexFirstPart), 1, 1)
                }
                when (indexSecondPart) {
                    -1 -> drawLeaderGroup(
                        canvas,
                        segments.zip(segmentCenters).let { it.subList(indexFirstPart, it.size) },
                        1,
                        -1
                    )

                    else -> {
                        segments.zip(segmentCenters).let {
                            drawLeaderGroup(canvas, it.subList(indexFirstPart, indexSecondPart), 1, -1)
                        }
                        when (indexThirdPart) {
                            -1 -> {
                                segments.zip(segmentCenters).let {
                                    drawLeaderGroup(canvas, it.subList(indexSecondPart, it.size), -1, -1)
                                }
                            }

                            else -> {
                                drawLeaderGroup(
                                    canvas,
                                    segments.zip(segmentCenters).let {
                                        it.subList(indexSecondPart, indexThirdPart)
                                    },
                                    -1, -1
                                )
                                drawLeaderGroup(
                                    canvas,
                                    segments.zip(segmentCenters).let {
                                        it.subList(indexThirdPart, it.size)
                                    },
                                    -1, 1
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun drawPercentLabel(
        canvas: Canvas, percent: Int, x: Float,
        y: Float
    ) {
        // Rounds to 0% draw nothing, not even the badge.
        if (percent <= 0) return

        // The badge is 22dp by 12dp, centred on (x, y), with 6dp corners.
        val textPaddingHorizontal = dpToPxFloat(11f)
        val textPaddingVertical = dpToPxFloat(6f)

        // 条目文本背景圆角矩形
        canvas.drawRoundRect(
            x - textPaddingHorizontal, y - textPaddingVertical,
            x + textPaddingHorizontal, y + textPaddingVertical,
            dpToPxFloat(6f), dpToPxFloat(6f), labelBackPaint
        )

        // 绘制百分比文字
        val text = "$percent%"
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Adding half the glyph height to y roughly centres the text vertically on the badge.
        canvas.drawText(
            text,
            x - textPaint.measureText(text) / 2,
            y + textBounds.height() / 2,
            textPaint
        )
    }

    private fun drawLeaderGroup(
        canvas: Canvas, segments: List<Pair<Float, Float>>,
        dX: Int, dY: Int
    ) {
        // A zero direction draws nothing; otherwise dx and dy are reduced to ±1.
        if (dX.times(dY) == 0) return
        if (segments.isEmpty()) return

        val dx = dX / abs(dX)
        val dy = dY / abs(dY)

        val tickLength = dpToPxFloat(58f)
        // (58-44)/3*2+33 is about 42.3dp. The inner label sits at 14/3+11, about 15.7dp, and a
        // single label sits at 29dp from the centre on the dx side.
        val lineLength = ((tickLength - dpToPxFloat(44f)) / 3 * 2) + dpToPxFloat(33f)

        // 各条目label标签的位置
        val labelXLeft =
            width / 2 + dx * (((tickLength - dpToPxFloat(44f)) / 3) + dpToPxFloat(11f))
        val labelXRight = width / 2 + dx * lineLength
        val labelXMed =
            width / 2 + dx * tickLength / 2
        // Badges sit 50dp from the centre; a 3dp tick runs from 44dp to 41dp and then bends
        // towards the ring.
        val labelY = height / 2 - dy * dpToPxFloat(50f)

        // 连接扇形和百分比文字位置的线的起始结束Y坐标
        val lineStartY = height / 2 - dy * dpToPxFloat(44f)
        val lineEndY = height / 2 - dy * dpToPxFloat(41f)

        val notNullSegments = ArrayList<Pair<Float, Float>>().apply {
            segments.forEach {
                // Segments that round below 1% are dropped. NaN fractions, which come from a zero
                // total, make roundToInt throw, and runCatching turns that into 0, so those
                // segments are dropped too.
                if (runCatching { (it.first * 100).roundToInt() }.getOrElse { 0 } > 0) add(it)
            }
        }.let { if (it.size > 2) it.sortedBy { i -> i.first }.subList(0, 2) else it }

        when { // 多个扇形时只显示占比最小的两个
            notNullSegments.size == 2 -> {
                // 第一个扇形
                canvas.drawLine(labelXLeft, lineStartY, labelXLeft, lineEndY, tickPaint) // 百分比文字刻度线
                // The leader ends on the outer ring edge at the midpoint angle, with sin for x and
                // minus cos for y measured from 12 o'clock. For a midpoint of 0.125, that is about
                // 29dp right and 29dp up.
                canvas.drawLine(
                    labelXLeft, lineEndY, width / 2 + ringDiameter / 2 * sin(
                        notNullSegments.first().second * 2 * PI
                    ).toFloat(),
                    height / 2 - ringDiameter / 2 * cos(
                        notNullSegments.first().second * 2 * PI
                    ).toFloat(), tickPaint
                ) // 百分比文字指向扇形的线
                // The first entry gets the inner position. With more than two entries, this is the
                // smaller one after sorting; with exactly two, the clockwise order is kept.
                drawPercentLabel(
                    canvas, (notNullSegments.first().first * 100).roundToInt(), labelXLeft,
                    labelY
                ) // 百分比文字

                // 第二个扇形
                canvas.drawLine(labelXRight, lineStartY, labelXRight, lineEndY, tickPaint)
                canvas.drawLine(
                    labelXRight, lineEndY, width / 2 + ringDiameter / 2 * sin(
                        notNullSegments.last().second * 2 * PI
                    ).toFloat(),
                    height / 2 - ringDiameter / 2 * cos(
                        notNullSegments.last().second * 2 * PI
                    ).toFloat(), tickPaint
                )
                drawPercentLabel(
                    canvas, (notNullSegments.last().first * 100).roundToInt(),
                    labelXRight, labelY
                )
            }

            // A lone segment is labelled midway, at 29dp from the centre.
            notNullSegments.any() -> {
                canvas.drawLine(labelXMed, lineStartY, labelXMed, lineEndY, tickPaint)
                canvas.drawLine(labelXMed, lineEndY, width / 2 + ringDiameter / 2 * sin(
                    notNullSegments.first().second * 2 * PI
                ).toFloat(),
                    height / 2 - ringDiameter / 2 * cos(
                        notNullSegments.first().second * 2 * PI
                    ).toFloat(), tickPaint)
                drawPercentLabel(
                    canvas, (notNullSegments.first().first * 100).roundToInt(), labelXMed,
                    labelY
                )
            }
        }
    }

    fun onDataChanged() {}

    override fun onDraw(canvas: Canvas?) {
        canvas?.withSave {
            super.onDraw(canvas)
            // 各数据
            val totalCount = data.map { it.first }.fold(0) { acc, i -> acc + i }
            val segments = ArrayList<Pair<Float, Int>>(data.size).apply {
                data.forEachIndexed { index, pair ->
                    LogUtils.e(pair to totalCount)
                    // Each value becomes a share of the total. For example, (30, c1) and (90, c2)
                    // with a total of 120 give 0.25 and 0.75.
                    add(pair.first.toFloat() / totalCount to data[index].second)
                }
            }
            LogUtils.e(segments.joinToString())
            // Callouts are drawn after the arcs so that lines and badges sit on top of the ring.
            drawSegments(canvas, segments)
            drawCallouts(canvas, segments.map { it.first })
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Text must fit within 16dp by 10dp, inside the 22dp by 12dp badge.
        val desiredHeight = dpToPxFloat(10f)
        val desiredWidth = dpToPxFloat(16f)

        val textWidth = textPaint.measureText("100%")
        textPaint.getTextBounds("100%", 0, 4, textBounds)
        val textHeight = textBounds.height()

        // 设置最大的字体大小
        textPaint.textSize *=
            minOf(desiredHeight / textHeight, desiredWidth / textWidth, 1f)
    }

}
