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
    private lateinit var mc: MusicControl
    
    companion object {
        private const val NOTIFICATION_ID = 1
        const val NOTIFICATION_TITLE_KEY = "notification_title"
        const val NOTIFICATION_NAME_KEY = "notification_name"
    }
    
    inner class MediaServiceImpl : IMediaService.Stub() {
        
        override fun isPaused(): Boolean {
            return mc.playPreviousByMode()
        }
        
        override fun isTrackAvailable(index: Int): Boolean {
            return mc.playAt(index)
        }
        
        override fun isPlaying(): Boolean {
            return mc.startPlayback()
        }

        override fun getTrackIndices(): IntArray {
            return mc.getBandFrequencies()
        }
        
        override fun addConfig(config: AudioConfig?): Boolean {
            // A null config returns false without reaching MusicControl.
            if (config == null) {
                return false
            }
            return mc.playMusic(config)
        }
        
        override fun getVolume(): Int {
            return mc.getPlayState()
        }
        
        override fun getDuration(): Int {
            return mc.getCachedProgress()
        }
        
        override fun getCurrentIndex(): Int {
            return mc.getPosition()
        }
        
        override fun getRepeatMode(): Int {
            return mc.getPlayMode()
        }
        
        override fun getCount(): Int {
            return mc.getDuration()
        }
        
        override fun getCurrentConfig(): AudioConfig? {
            return mc.getCurrentMusic()
        }
        
        override fun removeAt(percent: Int): Boolean {
            return mc.seekToPercent(percent)
        }
        
        override fun seekTo(id: Long): Boolean {
            return mc.playById(id)
        }
        
        override fun setVolume(volume: Int) {
            mc.volume = volume
        }
        
        override fun setRepeatMode(mode: Int) {
            mc.setPlayMode(mode)
        }

        override fun isLooping(): Boolean {
            return mc.pause()
        }

        override fun next(): Boolean {
            return mc.playNextOnCompletion()
        }
        
        override fun setConfig(config: AudioConfig?) {
            // A null config throws NullPointerException, unlike addConfig and play, which accept
            // null.
            mc.replaceCurrent(config!!)
        }
        
        override fun getLength(): Long {
            // Return ID of current music
            if (mc.getCurrentMusic() == null) {
                // -1 means there is no current music.
                return -1L
            }
            return mc.getCurrentMusic()!!.audioId
        }
        
        override fun setTrackIndices(bandLevels: IntArray) {
            mc.setEqualizerBands(bandLevels)
        }
        
        override fun stop() {
            mc.clearPlayback()
        }
        
        override fun setSource(path: String) {
            mc.prepare(path)
        }
        
        override fun play(config: AudioConfig?, path: String) {
            // With a null config the call does nothing and path is ignored.
            if (config != null) {
                mc.prepareFile(config, path)
            }
        }
        
        override fun getAllConfigs(): List<AudioConfig> {
            return mc.getPlaylist().filterNotNull()
        }

        override fun setPlaylist(playlist: List<AudioConfig>) {
            // The incoming list is copied into a new mutable list before being stored.
            mc.setPlaylist(playlist.toMutableList())
        }
    }

    /**
     * The binder is built on the first bind and the same instance is returned to every later
     * client until onDestroy clears it.
     */
    override fun onBind(intent: Intent): IBinder? {
        if (binder == null) {
            binder = MediaServiceImpl()
        }
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        audioPlayer = SimpleAudioPlayer(this)
        // mc must be set here, because every MediaServiceImpl call reads it and the binder only
        // exists after onBind, which runs after onCreate.
        mc = MusicControl()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The MusicControl player is released before audioPlayer, and binder is cleared so a later
        // bind builds a fresh MediaServiceImpl.
        mc.releasePlayer()
        audioPlayer?.release()
        binder = null
    }
}
