package model

import stats.SegmentCount

/** The stages of a night, its movements, and the hourly noise segments. */
class SleepStageResult(val stages: List<StageTimestamp>, val moves: List<StageTimestamp>) {
    var segments: List<SegmentCount> = emptyList()
}
