package com.dortemex.squirrelsleep.home.ui.report

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.util.MmkvStore
import backend.TestBackend
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortemex.squirrelsleep.base.common.OneTitleOneMessageOneButtonOneInconspicuousDF
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding
import com.dortemex.squirrelsleep.home.HomeActivity
import com.dortemex.squirrelsleep.home.databinding.ActivityHomeBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentHomeReportBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepAnalysisBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepDailyReportBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepTrendsBinding
import com.dortemex.squirrelsleep.squirrel.ui.SplashActivity
import com.sz.sleep.api.entity.SleepStatusEnum
import com.sz.sleep.api.entity.upload.SleepAllInfo
import com.sz.sleep.api.entity.upload.SleepStage
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Report tab (jobs 7.1, 7.3, 7.6) from the app's start, on nights stored as the monitor stores them. */
@RunWith(RobolectricTestRunner::class)
class ReportTabTest {

    @Before
    fun nights() {
        TestBackend.server
        MMKV.initialize(RuntimeEnvironment.getApplication())
        MmkvStore.kv.allKeys()?.forEach { MmkvStore.kv.removeValueForKey(it) }
        night("2025-09-17 22:00", 25.0)
        night("2025-09-18 23:00", 8.0)
    }

    private fun night(start: String, hours: Double) {
        val startMillis = TimeUtils.string2Millis(start, "yyyy-MM-dd HH:mm")
        MmkvStore.put("sleep_data_$start", GsonUtils.toJson(SleepAllInfo().apply {
            startTime = "$start:00"
            startTimeMillis = startMillis
            gotoSleepTime = startMillis + 600_000
            endTimeMillis = startMillis + (hours * 3_600_000).toLong()
            score = 80
            sleepList = mutableListOf(SleepStage(startMillis / 1000, SleepStatusEnum.DEEP.value, 120))
        }))
    }

    private fun settle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 3_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < end)
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> FragmentManager.find(): T = all().filterIsInstance<T>().first()

    /** From the launcher: consent, Home, then the Report tab. */
    private fun reportTab(): FragmentActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle { splash.supportFragmentManager.findFragmentByTag("onePrivacy") != null }
        val privacy = splash.supportFragmentManager.findFragmentByTag("onePrivacy") as OneTitleOneMessageOneButtonOneInconspicuousDF
        DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding.bind(privacy.requireView()).tvBtn.performClick()
        settle { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        ActivityHomeBinding.bind(home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).tabLayoutBottom.getTabAt(3)!!.select()
        settle()
        return home
    }

    private fun RecyclerView.rows(): Int {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return adapter!!.itemCount
    }

    /** Job 7.1 with the over-24-hours warning: the newest night shows, the previous one warns, and there is none before it. */
    @Test
    fun dailyReportPagesBackAndWarnsOfANightOver24Hours() {
        val home = reportTab()
        val report = home.supportFragmentManager.find<HomeReportFragment>()
        val daily = FragmentSleepDailyReportBinding.bind(report.childFragmentManager.find<DailyReportFragment>().requireView())
        settle { daily.tvCalendar.text.isNotEmpty() }
        assertTrue(daily.tvCalendar.text.startsWith("2025 - 09 - 18"))

        daily.vCalendarPrev.performClick()
        settle { report.childFragmentManager.findFragmentByTag("over24") != null }
        assertTrue(daily.tvCalendar.text.startsWith("2025 - 09 - 17"))
        assertTrue(report.childFragmentManager.findFragmentByTag("over24") != null)
    }

    /** Jobs 7.3 and 7.6: the analysis lists its four sections; the trends page draws the stored nights. */
    @Test
    fun analysisAndTrendsShowTheStoredNights() {
        val home = reportTab()
        val report = home.supportFragmentManager.find<HomeReportFragment>()
        FragmentSleepDailyReportBinding.bind(report.childFragmentManager.find<DailyReportFragment>().requireView())
            .tabLayout.getTabAt(1)!!.select()
        settle { runCatching { report.childFragmentManager.find<SleepAnalysisFragment>().view }.getOrNull() != null }
        val rows = FragmentSleepAnalysisBinding.bind(report.childFragmentManager.find<SleepAnalysisFragment>().requireView()).rv
        settle { rows.adapter?.itemCount == 4 }
        assertEquals(4, rows.rows())

        FragmentHomeReportBinding.bind(report.requireView()).tabLayout.getTabAt(1)!!.select()
        settle { runCatching { report.childFragmentManager.find<SleepTrendsFragment>().view }.getOrNull() != null }
        val trends = FragmentSleepTrendsBinding.bind(report.childFragmentManager.find<SleepTrendsFragment>().requireView())
        settle { trends.rvContent.adapter?.itemCount == 2 }
        assertEquals(2, trends.rvContent.rows())
        assertEquals(View.GONE, trends.tvEmpty.visibility)
    }
}
