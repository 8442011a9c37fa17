/*
 * Drives HomeSleepTrendsViewModel over sleep nights stored in MMKV, as the monitor stores them.
 * setUp empties MMKV and resets the database instance, so every test starts with no history.
 * night() writes one record, and idle() runs the main looper so the view model's loading finishes.
 * The tests cover paging reports day by day, the seven-day trend list, an empty history, and a
 * real start and stop of monitoring that ends too soon to save a night. tearDown ends any
 * monitoring the last test began.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.sleep.FakeMicrophone
import app.sleep.endMonitoring
import app.sleep.monitorApiOf
import app.util.MmkvStore
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.dortemex.squirrelsleep.home.repository.HomeSleepMonitorRepository
import com.sz.sleep.api.entity.upload.SleepAllInfo
import com.sz.sleep.internal.database.AppDatabase
import com.sz.sleep.internal.func.record.service.AccelerometerService
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * FakeMicrophone is installed as a shadow, so the sleep test can record without a real microphone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeMicrophone::class])
class HomeSleepTrendsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private var sleeping: HomeSleepTrendsViewModel? = null

    @Before
    fun setUp() {
        Utils.init(app)
        MMKV.initialize(app)
        // Every MMKV key is removed, so nights saved by an earlier test cannot show up in this
        // test's history.
        MmkvStore.kv.allKeys()?.forEach { MmkvStore.kv.removeValueForKey(it) }
        // Setting the database singleton to null makes the next use open a fresh instance, rather
        // than reusing the previous test's one.
        AppDatabase.instance = null
    }

    @After
    fun tearDown() = endMonitoring(sleeping?.let(::monitorApiOf))

    /** Stores a night the way the monitor saves it: `sleep_data_<start minute>` holding the SleepAllInfo JSON. */
    private fun night(start: String, hours: Double, score: Int = 80) {
        // For example, night("2025-09-17 22:00", 8.0) stores startTime "2025-09-17 22:00:00" and
        // ends 8 × 3,600,000 = 28,800,000 ms after the start.
        val startMillis = TimeUtils.string2Millis(start, "yyyy-MM-dd HH:mm")
        MmkvStore.put("sleep_data_$start", GsonUtils.toJson(SleepAllInfo().apply {
            startTime = "$start:00"
            startTimeMillis = startMillis
            endTimeMillis = startMillis + (hours * 3_600_000).toLong()
            this.score = score
        }))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The report shown is identified by its startTime string; it is null when no report is loaded.
     */
    private fun shown(vm: HomeSleepTrendsViewModel) = vm.sleepInfoStateFlow.value?.startTime

    /** The report opens on the newest day and pages back and forth, one best night per day, days starting at 06:00. */
    @Test
    fun reportPagesThroughTheDaysBestNightEach() {
        night("2025-09-17 22:00", 8.0)
        night("2025-09-18 23:00", 6.0)
        night("2025-09-19 02:30", 9.0) // before 06:00: still the 18th's night, and its longest
        night("2025-09-19 21:00", 8.0)
        night("2025-09-20 03:00", 1.0) // the 19th's too, shorter

        val vm = HomeSleepTrendsViewModel(HomeSleepMonitorRepository())
        idle()
        // The newest day is the 19th, and its best night is 21:00 (8 h), beating 03:00 on the 20th
        // (1 h). Those two nights share a day because days start at 06:00.
        assertEquals("2025-09-19 21:00:00", shown(vm))

        vm.showPreviousReport(); idle()
        // One step back reaches the 18th: 02:30 on the 19th lasts 9 h, which beats 23:00 on the
        // 18th at 6 h.
        assertEquals("2025-09-19 02:30:00", shown(vm))
        vm.showPreviousReport(); idle()
        assertEquals("2025-09-17 22:00:00", shown(vm))
        // The 17th is the oldest day, so a further step back keeps the same report and shows the
        // end-of-list toast instead.
        vm.showPreviousReport(); idle()
        assertEquals("2025-09-17 22:00:00", shown(vm))
        // utilcode's toast shows its text in its own view
        assertEquals("没有更多了", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text)

        vm.showNextReport(); idle()
        assertEquals("2025-09-19 02:30:00", shown(vm))
    }

    @Test
    fun anEmptyHistoryShowsNoReport() {
        val vm = HomeSleepTrendsViewModel(HomeSleepMonitorRepository())
        idle()
        assertEquals(null, vm.sleepInfoStateFlow.value)
        // With no nights saved, the history is still published, with an empty record list.
        assertEquals(0, vm.history.value!!.second.records.size)
    }

    /** The trends list: the seven newest days, newest first, each day's longest night. */
    @Test
    fun historyKeepsTheSevenNewestDaysWithTheirLongestNight() {
        // Ten nights, the 10th to the 19th, each 7 h long. Each score equals its day number, so
        // the asserted scores show which nights were kept.
        for (day in 10..19) night("2025-09-$day 23:00", 7.0, score = day)
        night("2025-09-20 01:00", 8.0, score = 99) // the 19th's night, longer than 23:00's

        val vm = HomeSleepTrendsViewModel(HomeSleepMonitorRepository())
        idle()

        val (limit, result) = vm.history.value!!
        assertEquals(7, limit)
        // The 19th is taken by the 8 h night, score 99. The list then runs from the 18th down to
        // the 13th, which is seven days; the 10th to the 12th drop out.
        assertEquals(listOf(99, 18, 17, 16, 15, 14, 13), result.records.map { it.score })
    }

    /** From the view model: ending a night under 30 minutes raises the too-short flag and gives no report. */
    @Test
    fun endingANightUnderThirtyMinutesSaysTooShort() {
        // The app's package info must list RECORD_AUDIO as requested before the grant below takes
        // effect.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).requestedPermissions =
            arrayOf(Manifest.permission.RECORD_AUDIO)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A real AccelerometerService is created, and its binder is handed to any bindService call
        // for that component, so starting sleep can bind to it.
        val service = Robolectric.buildService(AccelerometerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AccelerometerService::class.java), service.onBind(Intent())
        )
        val vm = HomeSleepTrendsViewModel(HomeSleepMonitorRepository())
        sleeping = vm
        vm.startSleep()
        idle()
        // sleepingStateFlow turns true once the start work has run on the main looper.
        assertTrue(vm.sleepingStateFlow.value)

        vm.stopSleep()
        // Stopping finishes asynchronously, so the loop idles and polls for up to 20 seconds
        // before asserting.
        val deadline = System.currentTimeMillis() + 20_000
        while (!vm.tooShortFlag.value && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }

        assertTrue(vm.tooShortFlag.value)
        assertFalse(vm.sleepReportFlag.value)
        assertFalse(vm.sleepingStateFlow.value)
        // A night this short leaves no sleep_data_ record behind.
        assertTrue(MmkvStore.kv.allKeys()!!.none { it.startsWith("sleep_data_") })
    }
}
