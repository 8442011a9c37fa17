package com.dortemex.squirrelsleep.home.ui.startsleep

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.sleep.FakeMicrophone
import backend.TestBackend
import com.dortemex.squirrelsleep.base.common.OneTitleOneMessageOneButtonOneInconspicuousDF
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding
import com.dortemex.squirrelsleep.home.HomeActivity
import com.dortemex.squirrelsleep.home.databinding.ActivityHomeBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepMonitorBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepStartBinding
import com.dortemex.squirrelsleep.squirrel.ui.SplashActivity
import com.sz.sleep.internal.func.record.service.AccelerometerService
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Sleep tab from the app's start (jobs 6.1 and 6.2). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeMicrophone::class])
class SleepTabTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun settle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < end)
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** Start sleep: the bedside screen shows, the microphone monitor runs and the clock ticks. */
    @Test
    fun startingSleepShowsTheBedsideScreenAndMonitors() {
        TestBackend.server
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).requestedPermissions =
            arrayOf(Manifest.permission.RECORD_AUDIO)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = Robolectric.buildService(AccelerometerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AccelerometerService::class.java), service.onBind(Intent()))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle { splash.supportFragmentManager.findFragmentByTag("onePrivacy") != null }
        val privacy = splash.supportFragmentManager.findFragmentByTag("onePrivacy") as OneTitleOneMessageOneButtonOneInconspicuousDF
        DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding.bind(privacy.requireView()).tvBtn.performClick()
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ActivityHomeBinding.bind(home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).tabLayoutBottom.getTabAt(2)!!.select()
        settle { home.supportFragmentManager.all().any { it is SleepStartFragment && it.view != null } }

        val start = home.supportFragmentManager.all().filterIsInstance<SleepStartFragment>().first()
        FragmentSleepStartBinding.bind(start.requireView()).tvStartSleep.performClick()
        val monitor = home.supportFragmentManager.all().filterIsInstance<SleepMonitorFragment>().first()
        val bedside = FragmentSleepMonitorBinding.bind(monitor.requireView())
        settle { bedside.ivPermissionRecord.isSelected && bedside.tvNowTime.text.isNotEmpty() }

        assertTrue(monitor.isVisible && start.isHidden)
        assertTrue(bedside.ivPermissionRecord.isSelected)
        assertTrue(bedside.tvNowTime.text.matches(Regex("\\d\\d:\\d\\d")))
    }
}
