package app.sleep

import org.junit.Assert.assertEquals
import org.junit.Test

/** The sleep recorder's noise level for a window of 16-bit little-endian PCM. */
class NoiseTrackerTest {

    @Test
    fun aSteadyToneGivesItsLevel() {
        // Every sample 999 (0x03E7): average 999, so log10(999 + 1) * 25 = 75 dB.
        val pcm = ByteArray(320) { if (it % 2 == 0) 0xE7.toByte() else 0x03 }

        assertEquals(75.0, NoiseTracker.computeDecibels(pcm), 1e-9)
    }
}
