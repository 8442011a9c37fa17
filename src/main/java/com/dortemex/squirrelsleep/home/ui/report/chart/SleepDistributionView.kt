/*
 * Draws a sleep-stage chart: records are set as time/state pairs, sorted by time, and a redraw is
 * posted. onDraw needs at least three records. It then scales a fixed 347x178 design box to fit
 * the view and centres it. It draws the start and end labels, a baseline and the legend. Inside
 * the chart area it draws the fall-asleep and wake-up labels and the coloured stage bars, all
 * sharing the same time-to-x proportion.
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
import java.text.SimpleDateFormat
import kotlin.math.min

class SleepDistributionView @JvmOverloads constructor(
    context: Context, attrRes: AttributeSet?,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrRes, defStyleAttr, defStyleRes) {

    /**
     * START and AWAKE are drawn in the same top band with the same colour; only the three other
     * states appear in the legend.
     */
    enum class SleepState {
        START, LIGHT_SLEEP, DEEP_SLEEP, AWAKE
    }

    /**
     * All drawing coordinates are in design units inside a DESIGN_WIDTH x DESIGN_HEIGHT box;
     * CHART_LEFT + CHART_WIDTH = 327, the x of the end label and the baseline end.
     */
    companion object {
        const val DESIGN_WIDTH = 347f
        const val DESIGN_HEIGHT = 178f
        const val LEGEND_OFFSET = 50f
        const val CHART_LEFT = 20f
        const val CHART_WIDTH = 307f
        const val LABEL_GAP = 5f
        const val TEXT_OFFSET = 14f
        const val LEGEND_TOP = 148f
    }

    private val textBounds = Rect()    // 用于计算文字的包围盒

    /**
     * Formats epoch milliseconds with the device's default locale and time zone.
     */
    val timeFormat = SimpleDateFormat("HH:mm")

    private val timeMarkTextPaint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#B5C2E3")
            textSize = 10f
        }
    }    //B5C2E3
    private val labelMarkTextPaint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#646C93")
            textSize = 12f
        }
    }

    private val awakeMarkPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#DEBF88")
            style = Paint.Style.FILL
        }
    }    //唤醒期
    private val lightSleepMarkPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#20B3A1")
            style = Paint.Style.FILL
        }
    }  //浅睡期
    private val deepSleepMarkPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#004DFD")
            style = Paint.Style.FILL
        }
    }  //深睡期

    private val linePaint by lazy {
        Paint().apply {
            color = Color.parseColor("#D8D8D8")
            strokeWidth = 1 / dpToPxFloat(1f)
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Both strings are centred on centerX. The time sits on baseY, and the label is raised by the
     * time text's height plus LABEL_GAP, so it appears directly above. Both strings use the time
     * paint.
     */
    private fun drawLabelPair(canvas: Canvas, timePoint: String, label: String, centerX: Float, baseY: Float) {
        timeMarkTextPaint.getTextBounds(timePoint, 0, timePoint.length,textBounds)
        val textHeight = textBounds.height()
        val timePointWidth = timeMarkTextPaint.measureText(timePoint)
        val labelWidth = timeMarkTextPaint.measureText(label)
        canvas.drawText(
            timePoint,
            centerX - timePointWidth/2,
            baseY,
            timeMarkTextPaint
        )
        canvas.drawText(
            label,
            centerX - labelWidth/2,
            baseY - textHeight - LABEL_GAP,
            timeMarkTextPaint
        )
    }

    private fun drawTimeMarks(canvas: Canvas) {
        // The second record is treated as the fall-asleep time and the second-to-last as the wake
        // time. The three-record minimum in onDraw guarantees these indices exist.
        val firstTime = records.first().first
        val xStart = records[1].first
        val xEnd = records[records.size - 2].first
        val lastTime = records.last().first
        val duration = lastTime - firstTime

        val xStartLabel = formatTime(xStart)
        val xEndLabel = formatTime(xEnd)

        //防止标注重叠
        val xStartLabelWidth = timeMarkTextPaint.measureText(xStartLabel)
        val xEndLabelWidth = timeMarkTextPaint.measureText(xEndLabel)
        // If half the summed label widths exceeds the chart distance between the two times, the
        // labels would overlap. The start label is then shifted left and the end label right, each
        // by half its own width. For example, two 30-unit labels only 20 units apart are pushed
        // apart.
        val (drawX1, drawX2) = if ((xStartLabelWidth + xEndLabelWidth)/2 > ((xEnd - xStart) / duration.toFloat()) * CHART_WIDTH) {
            ((xStart - firstTime) / duration.toFloat() * CHART_WIDTH - xStartLabelWidth/2) to ((xEnd - firstTime) / duration.toFloat())*CHART_WIDTH + xEndLabelWidth/2
        } else {
            (xStart - firstTime) / duration.toFloat() * CHART_WIDTH to (xEnd - firstTime) / duration.toFloat()*CHART_WIDTH
        }

        val xStartY = 30f
        val xEndY = 30f
        drawLabelPair(canvas,xStartLabel , "入睡", drawX1, xStartY)  // 绘制入睡
        drawLabelPair(canvas, xEndLabel, "醒来", drawX2, xEndY)  // 绘制醒来
    }

    private fun drawLegend(canvas: Canvas) {
        canvas.drawRoundRect(RectF(84f, 149f, 90f, 153f), 1f, 1f, awakeMarkPaint)
        canvas.drawRoundRect(RectF(157f, 149f, 163f, 153f), 1f, 1f, lightSleepMarkPaint)
        canvas.drawRoundRect(RectF(230f, 149f, 236f, 153f), 1f, 1f, deepSleepMarkPaint)
        labelMarkTextPaint.getTextBounds("清醒", 0, 2, textBounds)
        canvas.drawText("清醒", 94f, textBounds.height()/2 + 150f, labelMarkTextPaint)
        canvas.drawText("浅睡", 167f, textBounds.height()/2 + 150f, labelMarkTextPaint)
        canvas.drawText("深睡", 240f, textBounds.height()/2 + 150f, labelMarkTextPaint)
    }

    private fun drawStateBars(canvas: Canvas) {
        val startTime = records.first().first
        // Times become offsets from the first record. The last offset maps to CHART_WIDTH, so
        // scale = 307 / total duration.
        val relativeTimeList = records.map { (time, _) -> time - startTime }
        val scale = CHART_WIDTH / relativeTimeList.last().toFloat()

        LogUtils.e(relativeTimeList.zip(records).joinToString())
        LogUtils.e(scale)
        val stateList = records.subList(0, records.size).map { (_, state) -> state }
        // Each state is paired with the next record's offset, giving the time where that state
        // ends. zip stops at the shorter list, so the last record's state is never drawn.
        val timeAndStateList = stateList.zip(relativeTimeList.subList(1, relativeTimeList.size))  // 这里是每个状态要绘制到的时间数据

        // 确保一个状态至一条数据
        val drawList = mutableListOf<Pair<SleepState, Long>>()
        var lastValue: Pair<SleepState, Long>? = null
        // Consecutive entries with the same state collapse into one, keeping the latest end time.
        // Offsets (START,10),(LIGHT,30),(LIGHT,40),(DEEP,60) become
        // (START,10),(LIGHT,40),(DEEP,60).
        for (item in timeAndStateList) {
            if (lastValue?.first != item.first) {
                lastValue?.let {
                    drawList.add(it)
                }
            }
            lastValue = item
        }
        // The final run is never added inside the loop, so it is appended here.
        lastValue?.run {
            if (!drawList.contains(this)) {
                drawList.add(this)
            }
        }
        var wx = 0f     //四个状态绘制时的左边x值

        // Each bar spans from the previous bar's end (wx) to its own end time, so bars tile the
        // width without gaps. Deeper states sit lower: awake 44–60, light 60–84, deep 84–116.
        drawList.forEach { (state, time) ->
            //则按照比例绘制各个状态
            when (state) {
                SleepState.START,
                SleepState.AWAKE -> {
                    canvas.drawRect(
                        wx,
                        44f,
                        time * scale,
                        60f,
                        awakeMarkPaint
                    )
                }
                SleepState.LIGHT_SLEEP -> {
                    canvas.drawRect(
                        wx,
                        60f,
                        time * scale,
                        84f,
                        lightSleepMarkPaint
                    )
                }
                SleepState.DEEP_SLEEP -> {
                    canvas.drawRect(
                        wx,
                        84f,
                        time * scale,
                        116f,
                        deepSleepMarkPaint
                    )
                }
            }
            wx = time * scale
        }
    }

    private fun formatTime(time: Long): String = timeFormat.format(time)

    /**
     * The setter never replaces the list instance. It empties the backing list and refills it with
     * a time-sorted copy, so the getter always returns the same list. postInvalidate lets this be
     * called off the UI thread.
     */
    var records: List<Pair<Long, SleepState>> = mutableListOf()
        set(value) {
            (field as MutableList).apply {
                clear()
                addAll(
                    if (value.isNotEmpty()) {
                        value.sortedBy { (time, _) -> time }
                    } else {
                        value
                    }
                )
            }
            postInvalidate()
        }

    fun reset() {
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Fewer than three records leaves nothing to draw, and drawTimeMarks would index outside
        // the list.
        if (records.size < 3) {
            return
        }
        canvas?.withSave {
            // 先按照宽度进行适配
            val scaleX = this@SleepDistributionView.width / DESIGN_WIDTH
            // 再按照高度进行适配
            val scaleY = this@SleepDistributionView.height / DESIGN_HEIGHT
            // The smaller factor keeps the aspect ratio. The translate centres the leftover space
            // on the other axis. For a 694x200 view, scale ≈ 1.124, giving an x offset of about
            // 152 and a y offset of 0.
            val scale = min(scaleX, scaleY)

            //居中显示
            translate(
                (scaleX - scale) * DESIGN_WIDTH / 2,
                (scaleY - scale) * DESIGN_HEIGHT / 2
            )
            scale(scale, scale) //等比缩放

            drawLabelPair(this, formatTime(records.first().first), "开始", 20f, 164f)
            drawLabelPair(this, formatTime(records.last().first), "结束", 327f, 164f)
            drawLine(20f, 128f, 327f, 128f, linePaint)
            drawLegend(this)

            // 绘制图表
            withSave {
                // Shifts the origin by CHART_LEFT so chart x 0..307 lines up with the baseline
                // from 20 to 327.
                translate(20f, 0f)
                drawTimeMarks(this)
                drawStateBars(this)
            }
        }

    }
}
