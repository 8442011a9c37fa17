/*
 * Checks SleepAudio's file deletion against real files written under the Robolectric app's files
 * directory.
 */
package com.sz.sleep.api.entity

import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SleepAudioTest {
    /** Deleting a recording removes its clip and its waveform picture. */
    @Test
    fun deletingARecordingRemovesItsFiles() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "sleep/1/Snoring").apply { mkdirs() }
        val clip = File(dir, "1.aac").apply { writeBytes(ByteArray(16)) }
        val wave = File(dir, "1.png").apply { writeBytes(ByteArray(16)) }
        // The clip and wave paths given here are the files the delete calls must remove, after
        // which hasValidAudioFile must also report false.
        val audio = SleepAudio(1L, "01:00", 2_000L, clip.path, 16L, 2, 40.0, wave.path)

        // && runs deleteWaveFile only when deleteAudioFile returns true.
        assertTrue(audio.deleteAudioFile() && audio.deleteWaveFile())

        assertFalse(clip.exists() || wave.exists() || audio.hasValidAudioFile())
    }
}
