/*
 * Tests MediaManager against a MediaService created by Robolectric and bound through the shadow
 * application. ShadowMediaPlayer is given media info for each track's URL, so MediaPlayer prepares
 * each track with a fixed length. Time only moves when idle() advances the main looper, so
 * preparation, track ends and steps through the queue happen at those calls. playing() pairs the
 * current audio id with the play state; the pause and resume checks show 3 as playing and 4 as
 * paused.
 */
package com.dortemex.squirrelsleep.home.media

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.dortemex.squirrelsleep.TestActivities
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.Utils
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.network.config_moshi.listType
import com.dortemex.squirrelsleep.core.network.config_moshi.mapType
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.home.media.model.MediaPlayHistory
import com.dortemex.squirrelsleep.home.model.AudioConfig
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** Playback as the screens drive it: MediaManager -> bound MediaService -> MusicControl -> MediaPlayer. */
@RunWith(RobolectricTestRunner::class)
class MediaManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity
    /**
     * Three tracks with ids 1, 2 and 3; tests compare against these ids.
     */
    private val a = track(1)
    private val b = track(2)
    private val c = track(3)

    /**
     * Each track gets TRACK_MS of length and no preparation delay in the shadow player. Without
     * registered info the shadow player has nothing to prepare for that URL.
     */
    private fun track(id: Long) = AudioConfig(
        "", id, "", 0, 0, 1, "https://media.test/$id.mp3", "", "", "", "", 60, "", 0, "", "", 0, "",
        "track $id", "", 0
    ).also { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.audioUrl), ShadowMediaPlayer.MediaInfo(TRACK_MS, 0)) }

    /**
     * Runs the main looper's tasks due within ms of simulated time; 0 runs only what is already
     * due.
     */
    private fun idle(ms: Int = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms.toLong()))

    private fun playing() = MediaManager.currentAudio()?.audioId to MediaManager.playState()

    @Before
    fun bindService() {
        MMKV.initialize(app)
        Utils.init(app)
        // The service is created directly and its binder handed to the shadow application, so a
        // bindService for MediaService connects to this instance.
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaService::class.java), service.onBind(Intent())
        )
        activity = TestActivities.build(Activity::class.java).setup().get()
        MediaManager.register(activity)
        // Lets the service connection be delivered before any test calls MediaManager.
        idle()
    }

    @After
    fun unbind() {
        // Unregisters while the activity still exists, then stops it.
        MediaManager.unregister(activity)
        TestActivities.stopAll()
    }

    @Test
    fun queueStepsBothWaysAndWrapsAround() {
        MediaManager.setSubList(listOf(a, b, c))
        MediaManager.setPlayMode(1)
        // seekTo(0) starts the first entry of the sublist, track 1.
        MediaManager.seekTo(0)
        idle()
        assertEquals(1L to 3, playing())

        MediaManager.next(); idle()
        MediaManager.next(); idle()
        // Two steps forward reach track 3; one more wraps to track 1, and previous from track 1
        // wraps back to track 3.
        assertEquals(3L to 3, playing())
        MediaManager.next(); idle()
        assertEquals(1L to 3, playing())
        MediaManager.previous(); idle()
        assertEquals(3L to 3, playing())

        MediaManager.pause()
        // Pause and resume show at once, without idling.
        assertEquals(3L to 4, playing())
        MediaManager.resume()
        assertEquals(3L to 3, playing())
    }

    @Test
    fun editedQueueKeepsTheCurrentTrackPlaying() {
        MediaManager.setSubList(listOf(a, b, c))
        MediaManager.playAt(1)
        // Plays half the track, so the recorded position is not zero.
        idle(TRACK_MS / 2)
        val position = MediaManager.currentPosition()

        // the queue screen removes track 1: the list shrinks and the same track is asked for again
        MediaManager.setSubList(listOf(b, c))
        // Index 0 of the new list is track 2, the one already playing; the assertions require it
        // to keep playing from the same position and not restart.
        MediaManager.seekTo(0)
        idle()

        assertEquals(2L to 3, playing())
        assertEquals(listOf(b, c), MediaManager.getCurrentPlaylist())
        assertEquals(position.toLong(), MediaManager.currentPosition().toLong())
    }

    @Test
    fun endOfTrackFollowsThePlayMode() {
        MediaManager.setSubList(listOf(a, b))
        // In mode 4 the end of a track starts the same track again; after switching to mode 1,
        // each end advances and wraps from 2 back to 1.
        MediaManager.setPlayMode(4)
        MediaManager.seekTo(0)
        idle()
        // The extra 10 ms lets the 60 000 ms track reach its end.
        idle(TRACK_MS + 10)
        assertEquals(1L to 3, playing())

        MediaManager.setPlayMode(1)
        idle(TRACK_MS + 10)
        assertEquals(2L to 3, playing())
        idle(TRACK_MS + 10)
        assertEquals(1L to 3, playing())
    }

    @Test
    fun stopEndsPlaybackForGood() {
        MediaManager.playList(mutableListOf(a, b), "")
        idle()
        assertEquals(1L to 3, playing())

        MediaManager.stop()
        // Three track lengths pass with nothing restarting playback.
        idle(3 * TRACK_MS)

        assertNull(MediaManager.currentAudio())
    }

    @Test
    fun historyKeepsEachTrackOncePerUserNewestLast() {
        // User 7 plays 1, 2, then 1 again after wrapping, so its history keeps each track once
        // with the newest last: [2, 1]. User 8 then plays 2 alone.
        UserConstants.userData = user(7)
        MediaManager.setSubList(listOf(a, b))
        MediaManager.seekTo(0); idle()
        MediaManager.next(); idle()
        MediaManager.next(); idle()
        UserConstants.userData = user(8)
        MediaManager.next(); idle()

        // MusicControl.history is JSON mapping each user id to that user's list.
        val history = moshi.adapter<Map<Long, List<MediaPlayHistory>>>(
            mapType(Long::class.javaObjectType, listType(MediaPlayHistory::class.java))
        ).fromJson(MusicControl.history)!!
        assertEquals(listOf(2L, 1L), history.getValue(7).map { it.music.audioId })
        assertEquals(listOf(2L), history.getValue(8).map { it.music.audioId })
    }

    /**
     * Only the token and one numeric field change with id; the history test expects entries under
     * the key id.
     */
    private fun user(id: Long) = LoginUserData(
        0, "", 0, "", 0, 0, 0, 0, "", 0, "", 0, emptyList(), 0, 0, emptyList(), "", "token$id", "", 0, id, 2, 0
    )

    private companion object {
        // One minute per track, in milliseconds.
        const val TRACK_MS = 60_000
    }
}
