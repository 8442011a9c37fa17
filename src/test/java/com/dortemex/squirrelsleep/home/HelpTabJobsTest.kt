/*
 * Drives the help-asleep tab of a started Home through Robolectric. Each test instance starts the
 * app with bottom tab 1 selected, picks a category page from the tab's inner tab layout, and waits
 * for that page's view model to finish its opening load. Only then does it tap rows, checking what
 * is shown and what MediaManager plays against the server's catalogue. The server's groups, sorted
 * by sortOrder, give the expected order of categories and groups. HomeApp.playing() reports the
 * current audio id together with the play state.
 */
package com.dortemex.squirrelsleep.home

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.home.HomeApp.dialog
import com.dortemex.squirrelsleep.home.HomeApp.page
import com.dortemex.squirrelsleep.home.HomeApp.row
import com.dortemex.squirrelsleep.home.HomeApp.tap
import com.dortemex.squirrelsleep.home.HomeApp.waitFor
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentPlaylistDescBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentHelpAlseepMusicBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentHelpFallAsleepBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSoundEffectsBinding
import com.dortemex.squirrelsleep.home.ui.fallasleep.HelpAsleepMusicFragment
import com.dortemex.squirrelsleep.home.ui.fallasleep.HomeHelpAsleepFragment
import com.dortemex.squirrelsleep.home.ui.fallasleep.SoundEffectFragment
import com.dortemex.squirrelsleep.home.ui.home.DialogPlaylistDescFragment
import com.dortemex.squirrelsleep.home.viewmodel.HelpAsleepDescViewModel
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The help-asleep tab from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HelpTabJobsTest {
    /**
     * Stops the activities TestActivities built, so none outlives this test.
     */
    @After
    fun stopActivities() = TestActivities.stopAll()


    /**
     * JUnit builds a new instance for each test, so these fields start the app afresh before every
     * test body runs.
     */
    private val home = HomeApp.start().also { HomeApp.selectTab(it, 1) }
    private val helpTab = home.page<HomeHelpAsleepFragment>(1)!!
    private val tabs = FragmentHelpFallAsleepBinding.bind(helpTab.requireView())
    /**
     * The server's categories in sortOrder, which is the order the tabs are expected in.
     */
    private val categories = HomeApp.pages[1].childGroupList.sortedBy { it.sortOrder }

    /**
     * Selects the tab at position and waits until the pager's fragment tagged "f" plus position
     * has a view. The cast to T is unchecked, so a wrong type fails only where the caller uses it.
     */
    private fun <T : Fragment> category(position: Int): T {
        tabs.tabLayout.getTabAt(position)!!.select()
        return waitFor("category $position") { helpTab.page<T>(position)?.takeIf { it.view != null } }
    }

    /** The "全部" tab's load, which a category page starts on opening, is answered first, as a user's later tap finds it. */
    private fun waitForTheFirstLoad(category: Fragment) {
        // The job of the view model's scope; every coroutine launched in viewModelScope is one of
        // its children.
        val loads = ViewModelProvider(category)[HelpAsleepDescViewModel::class.java].viewModelScope.coroutineContext.job
        // Done once that job has no child coroutines left running.
        waitFor("the first load") { loads.children.none().takeIf { it } }
    }

    @Test
    fun showsTheCategories() {
        waitFor("categories") { tabs.tabLayout.tabCount.takeIf { it > 0 } }
        // Each tab's custom view is read as a TextView, and its text is compared with the group
        // names in sortOrder.
        assertEquals(categories.map { it.groupName }, (0 until tabs.tabLayout.tabCount).map { (tabs.tabLayout.getTabAt(it)!!.customView as TextView).text })
    }

    @Test
    fun aMusicGroupOpensItsPlaylist() {
        val category = category<HelpAsleepMusicFragment>(0)
        val music = FragmentHelpAlseepMusicBinding.bind(category.requireView())
        // The music category's group with the highest sortOrder, which the inner tab layout shows
        // last.
        val instruments = categories[0].childGroupList.sortedBy { it.sortOrder }.last()
        waitForTheFirstLoad(category)
        // Switched only after the first load, so that load does not replace the chosen group's
        // list.
        music.tabLayout.getTabAt(music.tabLayout.tabCount - 1)!!.select()
        // The list is ready once it has one row per playlist of that group.
        waitFor("the group's playlists") { music.rv.adapter!!.itemCount.takeIf { it == instruments.childGroupList.size } }

        // The playlist with the lowest sortOrder, expected in row 0.
        val first = instruments.childGroupList.minBy { it.sortOrder }
        // The row's cover drawable is awaited before the row is tapped.
        waitFor("its cover") { music.rv.row(0).findViewById<ImageView>(R.id.g6).drawable }
        music.rv.row(0).performClick()
        // The playlist dialog is found on the music page's child fragment manager under the tag
        // "play list".
        val playlist = DialogFragmentPlaylistDescBinding.bind(helpTab.page<HelpAsleepMusicFragment>(0)!!.dialog<DialogPlaylistDescFragment>("play list").requireView())
        assertEquals(first.groupName, playlist.tvTitle.text.toString())
    }

    @Test
    fun aSoundPlaysWhileOnAndStopsWhenOff() {
        val category = category<SoundEffectFragment>(1)
        val sounds = FragmentSoundEffectsBinding.bind(category.requireView())
        val all = categories[1].allAudioConfig
        // the page's own load rebuilds every tile, each again off, so it is answered before the first tap
        waitForTheFirstLoad(category)
        // The list is ready once it has one tile per audio of the category.
        waitFor("sounds") { sounds.rv.adapter!!.itemCount.takeIf { it == all.size } }

        sounds.rv.row(0).performClick()
        // Play state 3 is what the test waits for as playing, and the audio must be the first
        // tile's.
        assertEquals(all[0].audioId to 3, waitFor("sound playing") { HomeApp.playing().takeIf { it.second == 3 } })
        fun colour(row: Int) = (sounds.rv.row(row).background?.current as? GradientDrawable)?.color?.defaultColor
        // The playing tile's background colour must differ from that of an idle tile.
        assertNotEquals("the playing tile's colour", colour(1), colour(0))
        sounds.rv.row(1).performClick()
        assertEquals(all[1].audioId to 3, waitFor("the other sound") { HomeApp.playing().takeIf { it.first == all[1].audioId && it.second == 3 } })
        // tap() sleeps 310 ms first, because the app ignores a repeat on the same view within 300
        // ms; this second tap turns the sound off.
        sounds.rv.row(1).tap()
        // Off is awaited as any state other than 3, and that state must then be 4.
        assertEquals(4, waitFor("sound off") { HomeApp.playing().second.takeIf { it != 3 } })
    }
}
