/*
 * A horizontal ruler the user drags to pick a number, read at a fixed center line. A single pixel
 * offset drives the ruler, and it is kept between minOffset and 0. Finger moves and Scroller fling
 * frames both become scrollDelta. updateValueFromScroll applies that delta and rounds the offset
 * to the nearest tick to get the value. settleScroll snaps the offset exactly onto a tick when a
 * gesture or fling ends. onDraw puts tick i at center + offset + i × tickSpacing, so tick 0 sits
 * under the center line at offset 0. Nothing is drawn until configure has set tickCount.
 */
package com.dortemex.squirrelsleep.base.view.rule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller

import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

class RulerView : View {
    // 刻度线总数
    private var tickCount = 0

    // 最小滚动偏移量, 单位px
    private var minOffset = 0
    /**
     * Pixel shift of tick 0 from the center line: 0 shows minValue at the center, and more
     * negative offsets show larger values.
     */
    private var scrollOffset = 0f
    /**
     * Last x from the finger or, during a fling, from the scroller; settleScroll sets it to 0 to
     * match the fling's start at x 0.
     */
    private var lastTouchX = 0
    /**
     * Pending shift in px, lastTouchX minus the new x; it is positive when the finger moves left,
     * which lowers scrollOffset and raises the value.
     */
    private var scrollDelta = 0
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var maxValue = 250f
    private var minValue = 80f
    /**
     * Read from attributes as the value per tick, but configure stores ten times that, so the
     * value formulas divide by 10 again.
     */
    private var step: Float = 1f
    private var tickSpacing = 21.dpToPxInt().toFloat()
    private var majorTickHeight = 31.dpToPxInt().toFloat()
    private var minorTickHeight = 21.dpToPxInt().toFloat()
    private var centerLineHeight = 40.dpToPxInt().toFloat()
    private var tickStrokeWidth = 1.dpToPxInt() / 5f * 4
    private var centerStrokeWidth = 2.dpToPxInt().toFloat()
    private var guideStrokeWidth = 1.dpToPxInt().toFloat()
    private var tickColor = Color.parseColor("#AFC0F9")
    private var centerColor = Color.parseColor("#4A70F5")
    private var value = 100f

    /**
     * 文字选项
     */
    private var textColor = Color.WHITE
    private var textSize = 14.dpToPxInt().toFloat()
    private var textBaseline = 42.dpToPxInt().toFloat()
    /**
     * Computed once, on first use in onDraw, after initPaints has given textPaint its size.
     */
    private val textHeightLazy by lazy {
        textPaint.fontMetrics.let {
            it.descent - it.ascent
        }
    }

    private var scroller: Scroller? = null
    private var velocityTracker: VelocityTracker? = null
    private var minFlingVelocity = 0
    private var valueListener: ((String) -> Unit)? = null

    /**
     * Attributes are read first because initPaints and configure both use the resulting colors,
     * sizes and range; value defaults to 0 here, and configure then raises it to minValue.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        scroller = Scroller(context)
        context.obtainStyledAttributes(attrs, R.styleable.RulerView, 0, 0)
            .apply {
                maxValue = getFloat(R.styleable.RulerView_maxValue, maxValue)
                minValue = getFloat(R.styleable.RulerView_minValue, minValue)
                step = getFloat(R.styleable.RulerView_step, step)
                tickSpacing = getDimension(R.styleable.RulerView_tickSpacing, tickSpacing)
                value = getFloat(R.styleable.RulerView_value, 0f)
                majorTickHeight = getDimension(R.styleable.RulerView_majorTickHeight, majorTickHeight)
                minorTickHeight = getDimension(R.styleable.RulerView_minorTickHeight, minorTickHeight)
                centerLineHeight = getDimension(R.styleable.RulerView_centerLineHeight, centerLineHeight)
                guideStrokeWidth = getDimension(R.styleable.RulerView_guideStrokeWidth, guideStrokeWidth)
                centerStrokeWidth = getDimension(R.styleable.RulerView_centerStrokeWidth, centerStrokeWidth)
                tickStrokeWidth = getDimension(R.styleable.RulerView_tickStrokeWidth, tickStrokeWidth)
                tickColor = getColor(R.styleable.RulerView_tickColor, tickColor)
                centerColor = getColor(R.styleable.RulerView_centerColor, centerColor)
                textColor = getColor(R.styleable.RulerView_textColor, textColor)
                textSize = getDimension(R.styleable.RulerView_textSize, textSize)
                textBaseline = getDimension(R.styleable.RulerView_textBaseline, textBaseline)
                recycle()
            }
        minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
        initPaints()
        configure(value, maxValue, minValue, step)
    }


    private fun updateValueFromScroll() {
        scrollOffset -= scrollDelta
        scrollDelta = 0
        // Hitting either end stops a running fling, so the ruler does not keep pressing past the
        // range.
        if (scrollOffset <= minOffset) {
            scrollOffset = minOffset.toFloat()
            scrollDelta = 0
            scroller!!.forceFinished(true)
        } else if (scrollOffset >= 0) {
            scrollOffset = 0f
            scrollDelta = 0
            scroller!!.forceFinished(true)
        }
        // 根据滑动距离计算出当前值
        value = minValue + (scrollOffset.absoluteValue * 1f / tickSpacing).roundToInt() * step / 10
        // The listener receives the value truncated to a whole number.
        valueListener?.invoke(String.format(value.toInt().toString()))
        postInvalidate()
    }

    /**
     * Runs on finger lift and on a fling's last frame. It also rewrites the offset from the
     * rounded value: with 60px spacing, an offset of -130 gives minValue + 2 ticks and becomes
     * -120, exactly on a tick.
     */
    private fun settleScroll() {
        // 对齐到最近的刻度
        scrollOffset -= scrollDelta
        if (scrollOffset <= minOffset) {
            scrollOffset = minOffset.toFloat()
        } else if (scrollOffset >= 0) {
            scrollOffset = 0f
        }
        // Zero matches the scroller's start x in startFling, so the first fling frame yields the
        // right delta.
        lastTouchX = 0
        scrollDelta = 0
        value = minValue + (scrollOffset.absoluteValue * 1f / tickSpacing).roundToInt() * step / 10
        scrollOffset = (10 * (minValue - value) / step) * tickSpacing
        valueListener?.invoke(value.toInt().toString())
        postInvalidate()
    }

    /**
     * Velocity is in px per second, and a slow lift only keeps the snap from settleScroll. The
     * scroller's x is unbounded; the range limit comes from the clamping in updateValueFromScroll.
     */
    private fun startFling() {
        velocityTracker?.computeCurrentVelocity(1000)
        val xVelocity = velocityTracker!!.xVelocity
        if (abs(xVelocity) > minFlingVelocity) {
            scroller!!.fling(0, 0, xVelocity.toInt(), 0, Int.MIN_VALUE, Int.MAX_VALUE, 0, 0)
        }
    }

    private fun initPaints(){
        textPaint.apply {
            color = textColor
            textSize = this@RulerView.textSize
            typeface = Typeface.DEFAULT_BOLD
        }
        tickPaint.apply {
            color = tickColor
            strokeWidth = tickStrokeWidth
        }
        centerPaint.apply {
            color = centerColor
            strokeWidth = centerStrokeWidth
        }
        guidePaint.apply {
            color = tickColor
            strokeWidth = guideStrokeWidth
        }
    }

    fun reset() {

    }

    /**
     * Each frame turns the change in scroller x into scrollDelta, like a finger move; the final
     * frame snaps through settleScroll instead.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (scroller!!.computeScrollOffset()) {
            val currentX = scroller!!.currX
            if (currentX == scroller!!.finalX) {
                settleScroll()
            } else {
                val newX = scroller!!.currX
                scrollDelta = lastTouchX - newX
                updateValueFromScroll()
                lastTouchX = newX
            }
        }
    }

    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Clamps into [minValue, maxValue] and moves the ruler without snapping or calling the
     * listener. For example, min 80, 1 per tick (step 10) and value 95 give an offset of -15
     * spacings.
     */
    fun setCurrentValue(newValue: Float) {
        value = if (newValue < minValue) {
            minValue
        } else if (newValue > maxValue) {
            maxValue
        } else {
            newValue
        }
        scrollOffset = (minValue - value) / step * tickSpacing * 10
        postInvalidate()
    }

    /**
     * Assignment order matters: tickCount needs the new step, and minOffset needs tickCount.
     * Example: range 80 to 250 with stepValue 1 gives step 10, tickCount 171 and minOffset -170
     * spacings. A newValue below min is raised to min.
     */
    fun configure(newValue: Float, max: Float, min: Float, stepValue: Float) {
        value = if (newValue < min) min else newValue
        maxValue = max
        minValue = min
        step = 10 * stepValue
        tickCount = ((max * 10 - min * 10) / step).toInt() + 1
        minOffset = (-(tickCount - 1) * tickSpacing).toInt()
        scrollOffset = (minValue - value) / step * tickSpacing * 10
        // invalidate, unlike postInvalidate, must be called on the UI thread.
        invalidate()
        visibility = VISIBLE
    }

    fun setOnValueChangedListener(call:(String)->Unit){
        valueListener = call
    }

    /**
     * Walks every tick but draws only those whose x falls within the view. Every fifth tick from
     * tick 0 is tall and labelled; the others are short.
     */
    override fun onDraw(canvas: Canvas?) {
        val centerX = viewWidth / 2
        super.onDraw(canvas)
        if (tickCount > 0) { // 只有当设置了值之后才绘制
            var count = 0
            do {
                val location = centerX + scrollOffset + count * tickSpacing
                when {
                    location < 0 -> {}
                    location > width -> {}
                    count % 5 == 0 -> {
                        // The label is minValue plus count units per tick, truncated to an Int.
                        val s = (minValue + count * step / 10).toInt().toString()
                        // The text is centered horizontally on the tick, with its baseline at
                        // textBaseline plus the font height.
                        canvas?.drawText(s, location - textPaint.measureText(s) / 2, textBaseline + getTextHeight(), textPaint)
                        canvas?.drawLine(location, 0f, location, majorTickHeight, tickPaint)
                    }
                    else -> {
                        canvas?.drawLine(location, 0f, location, minorTickHeight, tickPaint)
                    }
                }
                count++
            } while (count < tickCount)
        }
        // The center line is drawn after the ticks so it sits on top of them.
        canvas?.drawLine(centerX.toFloat(), 0f, centerX.toFloat(), centerLineHeight, centerPaint)
    }

    private fun getTextHeight() = textHeightLazy

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are ignored so the last real width keeps centering the ticks.
        if (w > 0 && h > 0) {
            viewWidth = w
            viewHeight = h
        }
    }

    /**
     * Every event feeds the velocity tracker. Events other than up and cancel end by storing their
     * x as lastTouchX.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val newX = event?.x?.toInt()
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch stops any running fling so the finger takes over.
                scroller?.forceFinished(true)
                lastTouchX = newX!!
                scrollDelta = 0
            }
            MotionEvent.ACTION_MOVE -> {
                scrollDelta = lastTouchX - newX!!
                updateValueFromScroll()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snapping first also sets lastTouchX to 0; any fling then continues from the
                // snapped position.
                settleScroll()
                startFling()
                return false
            }

        }
        lastTouchX = newX!!
        return true
    }

}
