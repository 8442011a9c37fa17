package com.dortemex.squirrelsleep.base.view.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import java.util.Calendar

/**
 * Year, month and day wheels side by side. The date is read and written as "yyyy-MM-dd"; the day
 * wheel follows the chosen month's length.
 */
class DatePickerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    private val thisYear = Calendar.getInstance().get(Calendar.YEAR)
    private val years = (FIRST_YEAR..thisYear).toList()
    private var year = 1995
    private var month = 1
    private var day = 1

    private val yearPicker = SimplePickerView(context)
    private val monthPicker = SimplePickerView(context)
    private val dayPicker = SimplePickerView(context)

    init {
        orientation = HORIZONTAL
        listOf(yearPicker, monthPicker, dayPicker).forEach {
            addView(it, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        refresh()
    }

    /** 设置日期，格式 yyyy-MM-dd；格式不对时保持原值 */
    fun setDate(date: String) {
        val parts = date.trim().split("-").mapNotNull { it.toIntOrNull() }
        if (parts.size != 3) return
        year = parts[0].coerceIn(FIRST_YEAR, thisYear)
        month = parts[1].coerceIn(1, 12)
        day = parts[2]
        refresh()
    }

    /** 当前日期，格式 yyyy-MM-dd */
    fun getDate(): String = String.format("%04d-%02d-%02d", year, month, day)

    private fun daysInMonth(): Int = Calendar.getInstance().run {
        clear()
        set(year, month - 1, 1)
        getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun refresh() {
        day = day.coerceIn(1, daysInMonth())
        yearPicker.setData(years.map { "${it}年" }, years.indexOf(year)) {
            year = years[it]
            refresh()
        }
        monthPicker.setData((1..12).map { "${it}月" }, month - 1) {
            month = it + 1
            refresh()
        }
        dayPicker.setData((1..daysInMonth()).map { "${it}日" }, day - 1) {
            day = it + 1
        }
    }

    companion object {
        private const val FIRST_YEAR = 1920
    }
}
