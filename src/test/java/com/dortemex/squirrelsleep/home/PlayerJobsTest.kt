/*
 * Drives the music player through the Home activity that HomeApp starts. Each test first plays the
 * Home tab's first playlist from its page, then works the mini bar, the now-playing dialog, its
 * queue dialog or the shutdown timer dialog. After each tap it waits with waitFor until the player
 * or the bar's views show the result. Player state is read from HomeApp.playing(), a pair of
 * current audio id and play state, and directly from MediaManager: 3 is the state the waits call
 * playing and 4 the one they call paused. Fields are built per test instance, so each test starts
 * its own activity.
 */
package com.dortemex.squirrelsleep.home

import android.view.View
import android.widget.SeekBar
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.home.HomeApp.binding
import com.dortemex.squirrelsleep.home.HomeApp.dialog
import com.dortemex.squirrelsleep.home.HomeApp.page
import com.dortemex.squirrelsleep.home.HomeApp.row
import com.dortemex.squirrelsleep.home.HomeApp.tap
import com.dortemex.squirrelsleep.home.HomeApp.waitFor
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMusicDescBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMusicListBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMusicPlayBarBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentPlaylistDescBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentScheduleShutdownBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentHomeHomeBinding
import com.dortemex.squirrelsleep.home.media.MediaManager
import com.dortemex.squirrelsleep.home.ui.DialogScheduleShutdownFragment
import com.dortemex.squirrelsleep.home.ui.fallasleep.DialogMusicDescFragment
import com.dortemex.squirrelsleep.home.ui.fallasleep.DialogMusicPlayListFragment
import com.dortemex.squirrelsleep.home.ui.home.DialogPlaylistDescFragment
import com.dortemex.squirrelsleep.home.ui.home.HomeHomeFragment
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The music player: mini bar, now-playing page, queue and loop mode, shutdown timer. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    /**
     * Runs after each test so the activities this instance started do not outlive it.
     */
    @After
    fun stopActivities() = TestActivities.stopAll()


    /**
     * JUnit makes a new instance for each test method, so each test starts its own Home activity
     * here, before its body runs.
     */
    private val home = HomeApp.start()
    /**
     * The playlist the Home tab shows first: the group with the lowest sortOrder on the first
     * page, then that group's child with the lowest sortOrder. minBy throws if either list is
     * empty.
     */
    private val playlist = HomeApp.pages[0].childGroupList.minBy { it.sortOrder }.childGroupList.minBy { it.sortOrder }
    /**
     * Track ids in playlist order. Play-all is expected to start ids[0]; forward reaches ids[1],
     * and the queue's third row plays ids[2].
     */
    private val ids = playlist.allAudioConfig.map { it.audioId }
    /**
     * Bound from the first child of the musicBar container, so the bar's layout must already be
     * inflated when the activity starts, even while the bar is hidden.
     */
    private val bar = DialogFragmentMusicPlayBarBinding.bind(home.binding.musicBar.getChildAt(0))

    /** Plays the first playlist of the Home tab from its page, then closes the page. */
    private fun playPlaylist() {
        // The pager's first page, expected to be the Home tab fragment.
        val tab = home.page<HomeHomeFragment>(0)!!
        val rows = FragmentHomeHomeBinding.bind(tab.requireView()).rv
        // The groups load asynchronously; waiting for a non-zero count keeps row(0) from failing
        // on an empty adapter.
        waitFor("groups") { rows.adapter?.itemCount?.takeIf { it > 0 } }
        // The first group row holds a nested RecyclerView with id P9, and clicking its first item
        // opens the first playlist's page.
        rows.row(0).findViewById<RecyclerView>(R.id.P9).row(0).performClick()
        val page = tab.dialog<DialogPlaylistDescFragment>("play list")
        DialogFragmentPlaylistDescBinding.bind(page.requireView()).ivPlayAll.performClick()
        // Play-all must start the first track and reach state 3 before the helper returns, so
        // callers can rely on playback already running.
        waitFor("playing") { HomeApp.playing().takeIf { it == ids[0] to 3 } }
        // Closing the page leaves the mini bar as the visible control.
        page.dismiss()
    }

    /** Plays the first playlist and opens the shutdown timer from the bar with its switch on. */
    private fun playWithTheTimerOn(): DialogFragmentScheduleShutdownBinding {
        playPlaylist()
        // ivTimeNotSet is the bar's button while no timer is set; clicking it opens the dialog
        // tagged "shutdown schedule".
        bar.ivTimeNotSet.performClick()
        val timer = DialogFragmentScheduleShutdownBinding.bind(shown<DialogScheduleShutdownFragment>("shutdown schedule").requireView())
        // The switch is set directly rather than clicked; the timer tests pick a duration only
        // after this.
        timer.scScheduleShutdown.isChecked = true
        return timer
    }

    /**
     * Waits until the dialog with this tag is in the activity's fragment manager and has a view,
     * because requireView() throws before the dialog is created. The cast is unchecked, so a wrong
     * T fails only where a member of T is used.
     */
    private fun <T : DialogFragment> shown(tag: String): T = waitFor(tag) {
        @Suppress("UNCHECKED_CAST")
        (home.supportFragmentManager.findFragmentByTag(tag) as T?)?.takeIf { it.view != null }
    }

    @Test
    fun theMiniBarAndTheNowPlayingPageControlPlayback() {
        // Nothing plays yet, so the bar starts hidden.
        assertFalse(home.binding.musicBar.isShown)
        playPlaylist()
        waitFor("mini bar") { home.binding.musicBar.takeIf { it.isShown } }
        assertEquals(playlist.allAudioConfig[0].title, bar.tvMusicType.text.toString())

        // the bar's button shows the paused state once the player reports it
        bar.ivMusic.performClick()
        // The player's state and the bar's ivPlayPause selected flag must both show paused. The
        // second toggle goes through HomeApp's tap helper instead of performClick.
        waitFor("paused") { Unit.takeIf { MediaManager.playState() == 4 && bar.ivPlayPause.isSelected } }
        bar.ivMusic.tap()
        waitFor("playing again") { Unit.takeIf { MediaManager.playState() == 3 && !bar.ivPlayPause.isSelected } }

        // vHotArea opens the now-playing dialog tagged "musicDesc".
        bar.vHotArea.performClick()
        val page = DialogFragmentMusicDescBinding.bind(shown<DialogMusicDescFragment>("musicDesc").requireView())
        page.vForward.performClick()
        // waitFor returns the id it waited for, so assertEquals checks the value the player
        // reached.
        assertEquals(ids[1], waitFor("next") { HomeApp.playing().first.takeIf { it == ids[1] } })
        // The title changes after the player switches track, so it gets a separate wait.
        waitFor("title") { page.tvMusicName.text.takeIf { it == playlist.allAudioConfig[1].title } }
        page.vRewind.performClick()
        assertEquals(ids[0], waitFor("previous") { HomeApp.playing().first.takeIf { it == ids[0] } })
        page.vPause.performClick()
        assertEquals(4, waitFor("paused") { MediaManager.playState().takeIf { it == 4 } })

        // On tab index 2, which the label calls the sleep tab, the bar hides even though a track
        // is still loaded and paused.
        HomeApp.selectTab(home, 2)
        waitFor("bar hidden on the sleep tab") { home.binding.musicBar.takeIf { !it.isShown } }
    }

    /** 收藏 on the now-playing page shows its state on the disc that the code selects. */
    @Test
    fun theNowPlayingPagesFavouriteShowsItsState() {
        playPlaylist()
        bar.vHotArea.performClick()
        val page = DialogFragmentMusicDescBinding.bind(shown<DialogMusicDescFragment>("musicDesc").requireView())
        waitFor("the track") { page.tvMusicName.text.takeIf { it == playlist.allAudioConfig[0].title } }
        // Records the state before the click, so the test holds whether or not the track starts as
        // a favourite.
        val was = page.ivFavorite.isSelected
        page.vFavorite.performClick()
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(page.ivFavorite.isShown)
        assertEquals(!was, page.ivFavorite.isSelected)
    }

    @Test
    fun theQueueIsEditedAndItsLoopModeSet() {
        playPlaylist()
        bar.vHotArea.performClick()
        val desc = shown<DialogMusicDescFragment>("musicDesc")
        DialogFragmentMusicDescBinding.bind(desc.requireView()).vList.performClick()
        val queue = DialogFragmentMusicListBinding.bind(desc.dialog<DialogMusicPlayListFragment>("musicList").requireView())
        // The queue lists every track of the playlist.
        assertEquals(ids.size, queue.rv.adapter!!.itemCount)

        // Clicking row 2 plays the third track.
        queue.rv.row(2).performClick()
        assertEquals(ids[2], waitFor("third track") { HomeApp.playing().first.takeIf { it == ids[2] } })
        // The O5 view in row 0 removes that row. Row 0 is the first track, not the one now
        // playing.
        queue.rv.row(0).findViewById<View>(R.id.O5).performClick()
        assertEquals(ids.size - 1, waitFor("removed") { queue.rv.adapter!!.itemCount.takeIf { it == ids.size - 1 } })
        // The player's own list loses the first id and keeps the order, for example [a, b, c]
        // becomes [b, c].
        assertEquals(ids.drop(1), waitFor("queue") { MediaManager.getCurrentPlaylist()?.map { it.audioId }?.takeIf { it.size == ids.size - 1 } })

        // The first click sets mode 4, which the label calls single loop, and the second sets mode
        // 1, list loop, so the order of these clicks matters.
        queue.ivScheduleMode.performClick()
        assertEquals(4, waitFor("single loop") { MediaManager.getPlayMode().takeIf { it == 4 } })
        queue.ivScheduleMode.tap()
        assertEquals(1, waitFor("list loop") { MediaManager.getPlayMode().takeIf { it == 1 } })
    }

    @Test
    fun theShutdownTimerStopsPlayback() {
        val timer = playWithTheTimerOn()
        // Both texts are accepted because a countdown tick may already have passed when the bar is
        // read.
        timer.tv15Min.performClick()
        waitFor("15 minutes on the bar") { bar.tvTimeSet.text.takeIf { it == "15:00" || it == "14:59" } }

        // a custom time of one minute, dragged on the bar
        val drag = shadowOf(timer.pbShutdown).onSeekBarChangeListener
        drag.onStartTrackingTouch(timer.pbShutdown)
        // Progress 0 is the bar's lowest position; the next wait shows it becomes one minute.
        timer.pbShutdown.progress = 0
        drag.onStopTrackingTouch(timer.pbShutdown)
        waitFor("one minute left") { bar.tvTimeSet.text.takeIf { it == "01:00" || it == "00:59" } }
        // Playback keeps running while the countdown is pending.
        assertEquals(3, MediaManager.playState())

        // Passes 75 as waitFor's second argument so the wait can outlast the one-minute countdown;
        // playback ends when the current audio becomes null.
        waitFor("stopped", 75) { Unit.takeIf { MediaManager.currentAudio() == null } }
        // With no audio left, the mini bar hides.
        waitFor("mini bar gone") { home.binding.musicBar.takeIf { !it.isShown } }
    }

    /** The timer's switch turned off ends the countdown: the bar shows no time for the next ticks and the music plays on. */
    @Test
    fun switchingTheShutdownTimerOffEndsTheCountdown() {
        val timer = playWithTheTimerOn()
        timer.tv15Min.performClick()
        waitFor("15 minutes on the bar") { bar.tvTimeSet.text.takeIf { it == "15:00" || it == "14:59" } }

        timer.scScheduleShutdown.isChecked = false
        waitFor("no time on the bar") { bar.tvTimeSet.takeIf { !it.isShown } }
        // a countdown left running ticks each second and would show its time again
        val off = System.currentTimeMillis()
        // Waits more than 2.5 s of wall-clock time, so a countdown still ticking each second would
        // have redrawn the bar at least twice.
        waitFor("two ticks") { Unit.takeIf { System.currentTimeMillis() - off > 2_500 } }
        assertFalse(bar.tvTimeSet.isShown)
        // Turning the timer off leaves the music playing.
        assertEquals(3, MediaManager.playState())
    }

    /** 自动 keeps the music playing, with "auto" on the bar. */
    @Test
    fun theAutoShutdownKeepsTheMusicPlaying() {
        val timer = playWithTheTimerOn()
        timer.tvAutoShutdown.performClick()
        // Both the "auto" text and its visibility are required, because the countdown text view is
        // hidden whenever no time is set.
        waitFor("auto on the bar") { bar.tvTimeSet.text.takeIf { it == "auto" && bar.tvTimeSet.isShown } }
        assertEquals(3, MediaManager.playState())
    }
}
