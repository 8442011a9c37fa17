/*
 * Drives the Home tab of a started app. It checks the greeting and music groups against the
 * server's Home page, a playlist opened from a group's cover row, playback order through
 * MediaManager, and shortcuts that switch the bottom tabs. Group rows are read through row(),
 * which measures the list at 1080 px wide first. Playlists are reached through the nested list
 * R.id.P9 inside the first group's row. Play state 3 is what these tests wait for as playing.
 */
package com.dortemex.squirrelsleep.home

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.home.HomeApp.binding
import com.dortemex.squirrelsleep.home.HomeApp.dialog
import com.dortemex.squirrelsleep.home.HomeApp.page
import com.dortemex.squirrelsleep.home.HomeApp.row
import com.dortemex.squirrelsleep.home.HomeApp.waitFor
import com.dortemex.squirrelsleep.home.adapter.HomeMusicsAdapter
import com.dortemex.squirrelsleep.home.adapter.MusicTypes
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentPlaylistDescBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentHomeHomeBinding
import com.dortemex.squirrelsleep.home.media.MediaManager
import com.dortemex.squirrelsleep.home.ui.home.DialogPlaylistDescFragment
import com.dortemex.squirrelsleep.home.ui.home.HomeHomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Home tab from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTabJobsTest {
    @After
    fun stopActivities() = TestActivities.stopAll()


    /**
     * A new instance per test, so the app starts anew each time.
     */
    private val home = HomeApp.start()
    private val homePage = HomeApp.pages[0]
    private val tab = FragmentHomeHomeBinding.bind(home.page<HomeHomeFragment>(0)!!.requireView())

    /**
     * The R.id.ne title of each group row, in adapter order.
     */
    private fun groupTitles() = (0 until tab.rv.adapter!!.itemCount).map { tab.rv.row(it).findViewById<TextView>(R.id.ne).text.toString() }

    /** Opens the playlist at [index] of the first music group, as a tap on its cover does. */
    private fun openPlaylist(index: Int): DialogFragmentPlaylistDescBinding {
        (tab.rv.row(0).findViewById<RecyclerView>(R.id.P9)).row(index).performClick()
        // The dialog is found on the Home fragment's child fragment manager under "play list".
        return DialogFragmentPlaylistDescBinding.bind(home.page<HomeHomeFragment>(0)!!.dialog<DialogPlaylistDescFragment>("play list").requireView())
    }

    @Test
    fun showsTheGreetingAndTheMusicGroups() {
        waitFor("groups") { tab.rv.adapter?.itemCount?.takeIf { it > 0 } }
        // With no member signed in, the greeting must start with "立即登录".
        assertTrue(tab.tvCompanionshipTime.text.startsWith("立即登录"))
        // Group titles must follow the server's sortOrder.
        assertEquals(homePage.childGroupList.sortedBy { it.sortOrder }.map { it.groupName }, groupTitles())
        val cover = tab.rv.row(0).findViewById<RecyclerView>(R.id.P9).row(0).findViewById<ImageView>(R.id.g6)
        waitFor("a playlist's cover") { cover.drawable }
    }

    @Test
    fun aTappedPlaylistOpensItselfWhenTheCatalogueIsOutOfOrder() {
        waitFor("groups") { tab.rv.adapter?.itemCount?.takeIf { it > 0 } }
        val group = homePage.childGroupList.minBy { it.sortOrder }
        (tab.rv.adapter as HomeMusicsAdapter).setItems(listOf(MusicTypes(group.copy(childGroupList = group.childGroupList.reversed()))))
        // The page opened from row 0 must still be the playlist with the lowest sortOrder.
        assertEquals(group.childGroupList.minBy { it.sortOrder }.groupName, openPlaylist(0).tvTitle.text.toString())
    }

    @Test
    fun playsAPlaylistInOrderAndSortsIt() {
        waitFor("groups") { tab.rv.adapter?.itemCount?.takeIf { it > 0 } }
        val playlist = homePage.childGroupList.minBy { it.sortOrder }.childGroupList.minBy { it.sortOrder }
        val dialog = openPlaylist(0)
        assertEquals(playlist.groupName, dialog.tvTitle.text.toString())

        dialog.ivPlayAll.performClick()
        val ids = playlist.allAudioConfig.map { it.audioId }
        // Play all starts with the first track of allAudioConfig.
        assertEquals(ids[0] to 3, waitFor("first track") { HomeApp.playing().takeIf { it.second == 3 } })
        MediaManager.next()
        // next() moves on to ids[1].
        assertEquals(ids[1], waitFor("second track") { HomeApp.playing().first.takeIf { it != ids[0] } })

        dialog.ivSort.performClick()
        // After ivSort, row 0 holds the playlist's last track, so tapping it plays ids.last().
        dialog.rv.row(0).performClick()
        assertEquals(ids.last(), waitFor("the last track, first after sorting") { HomeApp.playing().first.takeIf { it == ids.last() } })
    }

    @Test
    fun shortcutsOpenTheSleepReportAndHelpTabs() {
        waitFor("groups") { tab.rv.adapter?.itemCount?.takeIf { it > 0 } }
        // R.id.y5 in the first group's row switches to bottom tab 1.
        tab.rv.row(0).findViewById<android.view.View>(R.id.y5).performClick()
        assertEquals(1, waitFor("help tab") { home.binding.tabLayoutBottom.selectedTabPosition.takeIf { it == 1 } })
        tab.tvSleepTracking.performClick()
        assertEquals(2, waitFor("sleep tab") { home.binding.tabLayoutBottom.selectedTabPosition.takeIf { it == 2 } })
        // Back to tab 0 before tapping tvSleepReport, which belongs to the Home tab's view.
        home.binding.tabLayoutBottom.getTabAt(0)!!.select()
        tab.tvSleepReport.performClick()
        assertEquals(3, waitFor("report tab") { home.binding.tabLayoutBottom.selectedTabPosition.takeIf { it == 3 } })
    }
}
