package com.dortemex.squirrelsleep.core.ext

import java.util.Calendar

fun formatMillisToClock(totalMillis: Long): String {
    val totalSeconds = totalMillis / 1000
    // Minutes do not wrap: 3725000 ms gives 62 minutes, shown as "62:05".
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60

    fun formatTime(time: Long): String {
        val tenth = time / 10
        val unit = time % 10
        return "$tenth$unit"
    }

    return "${formatTime(minutes)}:${formatTime(seconds)}"
}

fun formatHourMinute(totalMinute: Int): String {
    // Example: 1500 minutes gives 25 % 24 = 1 hour and 0 minutes, shown as "01:00".
    val hh = totalMinute/60%24
    val mm = totalMinute%60
    fun formatTime(time: Int): String {
        val tenth = time / 10
        val unit = time % 10
        return "$tenth$unit"
    }

    return "${formatTime(hh)}:${formatTime(mm)}"
}

/** Day of the week of these epoch milliseconds in the default time zone, e.g. "周一". */
fun Long.formatWeekday(): String {
    val calendar = Calendar.getInstance().apply { timeInMillis = this@formatWeekday }
    return "周" + "日一二三四五六"[calendar.get(Calendar.DAY_OF_WEEK) - 1]
}
