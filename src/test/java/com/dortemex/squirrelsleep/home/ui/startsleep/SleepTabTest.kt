/*
 * Drives the app from the splash screen through consent and Home to the Sleep tab, then starts and
 * ends a night, all on Robolectric. startSleep resets storage and the database, wires a real
 * AccelerometerService binder into bindService and returns the Home activity, the start fragment
 * and the bedside binding. settle pumps the main looper while also letting real time pass for
 * background threads, and it is the only wait used. Each test then acts on the bedside screen:
 * menu, permission, a short wake, or a faked eight-hour night whose samples are written straight
 * into the sleep DAO. After each test, monitoring is ended through the Home view model.
 */
package com.dortemex.squirrelsleep.home.ui.startsleep

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.database.bean.SleepAccBean
import app.sleep.SleepTaskHelper
import app.util.MmkvStore
import com.blankj.utilcode.util.TimeUtils
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneMessageTwoButtonBinding
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneMessageOneBtnOneCloseBinding
import com.dortemex.squirrelsleep.home.ui.report.HomeReportFragment
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeTabSelected
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import com.sz.sleep.internal.database.AppDatabase
import app.sleep.FakeMicrophone
import app.sleep.endMonitoring
import app.sleep.monitorApiOf
import backend.TestBackend
import com.dortemex.squirrelsleep.base.common.OneTitleOneMessageOneButtonOneInconspicuousDF
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding
import com.dortemex.squirrelsleep.home.HomeActivity
import com.dortemex.squirrelsleep.home.HomeApp
import com.dortemex.squirrelsleep.home.databinding.ActivityHomeBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentSleepMonitorMenuBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepMonitorBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepStartBinding
import com.dortemex.squirrelsleep.squirrel.ui.SplashActivity
import com.sz.sleep.internal.func.record.service.AccelerometerService
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The Sleep tab from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeMicrophone::class])
class SleepTabTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so that teardown and recreate reach the same Home activity that startSleep built; it
     * stays null if startSleep never got that far.
     */
    private var homeController: ActivityController<HomeActivity>? = null

    @After
    fun endSleep() {
        // When no Home activity was built, endMonitoring receives null.
        endMonitoring(homeController?.get()?.let { monitorApiOf(ViewModelProvider(it)[HomeSleepTrendsViewModel::class.java]) })
        TestActivities.stopAll()
    }

    /**
     * Runs at least one step, each of which idles the main looper for 20 ms of virtual time and
     * sleeps 20 ms of real time. It stops once until() is true or 5 real seconds have passed, and
     * it never fails by itself. With the default condition it always runs the full 5 seconds.
     */
    private fun settle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < end)
    }

    /**
     * Walks the whole fragment tree depth-first, each parent before its children, because the tab
     * and dialog fragments sit inside Home's child managers.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** From the launcher: consent, Home, the Sleep tab, then "start sleep": the bedside screen with the monitor running. */
    private fun startSleep(microphone: Boolean = true): Triple<HomeActivity, SleepStartFragment, FragmentSleepMonitorBinding> {
        TestBackend.server
        // Wiping every MMKV key and clearing the cached database before HomeApp.newInstall makes
        // each test start from an empty store.
        MmkvStore.kv.allKeys()?.forEach { MmkvStore.kv.removeValueForKey(it) }
        AppDatabase.instance = null
        HomeApp.newInstall()
        // Lists RECORD_AUDIO among the package's requested permissions; it is granted only when
        // microphone is true.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).requestedPermissions =
            arrayOf(Manifest.permission.RECORD_AUDIO)
        if (microphone) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Robolectric does not bind to real services, so the service is created here and its
        // binder is registered for any bindService call to AccelerometerService.
        val service = Robolectric.buildService(AccelerometerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AccelerometerService::class.java), service.onBind(Intent()))
        val splash = TestActivities.build(SplashActivity::class.java).setup().get()
        settle { splash.supportFragmentManager.findFragmentByTag("onePrivacy") != null }
        val privacy = splash.supportFragmentManager.findFragmentByTag("onePrivacy") as OneTitleOneMessageOneButtonOneInconspicuousDF
        DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding.bind(privacy.requireView()).tvBtn.performClick()
        // Waits until consent has started an activity; nextStartedActivity below takes that
        // intent, and Home is built from it.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val homeController = TestActivities.build(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        this.homeController = homeController
        val home = homeController.get()
        // Tab index 2 is the Sleep tab, whose SleepStartFragment is awaited next.
        ActivityHomeBinding.bind(home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).tabLayoutBottom.getTabAt(2)!!.select()
        settle { home.supportFragmentManager.all().any { it is SleepStartFragment && it.view != null } }

        val start = home.supportFragmentManager.all().filterIsInstance<SleepStartFragment>().first()
        FragmentSleepStartBinding.bind(start.requireView()).tvStartSleep.performClick()
        // This lookup is made without settling, so tapping start must add SleepMonitorFragment at
        // once, or first() throws.
        val monitor = home.supportFragmentManager.all().filterIsInstance<SleepMonitorFragment>().first()
        val bedside = FragmentSleepMonitorBinding.bind(monitor.requireView())
        // Without the microphone there is no wait here, and the permission test waits for its own
        // dialog.
        if (microphone) settle { bedside.ivPermissionRecord.isSelected && bedside.tvNowTime.text.isNotEmpty() }
        return Triple(home, start, bedside)
    }

    /** Drags the thumb from the track's left end to its right end and lets go. */
    private fun slideToWake(slide: View) {
        // Coordinates are relative to the view, at its vertical middle; downTime, eventTime and
        // metaState are all 0.
        fun touch(action: Int, x: Float) = slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, slide.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, 1f)
        touch(MotionEvent.ACTION_MOVE, slide.width.toFloat())
        touch(MotionEvent.ACTION_UP, slide.width.toFloat())
    }

    /**
     * Only fragments whose view exists are matched, so a dialog still being created returns null
     * and settle keeps waiting.
     */
    private fun dialog(home: HomeActivity, tag: String) =
        home.supportFragmentManager.all().firstOrNull { it.tag == tag && it.view != null }

    /** Start sleep: the bedside screen shows, the microphone monitor runs and the clock ticks. */
    @Test
    fun startingSleepShowsTheBedsideScreenAndMonitors() {
        val (home, start, bedside) = startSleep()
        val monitor = home.supportFragmentManager.all().filterIsInstance<SleepMonitorFragment>().first()

        // The start page is hidden, not removed, which is why it can show again after waking.
        assertTrue(monitor.isVisible && start.isHidden)
        assertTrue(bedside.ivPermissionRecord.isSelected)
        assertTrue(bedside.tvNowTime.text.matches(Regex("\\d\\d:\\d\\d")))
    }

    /** The bedside menu's item opens the Help tab; a menu open when the screen is rebuilt (a rotation) is not left empty. */
    @Test
    fun theBedsideMenuLeadsToTheHelpTabAndIsNotRestoredEmpty() {
        val (home, _, bedside) = startSleep()
        bedside.ivMenu.performClick()
        settle { dialog(home, "menu") != null }
        // Recreating the activity rebuilds Home and its fragments as a rotation would, while the
        // menu dialog is open.
        homeController!!.recreate()
        val rebuilt = homeController!!.get()
        settle()
        // Passes if no restored menu instance is showing, whether it was dropped or kept without
        // showing.
        assertTrue(rebuilt.supportFragmentManager.all().filterIsInstance<DialogSleepMonitorMenuFragment>().none { it.dialog?.isShowing == true })

        val monitor = rebuilt.supportFragmentManager.all().filterIsInstance<SleepMonitorFragment>().first()
        FragmentSleepMonitorBinding.bind(monitor.requireView()).ivMenu.performClick()
        settle { dialog(rebuilt, "menu") != null }
        // The first child of the menu's container is the item that sets the selected tab to
        // HELP_FALL_ASLEEP.
        DialogFragmentSleepMonitorMenuBinding.bind(dialog(rebuilt, "menu")!!.requireView()).container.getChildAt(0).performClick()
        assertEquals(HomeTabSelected.HELP_FALL_ASLEEP, ViewModelProvider(rebuilt)[HomeViewModel::class.java].selectedTab.value)
    }

    /** Without the microphone permission: the app asks for it, and once it is granted the monitor starts. */
    @Test
    fun theMicrophoneIsAskedForAndMonitoringStartsOnceGranted() {
        val (home, _, bedside) = startSleep(microphone = false)
        settle { dialog(home, "request record permission") != null }
        assertFalse(bedside.ivPermissionRecord.isSelected)

        // Confirming the rationale dialog is what triggers the system request that is read back
        // just below.
        DialogFragmentOneMessageTwoButtonBinding.bind(dialog(home, "request record permission")!!.requireView()).btnConfirm.performClick()
        val asked = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Robolectric records the request but does not answer it, so the test grants the
        // permission and delivers the result with the recorded request code.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle { bedside.ivPermissionRecord.isSelected }

        assertTrue(bedside.ivPermissionRecord.isSelected)
    }

    /** Sliding to wake within half an hour says the night was too short, and the start page comes back. */
    @Test
    fun wakingWithinHalfAnHourSaysTooShort() {
        val (home, start, bedside) = startSleep()

        // The slide comes right after start, well under 30 minutes, so no report is saved.
        slideToWake(bedside.slideView)
        settle { dialog(home, "less30Min") != null }

        assertTrue(dialog(home, "less30Min") != null)
        assertTrue(start.isVisible)
        assertTrue(MmkvStore.kv.allKeys()!!.none { it.startsWith("sleep_data_") })
    }

    /** After a night of movement, sliding to wake saves the night's report and reloads the trends with it; "查看报告" opens the Report tab. */
    @Test
    fun wakingAfterANightSavesItsReportAndOpensTheReportTab() {
        val (home, _, bedside) = startSleep()
        val vm = ViewModelProvider(home)[HomeSleepTrendsViewModel::class.java]
        val recorder = monitorApiOf(vm).getMonitor()!!
        val helper = recorder.eventMonitor
        // A sessionId of -1 means no session exists yet, and the samples below need a real one.
        settle { helper.sessionId != -1L }
        // The session and helper are backdated 8 hours so that the night looks long enough for a
        // report.
        val night = System.currentTimeMillis() - 8 * 3_600_000L
        recorder.sessionStart = night
        helper.startTime = night
        helper.executor.submit {
            for (i in 0 until 200) {
                // 200 samples 144_000 ms apart cover 28_800_000 ms, exactly 8 hours. The first 100
                // read 0.5; after that, i / 2 % 2 makes the value alternate 0.0, 0.0, 60.0, 60.0.
                val time = night + i * 144_000L
                // The inserts run on the helper's own executor, and get() blocks until all 200 are
                // written before waking.
                SleepTaskHelper.getSleepDao().sleepAccInsertionAdapter.insert(
                    SleepAccBean(helper.sessionId, time, TimeUtils.millis2String(time), if (i < 100) 0.5 else 60.0 * (i / 2 % 2))
                )
            }
        }.get()

        slideToWake(bedside.slideView)
        settle { dialog(home, "report prompt") != null }
        DialogFragmentOneTitleOneMessageOneBtnOneCloseBinding.bind(dialog(home, "report prompt")!!.requireView()).tvBtn.performClick()
        settle { home.supportFragmentManager.all().any { it is HomeReportFragment && it.isResumed } }

        // The saved key is "sleep_data_" followed by the night's start formatted as yyyy-MM-dd
        // HH:mm.
        assertTrue(MmkvStore.kv.allKeys()!!.contains("sleep_data_" + TimeUtils.millis2String(night, "yyyy-MM-dd HH:mm")))
        // Exactly one record shows that the trends reloaded with this night alone.
        assertEquals(1, vm.history.value?.second?.records?.size)
        // Tab position 3 is the Report tab that "查看报告" switches to.
        assertEquals(3, ActivityHomeBinding.bind(home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).tabLayoutBottom.selectedTabPosition)
    }
}
