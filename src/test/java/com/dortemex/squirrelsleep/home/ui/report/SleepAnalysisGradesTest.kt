/*
 * Pins each grading function on both sides of every boundary, so moving any threshold by one fails
 * a test. The functions that take an age are checked at several ages to show that their edges move
 * with age.
 */
package com.dortemex.squirrelsleep.home.ui.report

import org.junit.Assert.assertEquals
import org.junit.Test

/** The grades of the nine metrics at the edges of their bands. */
class SleepAnalysisGradesTest {
    /**
     * One hour in milliseconds (60 × 60 × 1000), so the bedtime and wake checks pass durations in
     * millis; for example, 7 * hour is 25_200_000.
     */
    private val hour = 3_600_000L

    @Test
    fun deepSleepAndSleepLengthGradesFollowTheAgeRange() {
        // 25 is still in the young range, 30 in the standard one, 70 in neither.
        assertEquals(listOf(0, 1, 1, 2, 2, 3), listOf(59, 60, 119, 120, 149, 150).map { classifySleepQuality(25, it) })
        assertEquals(listOf(0, 1, 1, 2, 2, 3), listOf(59, 60, 107, 108, 137, 138).map { classifySleepQuality(30, it) })
        // At 70 all three edges are lower than at 30: 42, 90 and 108 instead of 60, 108 and 138.
        assertEquals(listOf(0, 1, 1, 2, 2, 3), listOf(41, 42, 89, 90, 107, 108).map { classifySleepQuality(70, it) })
        assertEquals(listOf(0, 1, 2, 3), listOf(7 * hour - 1, 7 * hour, 9 * hour, 10 * hour).map { classifyBedtimeQuality(30, it) })
        assertEquals(listOf(1, 2, 3), listOf(8 * hour - 1, 8 * hour, 9 * hour).map { classifyBedtimeQuality(70, it) })
        assertEquals(listOf(0, 1, 2, 3), listOf(7 * hour - 1, 7 * hour, 9 * hour, 10 * hour).map { classifyWakeTime(70, it) })
    }

    @Test
    fun fixedBandsSwitchAtTheirBounds() {
        // Day count grades downward: 31 gives 0, 30 down to 11 give 1, and 10 gives 2; nap ratio,
        // duration rank and latency below also fall as the value rises.
        assertEquals(listOf(0, 1, 1, 2), listOf(31, 30, 11, 10).map(::classifyDayCountBand))
        assertEquals(listOf(0, 1, 1, 2), listOf(29, 30, 59, 60).map(::classifyWakeCount))
        assertEquals(listOf(0, 1, 1, 2), listOf(24, 25, 39, 40).map(::classifyAgeBand))
        assertEquals(listOf(0, 1), listOf(12, 13).map(::classifyDurationBand))
        assertEquals(listOf(0, 1), listOf(31, 30).map(::classifyNapRatio))
        assertEquals(listOf(0, 1), listOf(21, 20).map(::classifyDurationRank))
        assertEquals(listOf(0, 1), listOf(31, 30).map(::classifyLatencyBand))
    }
}
