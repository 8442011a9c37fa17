/*
 * Drives SleepHelper.checkSleep under Robolectric with the test application's PowerManager, whose
 * screen state the shadow sets. It checks the value checkSleep returns and the fields it leaves
 * behind: sleepStartTime, delta, nextCheckTime and monitorJob.
 */
package sleep

import android.os.PowerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Fall-asleep detection from the movement deltas. */
@RunWith(RobolectricTestRunner::class)
class SleepHelperTest {
    private val power = RuntimeEnvironment.getApplication().getSystemService(PowerManager::class.java)
    private val detector = SleepHelper()

    @Test
    fun pastTheLatestBedtimeTheUserCountsAsAsleep() {
        val asleep = detector.checkSleep(System.currentTimeMillis() - 2 * 3_600_000L, 1.0, power)

        assertTrue(asleep > 0)
        // A later call at the current time gives back the same nonzero value, so the first
        // detection is expected to stay.
        assertEquals(asleep, detector.checkSleep(System.currentTimeMillis(), 1.0, power))
    }

    @Test
    fun aLitScreenOpensNoWindow() {
        shadowOf(power).setIsInteractive(true)

        assertEquals(0L, detector.checkSleep(System.currentTimeMillis(), 1.0, power))
        assertEquals(0L, detector.sleepStartTime)
    }

    @Test
    fun aDarkScreenWindowAveragesTheMiddleThirtyOfSixtySamplesThenStartsMonitoring() {
        shadowOf(power).setIsInteractive(false)
        val start = System.currentTimeMillis()

        for (sample in 1..60) assertEquals(0L, detector.checkSleep(start, sample.toDouble(), power))
        assertEquals(start, detector.sleepStartTime)
        assertEquals(35.5, detector.delta, 1e-9)

        // Moving nextCheckTime into the past lets the next call run its check at once, without
        // waiting.
        detector.nextCheckTime = System.currentTimeMillis() - 1
        detector.checkSleep(start, 1.0, power)
        assertNotNull(detector.monitorJob)
        // Cancelling the job keeps it from running on after the test.
        detector.monitorJob!!.cancel()
    }
}
