package com.dortemex.squirrelsleep.base.view.picker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dortemex.squirrelsleep.core.ext.dpToPxFloat
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Wheel of text items: five rows show, the middle one is the selection. Dragging scrolls it and
 * the release snaps to the nearest item, which is reported to the listener given with the data.
 */
class SimplePickerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private var items: List<String> = emptyList()
    private var selected = 0
    private var onSelected: ((Int) -> Unit)? = null

    /** 拖动中的偏移，单位 px，向下为正 */
    private var dragOffset = 0f
    private var lastY = 0f

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        color = Color.WHITE
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3A4270")
        strokeWidth = 1f.dpToPxFloat
    }

    private val rowHeight: Float
        get() = height / VISIBLE_ROWS.toFloat()

    /**
     * Shows [items] with the one at [value] selected (clamped into range); [onSelect] gets the
     * index each time the wheel settles on another item.
     */
    fun setData(items: List<String>, value: Int, onSelect: (Int) -> Unit) {
        this.items = items
        selected = if (items.isEmpty()) 0 else value.coerceIn(0, items.size - 1)
        onSelected = onSelect
        dragOffset = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty() || height == 0) return
        val row = rowHeight
        val centerY = height / 2f
        canvas.drawLine(0f, centerY - row / 2, width.toFloat(), centerY - row / 2, linePaint)
        canvas.drawLine(0f, centerY + row / 2, width.toFloat(), centerY + row / 2, linePaint)
        val shift = (dragOffset / row).toInt()
        val rest = dragOffset - shift * row
        val middle = selected - shift
        for (i in -VISIBLE_ROWS / 2 - 1..VISIBLE_ROWS / 2 + 1) {
            val index = middle + i
            if (index !in items.indices) continue
            val y = centerY + i * row + rest
            // 离中间越远字越小越淡
            val distance = (abs(y - centerY) / row).coerceAtMost(3f)
            textPaint.textSize = (18f - distance * 2f).dpToPxFloat
            textPaint.alpha = (255 * (1f - distance / 3.5f)).toInt()
            val baseline = y - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(items[index], width / 2f, baseline, textPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                dragOffset += event.y - lastY
                lastY = event.y
                // 不能拖过第一项和最后一项
                val row = rowHeight
                dragOffset = dragOffset.coerceIn(-(items.size - 1 - selected) * row, selected * row)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val target = (selected - (dragOffset / rowHeight).roundToInt()).coerceIn(0, items.size - 1)
                dragOffset = 0f
                invalidate()
                if (target != selected) {
                    selected = target
                    onSelected?.invoke(target)
                }
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    companion object {
        private const val VISIBLE_ROWS = 5
    }
}
