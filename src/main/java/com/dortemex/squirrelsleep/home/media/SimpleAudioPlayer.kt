/*
 * Plays audio from a file path or a raw resource through one MediaPlayer, and pauses or resumes it
 * as audio focus changes. play and setCompletionListener create the player lazily through
 * EnhancedMediaPlayerFactory. Its prepared listener attaches effects and starts playback, so play
 * only queues an asynchronous prepare. playResource instead drops the current player and starts
 * one built by MediaPlayer.create. release frees the player and effects and abandons focus, and
 * the next call builds a fresh player.
 */
package com.dortemex.squirrelsleep.home.media

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import java.io.IOException

class SimpleAudioPlayer(private var context: Context) {

    private var mediaPlayer: MediaPlayer? = null
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var focusChangeListener: AudioManager.OnAudioFocusChangeListener = SimpleAudioFocusChangeListener()
    /**
     * Effects attached on the most recent prepare, replaced on each prepare and released together
     * with the player.
     */
    private var effects: EnhancedMediaPlayerFactory.EnhancedEffects? = null
    /**
     * Kept so that players created later receive the same listener.
     */
    private var completionListener: MediaPlayer.OnCompletionListener? = null

    private fun createMediaPlayer(): MediaPlayer = EnhancedMediaPlayerFactory.createPlayer().apply {
        setOnPreparedListener { player ->
            onPlayerPrepared(this@SimpleAudioPlayer, this, player)
        }
        setOnCompletionListener(completionListener)
    }

    /**
     * Returns true only when focus is granted, asking for full gain on the music stream through
     * AudioFocusRequest from API 26 and the stream overload before it.
     */
    private fun requestAudioFocus(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val result = audioManager.requestAudioFocus(
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .setAudioAttributes(AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                    ).build()
            )
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            val result = audioManager.requestAudioFocus(
                focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    /**
     * Errors from stop or release are swallowed, so the fields are still cleared and focus is
     * still abandoned.
     */
    fun release() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } catch (_: Throwable) {}
        mediaPlayer = null
        try { effects?.release() } catch (_: Throwable) {}
        effects = null
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(focusChangeListener)
    }

    val isPlaying: Boolean get() = mediaPlayer?.isPlaying ?: false

    fun pause() {
        try { mediaPlayer?.pause() } catch (_: Throwable) {}
    }

    /**
     * Does nothing when focus is refused. reset puts the player back in the Idle state that
     * setDataSource needs. A bad path or unreadable source resets the player again so a later call
     * can start over.
     */
    fun play(path: String) {
        if (mediaPlayer == null) {
            mediaPlayer = createMediaPlayer()
        }
        if (requestAudioFocus()) {
            try {
                mediaPlayer?.stop()
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(path)
                mediaPlayer?.prepareAsync()
            } catch (e: IllegalArgumentException) {
                mediaPlayer?.reset()
            } catch (e: IOException) {
                mediaPlayer?.reset()
            }
        }
    }

    fun playResource(resId: Int) {
        // Using MediaPlayer.create to prepare
        release()
        // MediaPlayer.create returns a player that is already prepared, or null on failure, so it
        // is started directly once focus is granted.
        mediaPlayer = MediaPlayer.create(context, resId)
        mediaPlayer?.setOnPreparedListener { player ->
            onPlayerPrepared(this, player, player)
        }
        mediaPlayer?.setOnCompletionListener(completionListener)
        if (requestAudioFocus()) {
            mediaPlayer?.start()
        }
    }

    fun getPosition(): Int = try { mediaPlayer?.currentPosition ?: 0 } catch (_: Throwable) { 0 }

    /**
     * Requests focus again before starting, and does nothing with no player or one already
     * playing.
     */
    fun resume() {
        if (requestAudioFocus()) {
            try {
                if (mediaPlayer?.isPlaying != true) {
                    mediaPlayer?.start()
                }
            } catch (_: Throwable) {}
        }
    }

    /**
     * Applies the listener to the current player, creating one if needed, and stores it for
     * players made later.
     */
    fun setCompletionListener(lis: android.media.MediaPlayer.OnCompletionListener) {
        completionListener = lis
        if (mediaPlayer == null) {
            mediaPlayer = createMediaPlayer()
        }
        mediaPlayer?.setOnCompletionListener(lis)
    }

    companion object {
        /**
         * Both callers pass the same player as created and prepared. Earlier effects are released
         * first so only one set is held.
         */
        private fun onPlayerPrepared(
            owner: SimpleAudioPlayer,
            created: MediaPlayer,
            prepared: MediaPlayer
        ) {
            try { owner.effects?.release() } catch (_: Throwable) {}
            owner.effects = EnhancedMediaPlayerFactory.attachEffects(created)
            prepared.start()
        }
    }

    private inner class SimpleAudioFocusChangeListener : AudioManager.OnAudioFocusChangeListener {
        /**
         * Regaining focus resumes playback, and transient or permanent loss pauses it; other
         * changes, such as duck requests, are ignored.
         */
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> resume()
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS -> pause()
            }
        }
    }
}
