/*
 * Runs SleepMonitorApi end to end in Robolectric, with a silent fake microphone and the
 * accelerometer service bound in process. setUp starts monitoring and waits for the session id. A
 * test may then write movement rows straight into Room through the monitor's executor. It then
 * stops monitoring and checks the report, the night saved in MMKV, or history queries over the
 * saved keys.
 */
package com.sz.sleep.api

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.database.bean.SleepAccBean
import app.sleep.FakeMicrophone
import app.sleep.SleepTaskHelper
import app.sleep.endMonitoring
import app.util.MmkvStore
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.sz.sleep.api.entity.HistoryQueryResult
import com.sz.sleep.api.entity.MonitoringResult
import com.sz.sleep.api.entity.SleepReport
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeMicrophone::class])
class SleepMonitorApiTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var api: SleepMonitorApi

    @Before
    fun setUp() {
        Utils.init(app)
        MMKV.initialize(app)
        // With every key cleared, a sleep_data_ entry left by another test cannot satisfy or break
        // the assertions on saved nights.
        MmkvStore.kv.allKeys()?.forEach { MmkvStore.kv.removeValueForKey(it) }
        AppDatabase.instance = null
        FakeMicrophone.sound = { _, _ -> 0f }
        // RECORD_AUDIO is declared in the app's package info as well as granted, so a check of
        // either one finds it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).requestedPermissions =
            arrayOf(Manifest.permission.RECORD_AUDIO)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = Robolectric.buildService(AccelerometerService::class.java).create().get()
        // Any bindService to AccelerometerService receives this service's binder, so the monitor
        // talks to the real instance created here.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AccelerometerService::class.java), service.onBind(Intent())
        )
        api = SleepMonitorApi(app)
        api.startMonitoring { assertTrue(it.message, it.success) }
        shadowOf(Looper.getMainLooper()).idle()
        // the session opens the database on the monitor's executor: closing it while that runs deadlocks Room
        while (api.getMonitor()!!.eventMonitor.sessionId == -1L) Thread.sleep(10)
    }

    @After
    fun tearDown() = endMonitoring(api)

    private fun stop(): MonitoringResult {
        var result: MonitoringResult? = null
        api.stopMonitoring { result = it }
        // Waits up to 20 seconds of real time; if no result arrives, result!! throws instead of
        // returning null.
        val deadline = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun aNightUnderThirtyMinutesGivesNoReport() {
        val result = stop()

        // Monitoring began moments ago in setUp, well under thirty minutes, so no report is made
        // and nothing is saved.
        assertFalse(result.success)
        assertTrue(result.message, result.message.contains("不足30分钟"))
        assertTrue(MmkvStore.kv.allKeys()!!.none { it.startsWith("sleep_data_") })
    }

    /** Starts the session [hours] ago and stores [rows] movement rows spread evenly over it, as its executor does; gives the start. */
    private fun storeNight(hours: Int, rows: Int, acc: (Int) -> Double): Long {
        val recorder = api.getMonitor()!!
        val helper = recorder.eventMonitor
        val start = System.currentTimeMillis() - hours * 3_600_000L
        recorder.sessionStart = start
        helper.startTime = start
        val adapter = SleepTaskHelper.getSleepDao().sleepAccInsertionAdapter
        // The rows are inserted on the monitor's own executor, and get() waits for them, so they
        // are in the database before stop reads them.
        helper.executor.submit {
            for (i in 0 until rows) {
                // The rows are evenly spaced: for 8 hours and 200 rows the step is 8 × 3,600,000 /
                // 200 = 144,000 ms, so row 100 lands four hours in.
                val time = start + i * hours * 3_600_000L / rows
                adapter.insert(SleepAccBean(helper.sessionId, time, TimeUtils.millis2String(time), acc(i)))
            }
        }.get()
        return start
    }

    /** Eight hours of movement rows become stages; a quiet half is deep, swapped to light, a restless half is awake. */
    @Test
    fun theNightsMovementRowsBecomeTheReport() {
        // From row 100 on, the value alternates in pairs: i = 100 gives 60.0 × (50 % 2) = 0, and i
        // = 102 gives 60.0 × (51 % 2) = 60.
        val start = storeNight(hours = 8, rows = 200) { i -> if (i < 100) 0.5 else 60.0 * (i / 2 % 2) }

        val result = stop()

        assertTrue(result.message, result.success)
        val info = (result.data as SleepReport).sleepAllInfo
        assertEquals(List(10) { 2 } + List(10) { 5 }, info.sleepList.map { it.value })
        assertTrue(info.score in 1..100)
        val saved = MmkvStore.getString("sleep_data_" + TimeUtils.millis2String(start, "yyyy-MM-dd HH:mm"))
        assertEquals(info.score, GsonUtils.fromJson(saved, SleepAllInfo::class.java).score)
    }

    /** An hour with 20 movement rows, too few for the stages' spectrum, still gives a report. */
    @Test
    fun anHourWithFewMovementRowsStillGivesAReport() {
        storeNight(hours = 1, rows = 20) { 0.5 }

        val result = stop()

        assertTrue(result.message, result.success)
        assertTrue(result.data is SleepReport)
    }

    @Test
    fun historyKeepsSavedNightsOfTheAskedDateNewestFirst() {
        fun save(key: String, start: Long) = MmkvStore.put(
            "sleep_data_$key", GsonUtils.toJson(SleepAllInfo().apply { startTimeMillis = start; endTimeMillis = start + 1 })
        )
        save("2025-09-18 21:24", 1_000L)
        save("2025-09-18 23:10", 2_000L)
        save("2025-09-19 22:00", 3_000L)
        // A key without the sleep_data_ prefix must not count as a night, which the total of 3
        // checks.
        MmkvStore.put("2025-09-18", "{}")
        var result: HistoryQueryResult? = null

        api.queryHistorySleepRecordsByDate("2025-09-18") { result = it }

        // Both nights of the asked date come back with the later start first, and the next day's
        // night is left out.
        assertEquals(listOf("sleep_data_2025-09-18 23:10", "sleep_data_2025-09-18 21:24"), result!!.records.map { it.id })
        api.queryHistorySleepRecordsByDate { result = it }
        assertEquals(3, result!!.totalCount)
    }
}
