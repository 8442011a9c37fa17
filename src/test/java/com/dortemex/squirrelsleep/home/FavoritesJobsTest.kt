/*
 * Drives the home screen that HomeApp starts, against the shared test server. A playlist page
 * plays tracks and fills play history. The favourites dialog lists what the server holds for the
 * signed-in member and plays from it. A favourite set on a playlist page reaches the server.
 * Fields are built per test: the home activity, its first tab fragment and binding, and a playlist
 * and a sound taken from HomeApp.pages. Steps that depend on a reply poll with waitFor until the
 * value appears. The @After hooks stop the built activities and drop the held user, so every test
 * starts signed out.
 */
package com.dortemex.squirrelsleep.home

import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.home.HomeApp.binding
import com.dortemex.squirrelsleep.home.HomeApp.dialog
import com.dortemex.squirrelsleep.home.HomeApp.page
import com.dortemex.squirrelsleep.home.HomeApp.row
import com.dortemex.squirrelsleep.home.HomeApp.waitFor
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMineFavoriteBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentPlaylistDescBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentHomeHomeBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentPlayHistoryBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentSoundFavoriteBinding
import com.dortemex.squirrelsleep.home.databinding.ItemFavoriteSoundEffectBinding
import com.dortemex.squirrelsleep.home.databinding.ItemFavoriteSoundListBinding
import com.dortemex.squirrelsleep.home.databinding.ItemHistorySoundMusicBinding
import com.dortemex.squirrelsleep.home.media.MediaManager
import com.dortemex.squirrelsleep.home.model.CollectionAddOrUpdateRequest
import com.dortemex.squirrelsleep.home.model._CollectionAddOrUpdateRequest
import com.dortemex.squirrelsleep.home.service.CollectionService
import com.dortemex.squirrelsleep.home.ui.favorite_history.PlayHistoryFragment
import com.dortemex.squirrelsleep.home.ui.favorite_history.SoundFavoriteFragment
import com.dortemex.squirrelsleep.home.ui.home.DialogPlaylistDescFragment
import com.dortemex.squirrelsleep.home.ui.home.HomeHomeFragment
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineFavoriteFragment
import com.dortemex.squirrelsleep.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Play history and favourites from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FavoritesJobsTest {
    @After
    fun stopActivities() = TestActivities.stopAll()


    /**
     * JUnit creates the class again for each test, so each test gets a fresh home from
     * HomeApp.start.
     */
    private val home = HomeApp.start()
    private val homeTab = home.page<HomeHomeFragment>(0)!!
    private val tab = FragmentHomeHomeBinding.bind(homeTab.requireView())
    /**
     * The child group with the lowest sortOrder inside page 0's lowest-sortOrder group; the tests
     * expect it to be the item that openPlaylist taps.
     */
    private val playlist = HomeApp.pages[0].childGroupList.minBy { it.sortOrder }.childGroupList.minBy { it.sortOrder }
    /**
     * The first track of the first page-1 group whose audioType is 2.
     */
    private val sound = HomeApp.pages[1].childGroupList.first { it.audioType == 2 }.allAudioConfig[0]
    /**
     * lazy, so the service is created only in tests that call the server directly.
     */
    private val collections by lazy { TestBackend.service(CollectionService::class.java) }

    @After
    fun signOut() = TestBackend.signIn(null)

    /** A member, held as the app holds the user after a login. */
    private fun logIn(): Long = TestBackend.register(password = "secret1").also(TestBackend::signIn).userId

    /**
     * Waits until the home tab's list has groups, taps row 0 of the RecyclerView found by P9 in
     * that list's first row, and binds the dialog tagged "play list".
     */
    private fun openPlaylist(): DialogFragmentPlaylistDescBinding {
        waitFor("groups") { tab.rv.adapter?.itemCount?.takeIf { it > 0 } }
        tab.rv.row(0).findViewById<RecyclerView>(R.id.P9).row(0).performClick()
        return DialogFragmentPlaylistDescBinding.bind(homeTab.dialog<DialogPlaylistDescFragment>("play list").requireView())
    }

    /**
     * Taps the favourite icon and returns the dialog tagged "Favorite Fragment"; for a guest the
     * tap starts login instead, as aGuestIsAskedToLogInForFavourites shows.
     */
    private fun favourites(): DialogMineFavoriteFragment {
        tab.ivFavorite.performClick()
        return homeTab.dialog("Favorite Fragment")
    }

    /**
     * Selecting a tab lets the pager create that page; waitFor returns once the page's view
     * exists, which the binding needs.
     */
    private fun favouritesPage(dialog: DialogMineFavoriteFragment, position: Int): FragmentSoundFavoriteBinding {
        DialogFragmentMineFavoriteBinding.bind(dialog.requireView()).tabLayout.getTabAt(position)!!.select()
        return FragmentSoundFavoriteBinding.bind(waitFor("page $position") { dialog.page<SoundFavoriteFragment>(position)?.view })
    }

    @Test
    fun historyListsWhatWasPlayedNewestFirstAndIsEdited() {
        val page = openPlaylist()
        page.ivPlayAll.performClick()
        // List destructuring needs at least two tracks in the playlist; component2 throws
        // otherwise.
        val (first, second) = playlist.allAudioConfig
        // Each track must be current, paired with 3, before the next step, so history records
        // both, first and then second.
        waitFor("first track") { HomeApp.playing().takeIf { it == first.audioId to 3 } }
        MediaManager.next()
        waitFor("second track") { HomeApp.playing().takeIf { it == second.audioId to 3 } }
        page.ivBack.performClick()

        tab.ivHistory.performClick()
        val history = FragmentPlayHistoryBinding.bind(homeTab.dialog<PlayHistoryFragment>("history").requireView())
        fun titles() = (0 until history.rv.adapter!!.itemCount).map { ItemHistorySoundMusicBinding.bind(history.rv.row(it)).tvFavoriteTitle.text.toString() }
        // Newest first: the second track, played last, heads the list.
        assertEquals(listOf(second.title, first.title), titles())

        // Row 1 holds the first track; tapping its play replays it, and the check matches on the
        // id only.
        ItemHistorySoundMusicBinding.bind(history.rv.row(1)).ivPlay.performClick()
        assertEquals(first.audioId to 3, waitFor("replayed") { HomeApp.playing().takeIf { it.first == first.audioId } })
        // Deleting row 1 leaves one row, then clear empties the list and shows the empty group.
        ItemHistorySoundMusicBinding.bind(history.rv.row(1)).ivDeleteHistory.performClick()
        assertEquals(1, history.rv.adapter!!.itemCount)
        history.tvClear.performClick()
        assertEquals(0, history.rv.adapter!!.itemCount)
        assertTrue(history.gEmpty.isShown)
    }

    @Test
    fun aGuestIsAskedToLogInForFavourites() {
        tab.ivFavorite.performClick()
        // A guest's tap starts LoginActivity instead of opening the dialog; the intent is read
        // from the ones Robolectric records.
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun favouritesListTheServersListsAndPlayFromThem() {
        val userId = logIn()
        // The favourites are stored through the service before the dialog opens, so its pages read
        // them from the server.
        runBlocking {
            collections.addOrUpdate(_CollectionAddOrUpdateRequest(listOf(
                CollectionAddOrUpdateRequest(sound.audioId, 2, null, null, null, userId),
                CollectionAddOrUpdateRequest(playlist.groupId, 3, null, null, null, userId),
            )))
        }
        val dialog = favourites()

        val sounds = favouritesPage(dialog, 0)
        waitFor("sounds") { sounds.rv.adapter?.itemCount?.takeIf { it == 1 } }
        ItemFavoriteSoundEffectBinding.bind(sounds.rv.row(0)).ivPlay.performClick()
        // Playing a favourite sound reports its id paired with 3, as the playlist tracks do.
        assertEquals(sound.audioId to 3, waitFor("the sound playing") { HomeApp.playing().takeIf { it.second == 3 } })

        // Tab 2 lists playlists; its row opens the playlist dialog tagged "dialog PlayList" from
        // that page's fragment, not from the home tab.
        val playlists = favouritesPage(dialog, 2)
        waitFor("playlists") { playlists.rv.adapter?.itemCount?.takeIf { it == 1 } }
        playlists.rv.row(0).performClick()
        val page = DialogFragmentPlaylistDescBinding.bind(dialog.page<SoundFavoriteFragment>(2)!!.dialog<DialogPlaylistDescFragment>("dialog PlayList").requireView())
        assertEquals(playlist.groupName, page.tvTitle.text.toString())

        // Nothing was stored for tab 1, so it shows its empty group; the empty group's button
        // switches the home's bottom tabs to position 1.
        val music = favouritesPage(dialog, 1)
        waitFor("no music yet") { music.gEmpty.takeIf { it.isShown } }
        music.btnEmpty.performClick()
        assertEquals(1, waitFor("help tab") { home.binding.tabLayoutBottom.selectedTabPosition.takeIf { it == 1 } })
    }

    @Test
    fun aFavouriteMadeOnAPlaylistPageReachesTheServerAndTheLists() {
        logIn()
        val page = openPlaylist()
        // The tap selects ivFavorite at once; the server is then polled until its playlist list is
        // exactly this group.
        page.vFavorite.performClick()
        assertTrue(page.ivFavorite.isSelected)
        page.ivBack.performClick()
        waitFor("on the server") { runBlocking { collections.listAudioGroup().data!!.map { it.groupId } }.takeIf { it == listOf(playlist.groupId) } }

        // The favourites dialog then lists the playlist with its group name, read back from the
        // server.
        val playlists = favouritesPage(favourites(), 2)
        waitFor("listed") { playlists.rv.adapter?.itemCount?.takeIf { it == 1 } }
        assertEquals(playlist.groupName, ItemFavoriteSoundListBinding.bind(playlists.rv.row(0)).tvFavoriteTitle.text.toString())
    }
}
