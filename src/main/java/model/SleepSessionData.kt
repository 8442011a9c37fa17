package model

import app.util.HourlyStatistics
import record.RecordMusicBean

/** What the end-of-night analysis found, before it becomes a SleepAllInfo. */
class SleepSessionData(
    val score: Int,
    val startTime: Long,
    val endTime: Long,
    val fallAsleepTime: Long,
    val categories: RecordMusicBean?
) {
    var stageResult: SleepStageResult? = null
    var noises: List<HourlyStatistics> = emptyList()
    var sleepAge = 0
    var sleepEfficiency = 0.0
}
