/*
 * Sets up a MediaPlayer for music playback and can add a chain of audio effects to its session.
 * createPlayer sets the audio route and full volume. attachEffects reads the player's audio
 * session id and binds four effects to it. On success the caller owns the returned EnhancedEffects
 * and must call release on it. On failure, any effects already built are released and null is
 * returned.
 */
package com.dortemex.squirrelsleep.home.media

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.media.audiofx.Virtualizer
import android.os.Build
import android.util.Log

object EnhancedMediaPlayerFactory {
    private const val TAG = "EnhancedMediaPlayerFactory"

    /**
     * Holds the effects privately, so the only thing a holder can do with them is release them all
     * together.
     */
    data class EnhancedEffects(
        private val loudnessEnhancer: LoudnessEnhancer,
        private val bassBoost: BassBoost,
        private val equalizer: Equalizer,
        private val virtualizer: Virtualizer
    ) {
        fun release() {
            try {
                loudnessEnhancer.release()
                bassBoost.release()
                equalizer.release()
                virtualizer.release()
            } catch (error: Exception) {
                Log.e(TAG, "Error releasing enhanced effects", error)
            }
        }
    }

    fun createPlayer(): MediaPlayer {
        return MediaPlayer().apply {
            // AudioAttributes exist from API 21; older devices fall back to the stream type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                setAudioAttributes(audioAttributes)
            } else {
                @Suppress("DEPRECATION")
                setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            setVolume(1f, 1f)
        }
    }

    fun attachEffects(player: MediaPlayer): EnhancedEffects? {
        // These nullable copies let the catch block release whichever effects were built before a
        // later step threw.
        var createdLoudness: LoudnessEnhancer? = null
        var createdBassBoost: BassBoost? = null
        var createdEqualizer: Equalizer? = null
        var createdVirtualizer: Virtualizer? = null
        return try {
            val sessionId = player.audioSessionId

            val loudness = LoudnessEnhancer(sessionId).also { createdLoudness = it }.apply {
                setTargetGain(1_000) // about +10 dB
                enabled = true
            }

            // Priority 0 is passed to each effect constructor. A strength of 1000 is the top of
            // the BassBoost and Virtualizer range.
            val bassBoost = BassBoost(0, sessionId).also { createdBassBoost = it }.apply {
                setStrength(1_000)
                enabled = true
            }

            val equalizer = Equalizer(0, sessionId).also { createdEqualizer = it }.apply {
                enabled = true
                val bandCount = numberOfBands
                val range = bandLevelRange
                // For a range of -1500..1500 the midpoint is 0, which sets every band flat.
                val midpoint = ((range[0] + range[1]) / 2).toShort()
                for (band in 0 until bandCount) {
                    setBandLevel(band.toShort(), midpoint)
                }
            }

            val virtualizer = Virtualizer(0, sessionId).also { createdVirtualizer = it }.apply {
                setStrength(1_000)
                enabled = true
            }

            EnhancedEffects(
                loudnessEnhancer = loudness,
                bassBoost = bassBoost,
                equalizer = equalizer,
                virtualizer = virtualizer
            )
        } catch (error: Exception) {
            Log.e(TAG, "Failed to apply enhanced effects", error)
            createdLoudness?.release()
            createdBassBoost?.release()
            createdEqualizer?.release()
            createdVirtualizer?.release()
            // Null tells the caller to play without effects.
            null
        }
    }
}
