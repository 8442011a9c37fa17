/*
 * Checks that favourites changed in CollectionViewModel show at once, and reach the server only
 * when the page is closed. Each test signs up a fresh user first, so the server lists start empty.
 * It marks sounds and a playlist, then reads isInCollection and the server lists. closePage sends
 * cancels first and additions second, and awaitServer polls the server until the expected list
 * appears or 10 seconds pass.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import android.os.Looper
import backend.TestBackend
import com.dortemex.squirrelsleep.home.model.prepareCollectionAddOrUpdate
import com.dortemex.squirrelsleep.home.repository.CollectionRepository
import com.dortemex.squirrelsleep.home.service.AudioPage
import com.dortemex.squirrelsleep.home.service.AudioPageService
import com.dortemex.squirrelsleep.home.service.CollectionService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Favourite changes are kept locally, per user, while a page is open and merged into what the lists show; closing the
 * page sends the cancels and then the additions to the server.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionViewModelTest {

    /**
     * The same service object backs the view model's repository and the test's own server reads.
     */
    private val collections = TestBackend.service(CollectionService::class.java)
    private val viewModel = CollectionViewModel(CollectionRepository(collections))
    /**
     * The help page is fetched once per test instance, with a blocking call. The sounds with ids
     * 101 and 103 come from its second child group, and the playlist is nested three levels deep
     * in its first group.
     */
    private val helpPage = runBlocking { TestBackend.service(AudioPageService::class.java).getFunctionPage(AudioPage.HELP_SLEEP.code).data!! }
    private val rain = helpPage.childGroupList[1].allAudioConfig.first { it.audioId == 101L }
    private val waves = helpPage.childGroupList[1].allAudioConfig.first { it.audioId == 103L }
    private val playlist = helpPage.childGroupList[0].childGroupList[0].childGroupList[0]

    @Before
    fun signUp() = TestBackend.signIn(TestBackend.register(password = "secret1"))

    @After
    fun signOut() = TestBackend.signIn(null)

    /**
     * Cancels go first and additions second. The second test relies on a cancel sent this way
     * removing an earlier favourite from the server.
     */
    private fun closePage() {
        viewModel.cancelCollectionById()
        viewModel.addOrUpdateCollection()
    }

    /**
     * Idles the main looper between reads, so view-model work posted there can run. Once 10
     * seconds have passed, the final assertEquals reports the last value it read.
     */
    private fun <T> awaitServer(expected: T, read: suspend () -> T) {
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { read() } != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(expected, runBlocking { read() })
    }

    private suspend fun soundIds() = collections.listSound().data!!.map { it.audioId }

    @Test
    fun localChangesShowAtOnceAndReachTheServerWhenThePageCloses() {
        // rain and waves are both marked, and then waves is cancelled. Only rain should stay, and
        // only locally: the server list must still be empty until the page closes.
        viewModel.updateAudioConfigs(listOf(rain, waves))
        viewModel.cancelByIds(listOf(waves.audioId))
        viewModel.updateAudioPages(listOf(playlist))
        assertEquals(true, viewModel.isInCollection(rain.audioId))
        assertEquals(false, viewModel.isInCollection(waves.audioId))
        assertEquals(emptyList<Long>(), runBlocking { soundIds() })

        // After close, the server should hold exactly rain among the sounds and exactly the
        // playlist's groupId among the groups.
        closePage()
        awaitServer(listOf(rain.audioId)) { soundIds() }
        awaitServer(listOf(playlist.groupId)) { collections.listAudioGroup().data!!.map { it.groupId } }
    }

    @Test
    fun anUnfavouriteIsSentWhenThePageCloses() {
        // The first close adds rain on the server. The second close, after cancelByIds, must
        // remove it again.
        viewModel.updateAudioConfigs(listOf(rain))
        closePage()
        awaitServer(listOf(rain.audioId)) { soundIds() }
        // the server's answer clears the pending addition
        awaitServer(emptyList()) { prepareCollectionAddOrUpdate() }

        // The local state changes at once, before the close sends the cancel.
        viewModel.cancelByIds(listOf(rain.audioId))
        assertEquals(false, viewModel.isInCollection(rain.audioId))
        closePage()
        awaitServer(emptyList()) { soundIds() }
    }
}
