package model

/** A sleep stage (or a movement level) from the given time on. */
data class StageTimestamp(val stage: String, val time: Long)
