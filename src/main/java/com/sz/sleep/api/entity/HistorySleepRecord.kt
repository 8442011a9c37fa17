package com.sz.sleep.api.entity

import com.sz.sleep.api.entity.upload.SleepAllInfo

/**
 * One saved night, keyed by its start minute (`sleep_data_yyyy-MM-dd HH:mm`); dateKey is its yyyy-MM-dd.
 */
data class HistorySleepRecord(
    val id: String,
    val dateKey: String,
    val startTime: String,
    val endTime: String,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val duration: Long,
    val score: Int,
    val sleepData: SleepAllInfo
) {
    /** Records sort by their start. */
    val sortTime: Long get() = startTimeMillis
}
