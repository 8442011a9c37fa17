package com.dortemex.squirrelsleep.home.media

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.dortemex.squirrelsleep.home.model.AudioConfig

/**
 * The app's one way to the player: HomeActivity binds MediaService through register, and every
 * screen then drives playback through these calls. Before the service is connected the calls do
 * nothing and the queries report "nothing playing".
 *
 * The IMediaService methods carry the names of the MusicControl calls behind them (see
 * MediaService.MediaServiceImpl), except next, which reaches playNextOnCompletion.
 */
object MediaManager {
    val instance: MediaManager get() = this

    private var service: IMediaService? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = IMediaService.Stub.asInterface(binder)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    fun register(activity: Activity) {
        activity.bindService(Intent(activity, MediaService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    fun unregister(activity: Activity) {
        service = null
        activity.unbindService(connection)
    }

    /** The queue, MusicControl.getPlaylist; null while not connected. */
    val playlist: List<AudioConfig>? get() = service?.playlist

    fun getCurrentPlaylist(): List<AudioConfig>? = playlist

    fun getCurrentMediaData(): List<AudioConfig>? = playlist

    /** Playback position in ms (MusicControl.getPosition). */
    fun currentPosition(): Int = service?.position ?: 0

    fun currentAudio(): AudioConfig? = service?.currentMusic

    /** -2 no playlist, -1 error, 2 preparing, 3 playing, 4 paused (MusicControl.getPlayState). */
    fun playState(): Int = service?.playState ?: -2

    /** Replaces the queue; the playing track keeps its place if it is in the new list. */
    fun setSubList(list: List<AudioConfig>) {
        service?.setPlaylist(list)
    }

    /** Plays the list from its first track (MusicControl.setPlaylist + prepareFile). */
    fun playList(list: MutableList<AudioConfig>, path: String) {
        val service = service ?: return
        service.setPlaylist(list)
        service.prepareFile(list.firstOrNull(), path)
    }

    /** Plays the queue's track at index, or resumes it if it is the current one (MusicControl.playAt). */
    fun playAt(index: Int) {
        service?.playAt(index)
    }

    fun seekTo(index: Int) = playAt(index)

    /** Next track by play mode (MusicControl.playNextOnCompletion). */
    fun next() {
        service?.next()
    }

    /** Previous track by play mode (MusicControl.playPreviousByMode). */
    fun previous() {
        service?.playPreviousByMode()
    }

    fun rewind() = previous()

    /** Resumes playback (MusicControl.startPlayback): the play button. */
    fun resume() {
        service?.startPlayback()
    }

    /** Pauses playback (MusicControl.pause): the pause button, and an emptied sound list. */
    fun pause() {
        service?.pause()
    }

    /** Stops and drops the current track (MusicControl.clearPlayback). */
    fun stop() {
        service?.clearPlayback()
    }

    /** 1 list loop, 2 sequential, 3 shuffle, 4 single loop. */
    fun setPlayMode(mode: Int) {
        service?.playMode = mode
    }

    fun getPlayMode(): Int = service?.playMode ?: 1
}
