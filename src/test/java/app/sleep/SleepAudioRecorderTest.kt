package app.sleep

import android.Manifest
import com.blankj.utilcode.util.Utils
import com.sz.sleep.api.SleepMonitorApi
import com.sz.sleep.api.entity.AudioEvent
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPowerManager

/** The classifier hears snoring, and the recorder keeps the clip as .aac + .png under the session, featured for the report. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeMicrophone::class])
class SleepAudioRecorderTest {
    private var api: SleepMonitorApi? = null

    @After
    fun tearDown() = endMonitoring(api)

    /** Monitors with [sound] (read number, sample index) at the microphone until the first clip is reported. */
    private fun firstClip(sound: (Int, Int) -> Float, events: AtomicInteger = AtomicInteger()): AudioEvent {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        MMKV.initialize(app)
        // The permission the app declares and the user grants.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).requestedPermissions =
            arrayOf(Manifest.permission.RECORD_AUDIO)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        FakeMicrophone.reads = 0
        FakeMicrophone.sound = sound
        val heard = CountDownLatch(1)
        var event: AudioEvent? = null
        val api = SleepMonitorApi(app)
        this.api = api
        api.setAudioListener { event = it; events.incrementAndGet(); heard.countDown() }
        api.startMonitoring { assertTrue(it.message, it.success) }

        assertTrue("no clip within 15 s", heard.await(15, TimeUnit.SECONDS))
        return event!!
    }

    @Test
    fun snoringBecomesARecordedClip() {
        val app = RuntimeEnvironment.getApplication()
        val events = AtomicInteger()
        // Two windows of a 150 Hz hum, then quiet.
        val event = firstClip({ read, i -> if (read < 2) (0.3 * Math.sin(2 * Math.PI * 150 * i / 16000)).toFloat() else 0f }, events)
        val api = api!!
        val recorder = api.getMonitor()!!
        val session = recorder.sessionStart
        val end = System.currentTimeMillis() + 5_000
        while (recorder.categoryBuckets!!.featuredSnoring.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(1, recorder.categoryBuckets!!.featuredSnoring.size)
        assertEquals("one clip, one audio event", 1, events.get())

        val clip = File(event.filePath)
        assertEquals("Snoring", event.soundTypeName)
        assertEquals(File(app.filesDir, "sleep/$session/Snoring"), clip.parentFile)
        assertTrue(clip.name.endsWith(".aac") && clip.exists())
        assertTrue(File(clip.path.replace(".aac", ".png")).exists())
        assertTrue(!File(clip.path.replace(".aac", ".pcm")).exists())

        api.stopMonitoring { }
        assertTrue("wake lock still held after stop", !ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    /** Grinding, a high rasp in bursts, is kept as a Molars clip. */
    @Test
    fun teethGrindingBecomesAMolarsClip() {
        // One window of a 7 kHz rasp, on and off every 800 samples, then quiet.
        val event = firstClip({ read, i -> if (read < 1 && i / 800 % 2 == 0) (0.3 * Math.sin(2 * Math.PI * 7000 * i / 16000)).toFloat() else 0f })

        assertEquals("Molars", event.soundTypeName)
        assertEquals("Molars", File(event.filePath).parentFile!!.name)
    }
}
