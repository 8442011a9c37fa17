/*
 * Drives the Report tab as a user reaches it: SplashActivity, its privacy dialog, then
 * HomeActivity and the bottom bar's Report tab. Nights are written into MMKV as JSON SleepAllInfo
 * records keyed by "sleep_data_" plus their start. @Before clears the store, calls
 * HomeApp.newInstall and stores two nights, one of 25 hours and a newer one of 8 hours; tests
 * rewrite a night by storing it again under the same start. settle() alternates simulated looper
 * time with real sleeps, since results reach the screens from other threads as well as the main
 * looper. Fragments are found by walking every nested child fragment manager, and RecyclerViews
 * are measured and laid out by hand before their rows are read.
 */
package com.dortemex.squirrelsleep.home.ui.report

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.util.MmkvStore
import backend.TestBackend
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.forgetFileProviderRoots
import com.dortemex.squirrelsleep.base.common.OneTitleOneMessageOneButtonOneInconspicuousDF
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentContentOneBtnTopCloseBinding
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneMessageOneBtnOneCloseBinding
import com.dortemex.squirrelsleep.home.HomeActivity
import com.dortemex.squirrelsleep.home.HomeApp
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.SleepTrendsAdapter
import com.dortemex.squirrelsleep.home.databinding.ActivityHomeBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentHomeReportBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepAnalysisBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepDailyReportBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepGeneralCommentBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepSoundBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepTrendsBinding
import com.dortemex.squirrelsleep.home.databinding.ItemSleepAllNightSoundBinding
import com.dortemex.squirrelsleep.home.databinding.ItemSleepAudioBinding
import com.dortemex.squirrelsleep.home.databinding.ItemSleepSoundRecordBinding
import com.dortemex.squirrelsleep.home.databinding.ItemTabSleepSoundBinding
import com.dortemex.squirrelsleep.home.viewmodel.SleepSoundViewModel
import com.dortemex.squirrelsleep.login.LoginActivity
import com.dortemex.squirrelsleep.squirrel.ui.SplashActivity
import com.sz.sleep.api.entity.SleepAudio
import com.sz.sleep.api.entity.SleepStatusEnum
import com.sz.sleep.api.entity.upload.SleepAllInfo
import com.sz.sleep.api.entity.upload.SleepStage
import com.tencent.mmkv.MMKV
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLegacyCanvas
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The Report tab from the app's start, on nights stored as the monitor stores them. */
@RunWith(RobolectricTestRunner::class)
class ReportTabTest {
    @After
    fun stopActivities() = TestActivities.stopAll()


    @Before
    fun nights() {
        // Reading the property makes sure the test backend object is created before the app
        // starts.
        TestBackend.server
        forgetFileProviderRoots()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // Removes every key left by an earlier test, so only nights stored here are found.
        MmkvStore.kv.allKeys()?.forEach { MmkvStore.kv.removeValueForKey(it) }
        HomeApp.newInstall()
        // 25 hours is more than 24, which the warning test relies on.
        night("2025-09-17 22:00", 25.0)
        night("2025-09-18 23:00", 8.0)
    }

    private fun night(start: String, hours: Double, snores: List<SleepAudio> = emptyList(), dreams: List<SleepAudio> = emptyList()) {
        val startMillis = TimeUtils.string2Millis(start, "yyyy-MM-dd HH:mm")
        MmkvStore.put("sleep_data_$start", GsonUtils.toJson(SleepAllInfo().apply {
            startTime = "$start:00"
            startTimeMillis = startMillis
            // 600 000 ms puts sleep onset ten minutes after the start.
            gotoSleepTime = startMillis + 600_000
            // For example, 8.0 hours gives 28 800 000 ms after the start and 25.0 gives 90 000 000
            // ms.
            endTimeMillis = startMillis + (hours * 3_600_000).toLong()
            score = 80
            // A single stage whose start is the night's start in seconds, so the stage chart has
            // data to draw.
            sleepList = mutableListOf(SleepStage(startMillis / 1000, SleepStatusEnum.DEEP.value, 120))
            snoreAudioList = snores
            // The same clips serve as both the snore list and the featured snore list.
            featuredSnoreAudioList = snores
            featuredDreamAudioList = dreams
        }))
    }

    /** A minute-long snore clip and its waveform picture where the recorder keeps them, [minute] minutes into the newest night. */
    private fun clip(minute: Int): SleepAudio {
        // The clip's files go under filesDir/sleep/1/Snoring and are named after the minute, so
        // each clip gets its own files.
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "sleep/1/Snoring").apply { mkdirs() }
        val audio = File(dir, "$minute.aac").apply { writeBytes(ByteArray(16)) }
        val wave = File(dir, "$minute.png").apply { writeBytes(ByteArray(16)) }
        // Registers the clip as 60 s long with no preparation delay, so the player can open its
        // path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.path), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // Each clip is timed from the newer night's start; for example clip(30) sits 1 800 000 ms
        // after it.
        val millis = TimeUtils.string2Millis("2025-09-18 23:00", "yyyy-MM-dd HH:mm") + minute * 60_000L
        return SleepAudio(millis, "", 60_000, audio.path, 16, 2, 50.0, wave.path)
    }

    /**
     * Runs at least once. Each round advances the looper by stepMs and sleeps 20 ms of real time
     * so other threads can post results. It stops when until() holds or 3 s of wall-clock time
     * have passed, and it never fails on its own; the default condition runs the full 3 s.
     */
    private fun settle(stepMs: Long = 20, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 3_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < end)
    }

    /**
     * Depth-first: each fragment, then everything under its child fragment manager.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * first() throws when no fragment of T exists, which is why the waits wrap find in
     * runCatching.
     */
    private inline fun <reified T : Fragment> FragmentManager.find(): T = all().filterIsInstance<T>().first()

    /** From the launcher: consent, Home, then the Report tab. */
    private fun reportTab(): FragmentActivity {
        val splash = TestActivities.build(SplashActivity::class.java).setup().get()
        // Waits for the privacy dialog tagged "onePrivacy".
        settle { splash.supportFragmentManager.findFragmentByTag("onePrivacy") != null }
        val privacy = splash.supportFragmentManager.findFragmentByTag("onePrivacy") as OneTitleOneMessageOneButtonOneInconspicuousDF
        DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding.bind(privacy.requireView()).tvBtn.performClick()
        settle { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // HomeActivity is built from the intent the splash started, so it gets that intent's
        // extras. nextStartedActivity also removes the intent from the queue.
        val home = TestActivities.build(HomeActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // Tab index 3 of the bottom bar is the Report tab.
        ActivityHomeBinding.bind(home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).tabLayoutBottom.getTabAt(3)!!.select()
        settle()
        return home
    }

    private fun RecyclerView.rows(): Int {
        // An exact 1080 px width and up to 20 000 px of height give the list room to lay out its
        // rows. The adapter's count is returned, not the number of children.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return adapter!!.itemCount
    }

    private fun RecyclerView.row(position: Int): View {
        rows()
        // The holder is null for a position that was not laid out, so the !! throws there.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The daily report's recordings page. */
    private fun soundPage(home: FragmentActivity): SleepSoundFragment {
        val report = home.supportFragmentManager.find<HomeReportFragment>()
        // Tab index 2 of the daily report opens the recordings page.
        FragmentSleepDailyReportBinding.bind(report.childFragmentManager.find<DailyReportFragment>().requireView())
            .tabLayout.getTabAt(2)!!.select()
        settle { runCatching { report.childFragmentManager.find<SleepSoundFragment>().view }.getOrNull() != null }
        val page = report.childFragmentManager.find<SleepSoundFragment>()
        // The page is ready when its list has two rows; the tests use row 0 as the clips by kind
        // and row 1 as the all-night timeline.
        settle { FragmentSleepSoundBinding.bind(page.requireView()).rv.adapter?.itemCount == 2 }
        return page
    }

    /** The overall comment shows the newest night's score in its ring; a guest's "去填写" under the sleep age goes to login. */
    @Test
    fun overallCommentShowsTheScoreAndSendsAGuestToLogIn() {
        val report = reportTab().supportFragmentManager.find<HomeReportFragment>()
        settle { report.childFragmentManager.all().any { it is SleepGeneralCommentFragment && it.view != null } }
        val comment = report.childFragmentManager.find<SleepGeneralCommentFragment>()
        val list = FragmentSleepGeneralCommentBinding.bind(comment.requireView()).rv
        // The list fills asynchronously, so row(0) waits for at least one item.
        settle { (list.adapter?.itemCount ?: 0) > 0 }

        val scope = list.row(0)
        val score = scope.findViewById<TextView>(R.id.uf)
        val ring = scope.findViewById<View>(R.id.o9)
        assertEquals("80", score.text.toString())
        // The score text's vertical centre must match the ring's.
        assertEquals(ring.top + ring.height / 2, score.top + score.height / 2)
        // A guest's sleep age shows "--".
        assertEquals("--", scope.findViewById<TextView>(R.id.jf).text.toString())
        // Y5 opens the dialog tagged "dataAge", and its confirm button starts LoginActivity.
        scope.findViewById<View>(R.id.Y5).performClick()
        settle { comment.childFragmentManager.findFragmentByTag("dataAge")?.view != null }
        DialogFragmentContentOneBtnTopCloseBinding.bind(comment.childFragmentManager.findFragmentByTag("dataAge")!!.requireView()).btnConfirm.performClick()
        settle { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }

        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    /** The over-24-hours warning: the newest night shows, the previous one warns, and there is none before it. */
    @Test
    fun dailyReportPagesBackAndWarnsOfANightOver24Hours() {
        val home = reportTab()
        val report = home.supportFragmentManager.find<HomeReportFragment>()
        val daily = FragmentSleepDailyReportBinding.bind(report.childFragmentManager.find<DailyReportFragment>().requireView())
        settle { daily.tvCalendar.text.isNotEmpty() }
        // The report opens on the newest stored night.
        assertTrue(daily.tvCalendar.text.startsWith("2025 - 09 - 18"))

        // Paging back reaches the 25-hour night, which must add the dialog tagged "over24".
        daily.vCalendarPrev.performClick()
        settle { report.childFragmentManager.findFragmentByTag("over24") != null }
        assertTrue(daily.tvCalendar.text.startsWith("2025 - 09 - 17"))
        assertTrue(report.childFragmentManager.findFragmentByTag("over24") != null)
    }

    /** The analysis lists its four sections, an 8-hour night with the night's summary; the trends page draws the stored nights, a night stored since the app opened too. */
    @Test
    fun analysisAndTrendsShowTheStoredNights() {
        val home = reportTab()
        // Stored after the app opened; the trends must still include it, making three nights.
        night("2025-09-19 23:00", 8.0)
        val report = home.supportFragmentManager.find<HomeReportFragment>()
        FragmentSleepDailyReportBinding.bind(report.childFragmentManager.find<DailyReportFragment>().requireView())
            .tabLayout.getTabAt(1)!!.select()
        settle { runCatching { report.childFragmentManager.find<SleepAnalysisFragment>().view }.getOrNull() != null }
        val rows = FragmentSleepAnalysisBinding.bind(report.childFragmentManager.find<SleepAnalysisFragment>().requireView()).rv
        // The analysis list is ready when it has its four sections.
        settle { rows.adapter?.itemCount == 4 }
        assertEquals(4, rows.rows())
        // Row 1's Kc text must carry the 8-hour total from the newest night.
        assertTrue(rows.row(1).findViewById<TextView>(R.id.Kc).text.contains("总睡眠时长为8h"))

        FragmentHomeReportBinding.bind(report.requireView()).tabLayout.getTabAt(1)!!.select()
        settle { runCatching { report.childFragmentManager.find<SleepTrendsFragment>().view }.getOrNull() != null }
        val trends = FragmentSleepTrendsBinding.bind(report.childFragmentManager.find<SleepTrendsFragment>().requireView())
        // The number of nights in the first series of the adapter's first item; null until the
        // data arrives.
        val nights = { (trends.rvContent.adapter as SleepTrendsAdapter).items.firstOrNull()?.data?.get(0)?.listData?.size }
        settle { nights() == 3 }
        assertEquals(2, trends.rvContent.rows())
        assertEquals(3, nights())
        assertEquals(View.GONE, trends.tvEmpty.visibility)
    }

    /** At 360dp: the analysis cards span the screen less the list's 14dp insets, each metric cell holds its name, value and level, and the charts draw in their own bounds on a window-sized canvas, as the screen's software drawing hands them. */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun analysisCardsAndChartsFitA360dpScreen() {
        val report = reportTab().supportFragmentManager.find<HomeReportFragment>()
        FragmentSleepDailyReportBinding.bind(report.childFragmentManager.find<DailyReportFragment>().requireView())
            .tabLayout.getTabAt(1)!!.select()
        settle { runCatching { report.childFragmentManager.find<SleepAnalysisFragment>().view }.getOrNull() != null }
        val rows = FragmentSleepAnalysisBinding.bind(report.childFragmentManager.find<SleepAnalysisFragment>().requireView()).rv
        settle { rows.childCount > 0 && rows.getChildAt(0).findViewById<RecyclerView>(R.id.P9).childCount == 9 }
        val card = rows.getChildAt(0)
        // xhdpi is 2 px per dp, so 360 dp is 720 px and each 14 dp inset is 28 px, leaving 664 px
        // for the card.
        assertEquals(720 - 2 * 28, card.width)
        val grid = card.findViewById<RecyclerView>(R.id.P9)
        // Every visible child of the nine grid cells must lie within its cell's height.
        for (i in 0 until 9) (grid.getChildAt(i) as ViewGroup).let { cell ->
            for (j in 0 until cell.childCount) cell.getChildAt(j).let { assertTrue(it.visibility == View.GONE || it.top >= 0 && it.bottom <= cell.height) }
        }

        // 720 × 1520 px is the 360 × 760 dp screen at xhdpi.
        val window = Canvas(Bitmap.createBitmap(720, 1520, Bitmap.Config.ARGB_8888))
        val ring = rows.row(1).findViewById<View>(R.id.p9).apply { draw(window) }
        // ShadowLegacyCanvas records draw calls. The first arc's oval must be centred on the
        // view's own width within 1 px, so the ring is drawn in the view's coordinates.
        assertEquals(ring.width / 2f, (shadowOf(window) as ShadowLegacyCanvas).getDrawnArc(0).oval.centerX(), 1f)
        (shadowOf(window) as ShadowLegacyCanvas).resetCanvasHistory()
        // The history is cleared first so getDrawnLine(0) is the snore chart's first line.
        val snore = rows.row(2).findViewById<View>(R.id.ab).apply { draw(window) }
        val axis = (shadowOf(window) as ShadowLegacyCanvas).getDrawnLine(0)
        // The first line's vertical span must overlap the chart's own height.
        assertTrue(axis.startY <= snore.height && axis.stopY >= 0)
    }

    /** 睡眠分期 and 整夜声音 draw within their own bounds, the same on their own canvas as on the window's, which the screen's software drawing hands them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun stageAndAllNightChartsDrawTheSameOnTheWindowsCanvas() {
        // Native graphics mode renders real pixels, so the bitmaps below can be compared. The
        // newer night is stored again with two snore clips.
        night("2025-09-18 23:00", 8.0, listOf(clip(30), clip(90)))
        val home = reportTab()
        val report = home.supportFragmentManager.find<HomeReportFragment>()
        settle { report.childFragmentManager.all().any { it is SleepGeneralCommentFragment && it.view != null } }
        val comment = FragmentSleepGeneralCommentBinding.bind(report.childFragmentManager.find<SleepGeneralCommentFragment>().requireView()).rv
        settle { (comment.adapter?.itemCount ?: 0) > 1 }
        // The stage chart is the Ha view in the first comment row that has one.
        val stages = (0 until comment.rows()).mapNotNull { comment.row(it).findViewById<View>(R.id.Ha) }.first()
        val allNight = FragmentSleepSoundBinding.bind(soundPage(home).requireView()).rv.row(1).findViewById<View>(R.id.u0)

        for (chart in listOf(stages, allNight)) {
            val own = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }
            // A canvas twice as wide and three times as tall stands for a window's canvas. Its
            // top-left crop must match the chart's own bitmap, and that bitmap must differ from an
            // empty one, so a chart that draws nothing fails.
            val window = Bitmap.createBitmap(chart.width * 2, chart.height * 3, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }
            assertTrue(own.sameAs(Bitmap.createBitmap(window, 0, 0, chart.width, chart.height)))
            assertFalse(own.sameAs(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)))
        }
    }

    /** The recordings page counts and lists the night's snores; a clip plays from its row; the timeline steps to the next one, and back, even while paused. */
    @Test
    fun recordingsPageListsTheNightsClipsAndPlaysThem() {
        val clips = listOf(clip(30), clip(90))
        night("2025-09-18 23:00", 8.0, clips)
        val page = soundPage(reportTab())
        val rv = FragmentSleepSoundBinding.bind(page.requireView()).rv
        val record = ItemSleepSoundRecordBinding.bind(rv.row(0))
        // The snore tab's badge counts the night's two clips.
        assertEquals("2", ItemTabSleepSoundBinding.bind(record.tabLayout.getTabAt(0)!!.customView!!).tvBadge.text)
        assertEquals(2, record.rv.rows())

        ItemSleepAudioBinding.bind(record.rv.row(0)).ivPlayPause.performClick()
        val sound = ViewModelProvider(page)[SleepSoundViewModel::class.java]
        // Steps of 100 ms let playback progress pass 500 ms.
        settle(100) { (sound.progressFlow.value ?: 0) > 500 }
        assertEquals(clips[0].audioPath, sound.title)
        assertTrue(sound.progressFlow.value!! > 500)
        // While its clip plays, the row's button is selected.
        assertTrue(ItemSleepAudioBinding.bind(record.rv.row(0)).ivPlayPause.isSelected)

        // Forward on the all-night row jumps to the next clip and clears the first row's selected
        // state.
        ItemSleepAllNightSoundBinding.bind(rv.row(1)).vForward.performClick()
        settle { sound.title == clips[1].audioPath && ItemSleepAllNightSoundBinding.bind(rv.row(1)).vPlayStart.isSelected }
        assertEquals(clips[1].audioPath, sound.title)
        assertFalse(ItemSleepAudioBinding.bind(record.rv.row(0)).ivPlayPause.isSelected)

        settle(100) { (sound.progressFlow.value ?: 0) > 1_000 }
        val night = ItemSleepAllNightSoundBinding.bind(rv.row(1))
        // The clip is paused first; rewind must still step back to the first clip, with progress
        // back under 1000 ms.
        night.vPlayStart.performClick()
        night.vRewind.performClick()
        settle(100) { (sound.progressFlow.value ?: 0) < 1_000 }
        assertEquals(clips[0].audioPath, sound.title)
        assertTrue(sound.progressFlow.value!! < 1_000)
    }

    /** Paged to another night, a kind's tab lists that night's own clips, not those of the night first shown. */
    @Test
    fun recordingTabsListTheShownNightsClipsAfterPaging() {
        night("2025-09-17 22:00", 8.0, dreams = listOf(clip(10)))
        night("2025-09-18 23:00", 8.0, dreams = listOf(clip(30), clip(90)))
        val home = reportTab()
        val list = FragmentSleepSoundBinding.bind(soundPage(home).requireView()).rv
        // The tab is selected again on each call, because paging to another night rebinds the row.
        fun dreams() = ItemSleepSoundRecordBinding.bind(list.row(0)).run { tabLayout.getTabAt(1)!!.select(); rv.rows() }
        assertEquals(2, dreams())

        val report = home.supportFragmentManager.find<HomeReportFragment>()
        FragmentSleepDailyReportBinding.bind(report.childFragmentManager.find<DailyReportFragment>().requireView()).vCalendarPrev.performClick()
        // The earlier night has one dream clip, where the newer night had two.
        settle { dreams() == 1 }
        assertEquals(1, dreams())
    }

    /** Sharing a clip opens the system sheet on its content uri; deleting it after the confirm removes its files and its row. */
    @Test
    fun recordingIsSharedAndDeletedAfterConfirm() {
        val clips = listOf(clip(30), clip(90))
        night("2025-09-18 23:00", 8.0, clips)
        val home = reportTab()
        val page = soundPage(home)
        val rows = ItemSleepSoundRecordBinding.bind(FragmentSleepSoundBinding.bind(page.requireView()).rv.row(0)).rv

        // Share opens a chooser that wraps ACTION_SEND with the clip's FileProvider content uri.
        ItemSleepAudioBinding.bind(rows.row(0)).ivShare.performClick()
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://com.dortemex.squirrelsleep.fileprovider/"))

        ItemSleepAudioBinding.bind(rows.row(0)).ivDelete.performClick()
        settle { page.childFragmentManager.findFragmentByTag("deleteFile")?.view != null }
        // The row stays until the delete is confirmed.
        assertEquals(2, rows.rows())
        DialogFragmentOneTitleOneMessageOneBtnOneCloseBinding.bind(page.childFragmentManager.findFragmentByTag("deleteFile")!!.requireView()).tvBtn.performClick()
        settle { rows.rows() == 1 }
        assertEquals(1, rows.rows())
        // Both the audio file and the wave picture of the deleted clip are gone; the other clip's
        // audio is kept.
        assertFalse(File(clips[0].audioPath).exists() || File(clips[0].wavePath).exists())
        assertTrue(File(clips[1].audioPath).exists())
    }
}
