/*
 * Exercises the collection service against the shared test server through the app's own Retrofit
 * services. A registered user adds a playlist, a sound and an unknown id. The test then checks the
 * lists, the home page's collection flag and cancel; after that a second user, and then no user,
 * must see none of it. signUp registers and holds a new member so that its token goes with later
 * requests, and the @After hook drops the held user so that the next class starts signed out.
 * Order matters: each signIn changes whose data every following call reads.
 */
package backend

import com.dortemex.squirrelsleep.home.model.CollectionAddOrUpdateRequest
import com.dortemex.squirrelsleep.home.model.CollectionCancelRequest
import com.dortemex.squirrelsleep.home.model._CollectionAddOrUpdateRequest
import com.dortemex.squirrelsleep.home.service.AudioPage
import com.dortemex.squirrelsleep.home.service.AudioPageService
import com.dortemex.squirrelsleep.home.service.CollectionService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Favourites are kept per user: what one user collects shows as collected for that user only, until cancelled. */
@RunWith(RobolectricTestRunner::class)
class CollectionRulesTest {

    private val server = TestBackend.server
    private val collections = TestBackend.service(CollectionService::class.java)
    private val pages = TestBackend.service(AudioPageService::class.java)

    /**
     * Each call registers a fresh random mobile, so the user is new and has no collections;
     * also(TestBackend::signIn) holds it before its id is returned.
     */
    private fun signUp(): Long = TestBackend.register(password = "secret1").also(TestBackend::signIn).userId

    /**
     * Reads the home page, flattens the child groups of every group into one list and returns the
     * collectionFlag of the entry with groupId; first throws if no entry has that id.
     */
    private suspend fun playlistFlag(groupId: Long) =
        pages.getFunctionPage(AudioPage.HOME_PAGE.code).data!!.childGroupList.flatMap { it.childGroupList }.first { it.groupId == groupId }.collectionFlag

    @After
    fun signOut() {
        TestBackend.signIn(null)
    }

    @Test
    fun collectionsBelongToTheirUser() = runBlocking {
        val userId = signUp()
        // Type 3 entries are playlists and type 2 entries sounds, as the trailing notes mark; the
        // reply maps each id to whether it was kept.
        val kept = collections.addOrUpdate(
            _CollectionAddOrUpdateRequest(
                listOf(
                    CollectionAddOrUpdateRequest(1101, 3, null, null, null, userId), // a playlist
                    CollectionAddOrUpdateRequest(101, 2, null, null, null, userId), // a sound
                    CollectionAddOrUpdateRequest(999, 2, null, null, null, userId), // no such audio
                ),
            ),
        ).data!!
        // The unknown id 999 comes back false rather than failing the whole request, so the other
        // two are still stored.
        assertEquals(mapOf(1101L to true, 101L to true, 999L to false), kept)
        assertEquals(listOf(1101L), collections.listAudioGroup().data!!.map { it.groupId })
        assertEquals(listOf(101L), collections.listSound().data!!.map { it.audioId })
        assertEquals(emptyList<Long>(), collections.listMusic().data!!.map { it.audioId })
        // The flag is an Int: 1 for the user who collected 1101, and 0 below for another user or a
        // guest.
        assertEquals(1, playlistFlag(1101))
        collections.cancel(CollectionCancelRequest(listOf(101)))
        assertEquals(emptyList<Long>(), collections.listSound().data!!.map { it.audioId })

        // A second fresh user replaces the first as the held one; nothing it reads may show the
        // first user's playlist.
        signUp()
        assertEquals(0, playlistFlag(1101))
        assertEquals(emptyList<Long>(), collections.listAudioGroup().data!!.map { it.groupId })

        TestBackend.signIn(null)
        assertEquals(0, playlistFlag(1101))
        // A guest can still read the home page, but cancel answers with the not-logged-in code, so
        // the check reads code instead of data.
        assertEquals(BackendCodes.NOT_LOGGED_IN, collections.cancel(CollectionCancelRequest(listOf(1101))).code)
    }
}
