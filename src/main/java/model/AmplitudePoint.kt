package model

/** One point of the smoothed movement curve: x is the row index, y the amplitude, time the row's time. */
data class AmplitudePoint(val x: Float, val y: Float, val time: Long)
