/*
 * Holds one wake-up alarm's settings as an immutable value; the settings dialog swaps in a copy()
 * for each change.
 */
package com.dortemex.squirrelsleep.home.ui.startsleep

data class DataAlarm(
    val hasAwakeAlarm: Boolean,
    val alarmHour: Int,
    val alarmMin: Int,
    val alarmMode: Int,
    val alarmVolume: Int,
    val alarmMusic: Int,
    /**
     * 振动 默认是true
     */
    val isVibrate: Boolean,
    /**
     * 赖床当前选项 默认开启
     */
    val isSleepMoreConfig: Boolean,
    /**
     * 0 -> 5分钟 ，1 -> 10 ， 2 -> 15， 3 -> 20
     */
    val sleepMoreConfig: Int,
)
