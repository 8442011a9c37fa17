/*
 * Checks rules that sit beneath the Home, player and favourites screens on a freshly started app.
 * These are the sleep timer, play history as a guest and after logging in, and a locally cancelled
 * favourite overriding the server's list. Tracks are played from the first playlist of the first
 * Home group, opened from its cover. History and favourites are read back by opening their dialogs
 * from the Home tab. TestBackend registers and signs in members, and signOut leaves no member
 * signed in after each test.
 */
package com.dortemex.squirrelsleep.home

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.home.HomeApp.binding
import com.dortemex.squirrelsleep.home.HomeApp.dialog
import com.dortemex.squirrelsleep.home.HomeApp.page
import com.dortemex.squirrelsleep.home.HomeApp.row
import com.dortemex.squirrelsleep.home.HomeApp.tap
import com.dortemex.squirrelsleep.home.HomeApp.waitFor
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMineFavoriteBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMusicPlayBarBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentPlaylistDescBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentHomeHomeBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentPlayHistoryBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSoundFavoriteBinding
import com.dortemex.squirrelsleep.home.databinding.ItemHistorySoundMusicBinding
import com.dortemex.squirrelsleep.home.model.CollectionAddOrUpdateRequest
import com.dortemex.squirrelsleep.home.model._CollectionAddOrUpdateRequest
import com.dortemex.squirrelsleep.home.service.CollectionService
import com.dortemex.squirrelsleep.home.ui.favorite_history.PlayHistoryFragment
import com.dortemex.squirrelsleep.home.ui.favorite_history.SoundFavoriteFragment
import com.dortemex.squirrelsleep.home.ui.home.DialogPlaylistDescFragment
import com.dortemex.squirrelsleep.home.ui.home.HomeHomeFragment
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineFavoriteFragment
import com.dortemex.squirrelsleep.home.viewmodel.CollectionViewModel
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the Home, player and favourites jobs rest on: the timer's start and "auto", history per user, local favourite changes over the server's lists. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    @After
    fun stopActivities() = TestActivities.stopAll()


    /**
     * JUnit makes a new instance per test, so the app is started anew before every test.
     */
    private val home = HomeApp.start()
    private val homeTab = home.page<HomeHomeFragment>(0)!!
    private val tab = FragmentHomeHomeBinding.bind(homeTab.requireView())
    /**
     * The lowest-sortOrder playlist inside the Home page's lowest-sortOrder group; play() opens it
     * from row 0.
     */
    private val playlist = HomeApp.pages[0].childGroupList.minBy { it.sortOrder }.childGroupList.minBy { it.sortOrder }

    @After
    fun signOut() = TestBackend.signIn(null)

    /**
     * Registers a new member with a password, signs that member in and returns the new user id.
     */
    private fun logIn(): Long = TestBackend.register(password = "secret1").also(TestBackend::signIn).userId

    /** Plays the track at [index] of the first playlist from its page, then closes the page. */
    private fun play(index: Int) {
        waitFor("groups") { tab.rv.adapter?.itemCount?.takeIf { it > 0 } }
        // tap() waits past the app's 300 ms repeat guard, so play() still works when called a
        // second time in one test.
        tab.rv.row(0).findViewById<RecyclerView>(R.id.P9).row(0).tap()
        val page = homeTab.dialog<DialogPlaylistDescFragment>("play list")
        DialogFragmentPlaylistDescBinding.bind(page.requireView()).rv.row(index).performClick()
        // Waits until MediaManager reports the chosen track with play state 3.
        waitFor("playing") { HomeApp.playing().takeIf { it == playlist.allAudioConfig[index].audioId to 3 } }
        page.dismiss()
    }

    private fun historyTitles(): List<String> {
        tab.ivHistory.tap()
        val dialog = homeTab.dialog<PlayHistoryFragment>("history")
        val rv = FragmentPlayHistoryBinding.bind(dialog.requireView()).rv
        // Reads every history row's title, then dismisses the dialog and idles the main looper
        // before returning.
        return (0 until rv.adapter!!.itemCount).map { ItemHistorySoundMusicBinding.bind(rv.row(it)).tvFavoriteTitle.text.toString() }
            .also { dialog.dismiss(); HomeApp.idle() }
    }

    @Test
    fun theTimerCountsOnlyWhilePlayingAndAutoStopShowsAuto() {
        val player = ViewModelProvider(home)[MusicPlayViewModel::class.java]
        // 30 is held as 1800, that is 30 × 60 seconds.
        player.setShutDownTime(30)
        assertEquals(1800, player.shutDownTimeLiveData.value)
        // Two real seconds pass with nothing playing, and the value must still be 1800.
        Thread.sleep(2_000)
        HomeApp.idle()
        assertEquals(1800, player.shutDownTimeLiveData.value)

        play(0)
        // Counting is seen once the value falls into 1..1799.
        waitFor("counting") { player.shutDownTimeLiveData.value!!.takeIf { it in 1..1799 } }
        // After -2, the music bar's time label must read "auto".
        player.setShutDownTime(-2)
        val bar = DialogFragmentMusicPlayBarBinding.bind(home.binding.musicBar.getChildAt(0))
        waitFor("auto") { bar.tvTimeSet.text.takeIf { it == "auto" } }
    }

    @Test
    fun historyIsKeptPerUser() {
        play(0)
        val guestHistory = historyTitles()
        // As a guest, the history holds only the track just played.
        assertEquals(listOf(playlist.allAudioConfig[0].title), guestHistory)

        logIn()
        // A newly signed-in member starts with an empty history rather than the guest's.
        assertEquals(emptyList<String>(), historyTitles())
        play(1)
        assertEquals(listOf(playlist.allAudioConfig[1].title), historyTitles())
    }

    @Test
    fun aPendingUnfavouriteHidesTheServersEntry() {
        val userId = logIn()
        // The first audio of the first group of pages[1] whose audioType is 2.
        val sound = HomeApp.pages[1].childGroupList.first { it.audioType == 2 }.allAudioConfig[0]
        val collections = TestBackend.service(CollectionService::class.java)
        // Tells the server, as this user, that the sound is a favourite, so the server's list
        // holds it.
        runBlocking { collections.addOrUpdate(_CollectionAddOrUpdateRequest(listOf(CollectionAddOrUpdateRequest(sound.audioId, 2, null, null, null, userId)))) }
        // a heart tapped off on a page that is still open
        val favourites = ViewModelProvider(home)[CollectionViewModel::class.java]
        // The cancel is made only through the view model; the server's list still has the sound.
        favourites.cancelByIds(listOf(sound.audioId))

        tab.ivFavorite.performClick()
        val dialog = homeTab.dialog<DialogMineFavoriteFragment>("Favorite Fragment")
        DialogFragmentMineFavoriteBinding.bind(dialog.requireView()).tabLayout.getTabAt(0)!!.select()
        val sounds = FragmentSoundFavoriteBinding.bind(waitFor("sounds") { dialog.page<SoundFavoriteFragment>(0)?.view })
        // The view model's sound list still carries the server's entry.
        assertEquals(listOf(sound.audioId), waitFor("the server's list") { favourites.getSoundLiveData().value }.map { it.audioId })
        HomeApp.idle()
        // Even so, the page shows its empty view and has no rows.
        assertTrue(sounds.gEmpty.isShown)
        assertEquals(0, sounds.rv.adapter!!.itemCount)
    }
}
