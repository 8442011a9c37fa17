/*
 * Runs a bound Android service that exposes music playback to clients through the binder object
 * MediaServiceImpl. Every binder call forwards to one MusicControl instance held in mc. onCreate
 * builds mc, the SimpleAudioPlayer and the notification manager. onBind hands out a single binder
 * that is reused across binds. onDestroy releases the player state and clears the binder. Because
 * mc is lateinit, binder calls only work after onCreate has run.
 */
package com.dortemex.squirrelsleep.home.media

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.dortemex.squirrelsleep.home.model.AudioConfig

class MediaService : Service() {
    private var binder: IBinder? = null
    private var notificationManager: NotificationManager? = null
    private var audioPlayer: SimpleAudioPlayer? = null
    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException, which
     * every binder method would hit.
     */
    private lateinit var mc: MusicControl
    
    companion object {
        private const val NOTIFICATION_ID = 1
        const val NOTIFICATION_TITLE_KEY = "notification_title"
        const val NOTIFICATION_NAME_KEY = "notification_name"
    }
    
    /**
     * Inner class so each override can reach the service's mc; the methods add almost no logic
     * beyond null handling and type conversion.
     */
    inner class MediaServiceImpl : IMediaService.Stub() {
        
        override fun playPreviousByMode(): Boolean {
            return mc.playPreviousByMode()
        }
        
        override fun playAt(index: Int): Boolean {
            return mc.playAt(index)
        }
        
        override fun startPlayback(): Boolean {
            return mc.startPlayback()
        }

        override fun getBandFrequencies(): IntArray {
            return mc.getBandFrequencies()
        }
        
        /**
         * A null config returns false without calling mc.
         */
        override fun playMusic(config: AudioConfig?): Boolean {
            if (config == null) {
                return false
            }
            return mc.playMusic(config)
        }
        
        override fun getPlayState(): Int {
            return mc.getPlayState()
        }
        
        override fun getCachedProgress(): Int {
            return mc.getCachedProgress()
        }
        
        override fun getPosition(): Int {
            return mc.getPosition()
        }
        
        override fun getPlayMode(): Int {
            return mc.getPlayMode()
        }
        
        override fun getDuration(): Int {
            return mc.getDuration()
        }
        
        override fun getCurrentMusic(): AudioConfig? {
            return mc.getCurrentMusic()
        }
        
        override fun seekToPercent(percent: Int): Boolean {
            return mc.seekToPercent(percent)
        }
        
        override fun playById(audioId: Long): Boolean {
            return mc.playById(audioId)
        }
        
        override fun setVolume(volume: Int) {
            mc.volume = volume
        }
        
        override fun setPlayMode(mode: Int) {
            mc.setPlayMode(mode)
        }

        override fun pause(): Boolean {
            return mc.pause()
        }

        /**
         * Mapped to playNextOnCompletion, so a client's next follows the same rules as that
         * method.
         */
        override fun next(): Boolean {
            return mc.playNextOnCompletion()
        }
        
        override fun replaceCurrent(config: AudioConfig?) {
            // A null config throws NullPointerException, unlike playMusic and prepareFile, which accept
            // null.
            mc.replaceCurrent(config!!)
        }
        
        override fun getCurrentAudioId(): Long {
            // Return ID of current music
            if (mc.getCurrentMusic() == null) {
                // -1L marks that no track is current; otherwise the current track's audioId is
                // returned.
                return -1L
            }
            return mc.getCurrentMusic()!!.audioId
        }
        
        override fun setEqualizerBands(bandLevels: IntArray) {
            mc.setEqualizerBands(bandLevels)
        }
        
        override fun clearPlayback() {
            mc.clearPlayback()
        }
        
        override fun prepare(path: String) {
            mc.prepare(path)
        }
        
        override fun prepareFile(config: AudioConfig?, path: String) {
            // A null config makes the whole call a no-op, so the path is ignored as well.
            if (config != null) {
                mc.prepareFile(config, path)
            }
        }
        
        override fun getPlaylist(): List<AudioConfig> {
            // Drops null entries from mc's list, so [a, null, b] reaches the client as [a, b].
            return mc.getPlaylist().filterNotNull()
        }

        override fun setPlaylist(playlist: List<AudioConfig>) {
            // Passes mc a new mutable list copied from the client's list, since MusicControl takes
            // a mutable list.
            mc.setPlaylist(playlist.toMutableList())
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // Created on the first bind; later binds get the same instance until onDestroy sets it to
        // null.
        if (binder == null) {
            binder = MediaServiceImpl()
        }
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        audioPlayer = SimpleAudioPlayer(this)
        mc = MusicControl()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the MusicControl player before the SimpleAudioPlayer, then drops the binder
        // reference.
        mc.releasePlayer()
        audioPlayer?.release()
        binder = null
    }
}
