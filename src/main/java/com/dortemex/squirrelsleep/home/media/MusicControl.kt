/*
 * Plays a list of AudioConfig tracks through a MediaPlayerProxy, keeping the current index, the
 * play mode and an integer playState that nearly every method checks before it acts and updates
 * afterwards. A track change goes through selectTrack, which resets the player and starts
 * asynchronous preparation; the prepared listener then starts the audio, records history and sets
 * state 3. When a track ends, onCompletion hands over to playNextOnCompletion, which picks the
 * next track by play mode. Audio focus is requested before preparing or playing and abandoned on
 * release or clear, and focus changes pause or resume playback. Each played track is saved per
 * user as JSON in an MMKV-backed string, and equalizer and bass boost effects attach to the
 * player's audio session.
 */
package com.dortemex.squirrelsleep.home.media

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.MMKVStringDelegate
import com.dortemex.squirrelsleep.core.ext.audioManager
import com.dortemex.squirrelsleep.core.network.config_moshi.listType
import com.dortemex.squirrelsleep.core.network.config_moshi.mapType
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.home.media.model.MediaPlayHistory
import com.dortemex.squirrelsleep.home.model.AudioConfig
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.util.Random
import kotlin.math.abs

/**
 * The instance registers itself as the player's completion listener in init, so every finished
 * track arrives at onCompletion.
 */
class MusicControl : MediaPlayer.OnCompletionListener {

    /**
     * Entries may be null, but selectTrack and indexOfAudioId dereference them with !!, so a null
     * entry throws when either one reaches it.
     */
    private val playlist = mutableListOf<AudioConfig?>()
    /**
     * -1 means no track is selected; setPlaylist, releasePlayer and clearPlayback can set it back
     * to -1.
     */
    private var currentIndex: Int = -1

    // 1: list loop, 2: sequential, 3: shuffle, 4: repeat current
    private var playMode: Int = 1
    /**
     * Set by selectTrack, playMusic, prepareFile and replaceCurrent, and cleared to null by
     * clearPlayback.
     */
    private var currentMusic: AudioConfig? = null

    // -2: no playlist, -1: error, 2: preparing, 3: playing, 4: paused
    private var playState: Int = -2
    /**
     * Returned by isPlaying; only setPlayingFlag writes it, making it true exactly when playState
     * was 3 at the last refreshPlayingFlag call.
     */
    private var playing: Boolean = false
    private val player = MediaPlayerProxy()
    /**
     * Buffered percentage reported by the proxy's progress listener; selectTrack resets it to 0
     * for each new track.
     */
    private var cachedProgress = 0

    // Player volume in percent (0..100), applied to both channels.
    var volume: Int = 100
        set(value) {
            field = value
            // Example: 50 gives 0.5f on each channel; the value is not clamped, so callers keep it
            // within 0..100.
            player.setVolume(value / 100f, value / 100f)
        }
    private val invalidIndex = -1
    /**
     * May be null; requestAudioFocus then compares a null result with GRANTED and returns false,
     * which blocks every prepare and play call that asks for focus.
     */
    private val audioManager = Utils.getApp().audioManager()
    private val random = Random()
    private var bassBoost: BassBoost? = null
    private var equalizerEffect: Equalizer? = null

    /**
     * Built only on API 26 and above; every focusRequest!! below sits behind the same version
     * check.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private var focusRequest: AudioFocusRequest? = null

    /**
     * The focus request's callback reads focusListener when a change arrives, not when the request
     * is built, so a listener installed later with setFocusListener also receives API 26+ focus
     * changes.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(
                        AudioAttributes.Builder().apply {
                            setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        }.build()
                    )
                    .setOnAudioFocusChangeListener { focusChange ->
                        this@MusicControl.focusListener?.onAudioFocusChange(focusChange)
                    }
                    .build()
        }
        // Configured once for the player's lifetime: no audio caching, a partial wake lock to keep
        // the CPU running during playback, and the music content type.
        player.setCacheAudio(false)
        player.setWakeMode(Utils.getApp(), PowerManager.PARTIAL_WAKE_LOCK)
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        player.setOnCompletionListener(this)
        player.setProgressListener(object : MediaPlayerProxy.OnCachedProgressUpdateListener {
            override fun onProgress(percent: Int) {
                cachedProgress = percent
            }
        })
        // Preparation is asynchronous, so playback begins here; every successful selectTrack,
        // prepare or prepareFile therefore ends in playback and a history entry once the source is
        // ready.
        player.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                player.start()
                currentMusic?.let {
                    recordHistory(it)
                }
                playState = 3
            }
        })
        // Seeds the generator used by randomIndex for shuffle mode.
        random.setSeed(System.currentTimeMillis())
    }

    /**
     * Default focus handler; it is also what focus is requested with before API 26, so replacing
     * it through setFocusListener changes which listener gets registered.
     */
    private var focusListener: AudioManager.OnAudioFocusChangeListener? =
        object : AudioManager.OnAudioFocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
                when (focusChange) {
                    //长时间失去音频焦点
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        // Permanent loss gives up focus before pausing; transient loss only pauses
                        // and keeps the request, so a later AUDIOFOCUS_GAIN resumes through
                        // startPlayback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            audioManager?.abandonAudioFocusRequest(focusRequest!!)
                        } else {
                            audioManager?.abandonAudioFocus(focusListener)
                        }
                        pause()
                    }
                    //短暂失去音频焦点
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        pause()
                    }
                    //已经恢复音频焦点
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        // startPlayback asks for focus again and refuses while a track is
                        // preparing, in error or without a playlist.
                        startPlayback()
                    }


                }
            }
        }

    /**
     * Returns true only when the system grants focus; a denied request makes prepare and every
     * play method stop early.
     */
    private fun requestAudioFocus(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val result = audioManager?.requestAudioFocus(focusRequest!!)
            result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            val result =
                audioManager?.requestAudioFocus(
                    focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    private fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager?.abandonAudioFocusRequest(focusRequest!!)
        } else {
            audioManager?.abandonAudioFocus(focusListener)
        }
    }

    /**
     * Loads an arbitrary path without touching the index or currentMusic; state 2 is set only
     * after prepareAsync succeeds, and an IOException is just logged, leaving playState as it was.
     */
    fun prepare(path: String?) {
        if (!requestAudioFocus()) {
            return
        }
        try {
            player.stop()
            player.reset()
            player.setDataSource(path)
            player.prepareAsync()
            playState = 2
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }

    /**
     * 设置播放模式
     */
    fun setPlayMode(mode: Int) {
        playMode = mode
    }

    /**
     * Replaces the list but keeps the current track's position by audioId. Example: currentMusic
     * id 7 at position 2 of the new list gives currentIndex 2, and an id that is missing gives -1.
     * When currentMusic is null, the first null entry matches because both sides compare as null.
     */
    fun setPlaylist(playlist: List<AudioConfig?>) {
        this.playlist.clear()
        this.playlist.addAll(playlist)
        val newIndex = if (playlist.isNotEmpty()) {
            val currentMusic = currentMusic
            val playingIndex =
                playlist.indexOfFirst { it?.audioId == currentMusic?.audioId }
            if (playingIndex != -1) {
                playingIndex
            } else {
                invalidIndex
            }
        } else {
            playState = -2
            invalidIndex
        }
        currentIndex = newIndex
    }

    /**
     * Wraps one step past either end. Example with 5 tracks: -1 becomes 4 and 5 becomes 0; with an
     * empty list, -1 stays -1.
     */
    private fun wrapIndex(index: Int): Int {
        var target = index
        if (target < 0) {
            target = playlist.size - 1
        }
        if (target >= playlist.size) {
            target = 0
        }
        return target
    }

    /**
     * Rejects indices outside the list and any change while a track is still preparing (state 2).
     * Otherwise it resets the player and starts async preparation, so onPrepared begins playback
     * without a separate start call.
     */
    fun selectTrack(index: Int): Boolean {
        if (index !in playlist.indices) {
            return false
        }
        if (playState == 2) {
            return false
        }
        currentIndex = index
        cachedProgress = 0
        player.reset()
        // The !! throws if the playlist holds null at this index.
        val music = playlist[index]!!
        val path = music.audioUrl
        // With an empty URL no source is set and playState becomes -1, but the index
        // and current music still move.
        if (!TextUtils.isEmpty(path)) {
            try {
                player.setDataSource(path)
                player.prepareAsync()
                playState = 2
            } catch (e: Exception) {
                playState = -1
                LogUtils.e(e.stackTraceToString())
                return false
            }
        } else {
            playState = -1
        }
        // currentMusic follows currentIndex here, so callers that set currentIndex before calling
        // get a matching currentMusic.
        currentMusic = playlist[currentIndex]
        refreshPlayingFlag()
        return true
    }

    /**
     * Right after selectTrack has set state 2, this returns false at the first check, and playback
     * then starts from onPrepared instead. The error checks come after the focus request, so focus
     * can be taken even when this returns false.
     */
    fun startPlayback(): Boolean {
        if (playState == 2) {
            return false
        }
        if (!requestAudioFocus()) {
            return false
        }
        if (playState == -1 || playState == -2) {
            return false
        }
        player.start()
        playState = 3
        recordHistory(currentMusic)
        refreshPlayingFlag()
        return true
    }

    /**
     * Mode 1 wraps backwards, mode 2 replays the first track instead of wrapping past index 0,
     * mode 3 jumps to a random track and mode 4 reloads the current one.
     */
    fun playPreviousByMode(): Boolean {
        when (playMode) {
            1 -> {
                // playPreviousByMode steps backwards, the mirror of playNextOnCompletion.
                return playPrevious()
            }

            2 -> {
                if (currentIndex == 0) {
                    return selectTrack(currentIndex)
                }
                return playPrevious()
            }

            3 -> {
                // randomIndex returns -1 only for an empty list; index 0 is then tried, and
                // selectTrack rejects it.
                val prevIndex = randomIndex()
                currentIndex = if (prevIndex != -1) prevIndex else 0
                return if (!selectTrack(currentIndex)) {
                    false
                } else {
                    startPlayback()
                }
            }

            4 -> {
                // The result of selectTrack is not checked; startPlayback decides the return value
                // on its own.
                selectTrack(currentIndex)
                return startPlayback()
            }

            else -> {
                return false
            }
        }
    }


    /**
     * Asking for the index already selected resumes the loaded source without reloading it, and
     * returns true even when it is already playing or still preparing. Any other index loads a new
     * track.
     */
    fun playAt(index: Int): Boolean {
        if (!requestAudioFocus()) {
            return false
        }
        if (currentIndex == index) {
            if (!player.isPlaying && playState != 2) {
                player.start()
                playState = 3
                currentMusic = playlist[currentIndex]
                recordHistory(currentMusic)
                refreshPlayingFlag()
            }
            return true
        }
        if (!selectTrack(index)) {
            return false
        }
        return startPlayback()
    }

    /**
     * The same as playAt, but found by audioId; when the id is already current, currentIndex is
     * re-synced to the id's first position before resuming.
     */
    fun playById(audioId: Long): Boolean {
        if (!requestAudioFocus()) {
            return false
        }
        val index = indexOfAudioId(playlist, audioId)
        if (index == -1) {
            return false
        }
        val current = currentMusic
        if (current != null && current.audioId == audioId) {
            currentIndex = index
            if (!player.isPlaying && playState != 2) {
                player.start()
                playState = 3
                currentMusic = playlist[currentIndex]
                recordHistory(currentMusic)
                refreshPlayingFlag()
            }
            return true
        }
        if (!selectTrack(index)) {
            return false
        }
        return startPlayback()
    }


    /**
     * 播放下一首
     */
    fun playNext(): Boolean {
        // Refuses when there is no playlist (state -2). Example: 3 tracks at index 2 move to index
        // 0.
        if (playState == -2) {
            return false
        }
        currentIndex = wrapIndex(currentIndex + 1)
        if (!selectTrack(currentIndex)) {
            return false
        }
        return startPlayback()
    }

    /**
     * 播放完成
     */
    fun playNextOnCompletion(): Boolean {
        // Called from onCompletion; the return value reports whether a new track could be started
        // right away.
        if (playlist.isNotEmpty()) {
            when (playMode) {
                1 -> {
                    return playNext()
                }
                2 -> {
                    // In sequential mode the last track does not wrap to the start; playback stops
                    // there instead.
                    if (currentIndex == playlist.size - 1) {
                        // The state becomes paused at the end of the list, so startPlayback can
                        // restart the finished source later.
                        playState = 4
                        refreshPlayingFlag()
                        return false
                    }
                    return playNext()
                }
                3 -> {
                    val prevIndex = randomIndex()
                    currentIndex = if (prevIndex != -1) prevIndex else 0
                    return if (!selectTrack(currentIndex)) {
                        false
                    } else {
                        startPlayback()
                    }
                }

                4 -> {
                    selectTrack(currentIndex)
                    return startPlayback()
                }
                else -> {
                    return false
                }
            }
        } else {
            // With an empty playlist the finished source is simply started again.
            player.start()
            return true
        }
    }

    /**
     * 播放上一首
     */
    fun playPrevious(): Boolean {
        // Example: 3 tracks at index 0 move to index 2; with currentIndex -1 the target -2 also
        // wraps to the last track.
        if (playState == -2) {
            return false
        }
        currentIndex = wrapIndex(currentIndex - 1)
        if (!selectTrack(currentIndex)) {
            return false
        }
        return startPlayback()
    }

    /**
     * Stop and reset run inside runCatching, so a player in any state can take a new source.
     * currentMusic is set before the source is, and any exception sets state -1. currentIndex is
     * left unchanged.
     */
    fun prepareFile(music: AudioConfig, path: String) {
        if (!requestAudioFocus()) {
            return
        }
        try {
            runCatching {
                player.stop()
                player.reset()
            }
            currentMusic = music
            player.setDataSource(music.audioUrl)
            player.prepareAsync()
            playState = 2
            refreshPlayingFlag()
        } catch (e: Exception) {
            e.printStackTrace()
            playState = -1
            refreshPlayingFlag()
        }
    }

    /**
     * 播放音乐
     */
    fun playMusic(music: AudioConfig): Boolean {
        // An id that is not in the playlist yields -1, which selectTrack rejects. On success the
        // given object, not the playlist entry, becomes currentMusic, and playback starts once
        // onPrepared runs.
        val index = indexOfAudioId(playlist, music.audioId)
        if (!selectTrack(index)) {
            return false
        } else {
            currentMusic = music
            return true
        }
    }


    /**
     * Requires currentIndex to be within the playlist; at -1 the assignment throws
     * IndexOutOfBoundsException.
     */
    fun replaceCurrent(music: AudioConfig?) {
        playlist[currentIndex] = music
        currentMusic = music
    }

    /**
     * Leaves playState, currentIndex and currentMusic unchanged.
     */
    fun resetPlayer() {
        player.stop()
        player.reset()
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    fun getCurrentMusic(): AudioConfig? {
        return currentMusic
    }

    /**
     * Returns the backing mutable list itself, so callers see every later change made here.
     */
    fun getPlaylist(): List<AudioConfig?> {
        return playlist
    }

    fun getPlayMode(): Int {
        return playMode
    }

    fun getPlayState(): Int {
        return playState
    }

    /**
     * @return the position
     */
    fun getPosition(): Int {
        // Reads the player only while playing or paused; any other state, including preparing,
        // reports 0.
        return if (playState == 3 || playState == 4) {
            player.currentPosition
        } else {
            0
        }
    }

    /**
     * @return the total duration of file
     */
    fun getDuration(): Int {
        // Unlike getPosition, this also queries the player while preparing (state 2).
        if (playState == -1 || playState == -2) {
            return 0
        }
        return player.duration
    }


    fun isPlaying(): Boolean {
        return playing
    }

    /**
     * When not playing, it still attempts pause with failures swallowed, then returns false and
     * leaves playState unchanged.
     */
    fun pause(): Boolean {
        if (playState != 3) {
            runCatching {
                player.pause()
            }
            return false
        }
        player.pause()
        playState = 4
        refreshPlayingFlag()
        return true
    }

    /**
     * Releases the player and empties the list, but playState and currentMusic keep their values.
     */
    fun releasePlayer() {
        player.stop()
        player.release()
        abandonAudioFocus()
        currentIndex = -1
        playlist.clear()
    }

    /**
     * Stops and resets with failures swallowed and drops focus; the playlist and playState are
     * kept.
     */
    fun clearPlayback() {
        runCatching {
            player.stop()
            player.reset()
        }
        currentMusic = null
        currentIndex = -1
        abandonAudioFocus()
    }

    /**
     * An id of -1 and a null list both give -1. Otherwise it returns the first matching position,
     * and a null entry met before a match throws.
     */
    fun indexOfAudioId(list: List<AudioConfig?>?, audioId: Long): Int {
        if (audioId == -1L) {
            return -1
        }
        list?.let {
            it.forEachIndexed { index, music ->
                if (audioId == music!!.audioId) {
                    return index
                }
            }
        }
        return invalidIndex
    }

    fun getCachedProgress(): Int {
        return cachedProgress
    }

    fun seekToPercent(progress: Int): Boolean {
        if (playState == -1 || playState == -2) {
            return false
        }
        // Example: 150 clamps to 100; 40 with a 200000 ms duration seeks to 0.4 × 200000 = 80000
        // ms.
        val total = clampPercent(progress).toFloat() / 100 * player.duration
        player.seekTo(total.toInt())
        return true
    }

    private fun clampPercent(progress: Int): Int {
        var value = progress
        if (value < 0) {
            value = 0
        } else if (value > 100) {
            value = 100
        }
        return value
    }

    private fun refreshPlayingFlag() {
        setPlayingFlag(playState)
    }

    private fun setPlayingFlag(state: Int) {
        playing = (state == 3)
    }

    fun setFocusListener(listener: AudioManager.OnAudioFocusChangeListener?) {
        focusListener = listener
    }

    fun getFocusListener(): AudioManager.OnAudioFocusChangeListener? {
        return focusListener
    }

    /**
     * Each input unit is 1/25 of the device's band level range. Example: a range of -1500..1500
     * gives 3000 / 25 = 120, so a band value of 5 is set to 600.
     */
    private fun createEqualizer(bands: IntArray): Equalizer {
        val audioSessionId = player.audioSessionId
        val equalizer = Equalizer(1, audioSessionId)
        val level: Int = (equalizer.bandLevelRange[1] - equalizer.bandLevelRange[0]) / 25
        for (i in bands.indices) {
            equalizer.setBandLevel(i.toShort(), (bands[i] * level).toShort())
        }
        return equalizer
    }

    /**
     * The previous effect is released first, so only one BassBoost stays attached to the current
     * session.
     */
    fun setBassBoost(strength: Int) {
        val audioSessionId = player.audioSessionId
        bassBoost?.release()
        val bass = BassBoost(0, audioSessionId)
        bassBoost = bass
        val settings = BassBoost.Settings()
        settings.strength = strength.toShort()
        bass.setProperties(settings)
        bass.setEnabled(true)
        bass.setParameterListener(object : BassBoost.OnParameterChangeListener {
            override fun onParameterChange(
                effect: BassBoost?,
                status: Int,
                param: Int,
                value: Short
            ) {
                LogUtils.d("重低音参数改变")
            }

        })
    }


    /**
     * The old equalizer is released before its replacement is created, so two never run on the
     * session at once.
     */
    fun setEqualizerBands(bandLevels: IntArray) {
        equalizerEffect?.release()
        val equalizer = createEqualizer(bandLevels)
        equalizerEffect = equalizer
        equalizer.setEnabled(true)
        equalizer.setParameterListener(object : Equalizer.OnParameterChangeListener {
            override fun onParameterChange(
                effect: Equalizer?,
                status: Int,
                param1: Int,
                param2: Int,
                value: Int
            ) {
                LogUtils.d("均衡器参数改变:" + status + "," + param1 + "," + param2 + "," + value)
            }

        })
    }

    /**
     * Opens a temporary equalizer at priority 0 just to read the band centers, which Equalizer
     * reports in milliHertz; dividing by 1000 gives Hz, and the effect is released before
     * returning.
     */
    fun getBandFrequencies(): IntArray {
        val audioSessionId = player.audioSessionId
        val equalizer = Equalizer(0, audioSessionId)
        val mNumberOfBands = equalizer.numberOfBands.toInt()
        val mFrequencys = IntArray(mNumberOfBands)
        for (i in 0 until mNumberOfBands) {
            mFrequencys[i] = equalizer.getCenterFreq(i.toShort()) / 1000
        }
        equalizer.release()
        return mFrequencys
    }

    /**
     * The remainder lies strictly between -size and size, so its absolute value is a valid index.
     * Example: nextInt -7 with 5 tracks gives -2, which becomes 2. The result can repeat the
     * current track.
     */
    private fun randomIndex(): Int {
        val size = playlist.size
        if (size == 0) {
            return -1
        }
        return abs(random.nextInt() % size)
    }

    /**
     * A duration of -1 is treated as an unusable source and clears playback; anything else
     * advances by play mode.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        if (mp != null && mp.duration == -1) {
            //无效的资源
            clearPlayback()
        } else {
            playNextOnCompletion()
        }
    }

    interface OnConnectCompletionListener {
        fun onConnected(service: IMediaService?)
    }

    /**
     * Loads the stored map of userId to history list, removes any earlier record for the same
     * audioId and appends a new one, so each list runs oldest to newest with at most one record
     * per track. If userData is null, the !! throws inside runCatching and nothing is written.
     */
    private fun recordHistory(music: AudioConfig?) {
        music ?: return
        runCatching {
            val map: MutableMap<Long, List<MediaPlayHistory>> = if (history.isEmpty()) {
                mutableMapOf()
            } else {
                moshi.adapter<Map<Long, List<MediaPlayHistory>>>(
                    mapType(
                        Long::class.javaObjectType,
                        listType(MediaPlayHistory::class.java)
                    )
                ).fromJson(history)!!.toMutableMap()
            }
            val list = map[UserConstants.userData!!.userId]
            list?.let {
                map[UserConstants.userData!!.userId] = it.filter { record ->
                    record.music.audioId != music.audioId
                }.plus(MediaPlayHistory(System.currentTimeMillis(), music))
            }
            if (list == null) {
                map[UserConstants.userData?.userId ?: -1L] = listOf(
                    MediaPlayHistory(System.currentTimeMillis(), music)
                )
            }
            map
        }.onSuccess { it ->
            LogUtils.d("musicPlayHistory", history)
            // The updated map is serialized back to JSON and stored, replacing the previous
            // string.
            history = moshi.adapter(Map::class.java).toJson(it)
        }.onFailure {
            LogUtils.e(it.stackTraceToString())
            // Malformed stored JSON wipes the history so the next call starts from an empty map;
            // other failures leave it untouched.
            if (it is JsonDataException) {
                history = ""
            }
        }
    }


    companion object {
        /**
         * Stored in MMKV under this key and shared by every MusicControl instance.
         */
        var history by MMKVStringDelegate("_music_play_history_")
    }
}
