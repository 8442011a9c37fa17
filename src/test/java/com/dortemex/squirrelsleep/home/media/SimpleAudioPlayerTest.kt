package com.dortemex.squirrelsleep.home.media

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import java.time.Duration

/** A night recording played from the report: starts once prepared, pauses, resumes where it was, reports its end. */
@RunWith(RobolectricTestRunner::class)
class SimpleAudioPlayerTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Clips whose end the player made by [countingPlayer] reported. */
    private var ended = 0

    private fun countingPlayer() = SimpleAudioPlayer(RuntimeEnvironment.getApplication()).apply { setCompletionListener { ended++ } }

    @Test
    fun recordingPlaysPausesResumesAndEnds() {
        val path = "/data/sleep/1/Snoring/1.aac"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(5_000, 100))
        val player = countingPlayer()

        player.play(path)
        assertFalse(player.isPlaying)
        idle(100)
        assertTrue(player.isPlaying)

        idle(2_000)
        player.pause()
        idle(1_000)
        assertEquals(2_000, player.getPosition())

        player.resume()
        idle(3_000)
        assertFalse(player.isPlaying)
        assertEquals(1, ended)
    }

    /** A recording deleted while still listed fails to open; the next one still plays and reports its end. */
    @Test
    fun aMissingRecordingLeavesThePlayerReadyForTheNext() {
        val gone = "/data/sleep/1/Snoring/gone.aac"
        val path = "/data/sleep/1/Snoring/2.aac"
        ShadowMediaPlayer.addException(DataSource.toDataSource(gone), IOException("no such file"))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1_000, 100))
        // as a device's player does: a call in a state that does not allow it throws
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE) }
        val player = countingPlayer()

        player.play(gone)
        player.play(path)
        idle(100)
        assertTrue(player.isPlaying)
        idle(1_500)
        assertEquals(1, ended)
    }

    /** Leaving the Report tab releases the player; a clip played on return still reports its end. */
    @Test
    fun aClipPlayedAfterReleaseStillReportsItsEnd() {
        val path = "/data/sleep/1/Snoring/3.aac"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1_000, 100))
        val player = countingPlayer()

        player.play(path)
        idle(100)
        player.release()
        player.play(path)
        idle(1_500)
        assertFalse(player.isPlaying)
        assertEquals(1, ended)
    }
}
