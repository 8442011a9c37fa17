package com.dortemex.squirrelsleep.home

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.base.common.OneTitleOneMessageOneButtonOneInconspicuousDF
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.vmStores
import com.dortemex.squirrelsleep.home.databinding.ActivityHomeBinding
import com.dortemex.squirrelsleep.home.media.MediaManager
import com.dortemex.squirrelsleep.home.media.MediaService
import com.dortemex.squirrelsleep.home.model.AudioConfig
import com.dortemex.squirrelsleep.home.service.AudioPage
import com.dortemex.squirrelsleep.home.service.AudioPageService
import com.dortemex.squirrelsleep.squirrel.ui.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import kotlinx.coroutines.runBlocking

/**
 * The app as a user starts it: the launcher SplashActivity, consent, then the HomeActivity it opens, against the
 * backend stand-in. Robolectric starts no service on bindService, so the media service is created the way it allows
 * and handed to the binding; its players get the length of each track the server serves.
 */
object HomeApp {

    const val TRACK_MS = 180_000

    /**
     * A start on a new install, in a new process: no user and no shared view model of an earlier test is held, so Home
     * opens only once the start's own requests are answered and none of them is left on its way when the test ends.
     */
    fun newInstall() {
        TestBackend.signIn(null)
        vmStores.clear()
    }

    fun start(): HomeActivity {
        newInstall()
        val app = RuntimeEnvironment.getApplication()
        pages.forEach { page -> page.childGroupList.flatMap { it.allAudioConfig }.forEach(::playable) }
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaService::class.java), service.onBind(Intent()))
        val splash = TestActivities.build(SplashActivity::class.java).setup().get()
        var intent: Intent? = null
        fun home() = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == HomeActivity::class.java.name }
        val shown = waitFor("consent or home") { splash.supportFragmentManager.findFragmentByTag("onePrivacy") ?: home()?.also { intent = it } }
        if (shown is OneTitleOneMessageOneButtonOneInconspicuousDF) {
            DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding.bind(shown.requireView()).tvBtn.performClick()
        }
        val home = TestActivities.build(HomeActivity::class.java, intent ?: waitFor("Home") { home() }).setup().get()
        waitFor("home page") { home.page<Fragment>(0)?.view }
        // Home can open before the start's initUser is answered: its answer is awaited here, not in a later test
        waitFor("the start's user") { UserConstants.userData }
        return home
    }

    /** The home and help-asleep pages as the server gives them. */
    val pages by lazy {
        runBlocking { AudioPage.values().map { TestBackend.service(AudioPageService::class.java).getFunctionPage(it.code).data!! } }
    }

    /** A track gets a length, as a real stream would report it. */
    fun playable(track: AudioConfig) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.audioUrl), ShadowMediaPlayer.MediaInfo(TRACK_MS, 0))

    fun <T : Any> waitFor(what: String, seconds: Int = 15, probe: () -> T?): T {
        val until = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < until) {
            idle()
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun idle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    val HomeActivity.binding get() = ActivityHomeBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    /** The fragment of the tab at [position], as the home pager holds it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> FragmentActivity.page(position: Int): T? = supportFragmentManager.findFragmentByTag("f$position") as T?

    /** The fragment of a page of a pager inside this fragment. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> Fragment.page(position: Int): T? = childFragmentManager.findFragmentByTag("f$position") as T?

    fun selectTab(home: HomeActivity, position: Int) {
        home.binding.tabLayoutBottom.getTabAt(position)!!.select()
        waitFor("tab $position") { home.page<Fragment>(position)?.view }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : DialogFragment> Fragment.dialog(tag: String): T = waitFor(tag) {
        (childFragmentManager.findFragmentByTag(tag) as T?)?.takeIf { it.view != null }
    }

    /** The row at [position] of a list, laid out the way the screen shows it. */
    fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A second tap on the same view: the app ignores repeats within 300 ms. */
    fun View.tap() {
        Thread.sleep(310)
        performClick()
    }

    fun playing(): Pair<Long?, Int> = MediaManager.currentAudio()?.audioId to MediaManager.playState()
}
