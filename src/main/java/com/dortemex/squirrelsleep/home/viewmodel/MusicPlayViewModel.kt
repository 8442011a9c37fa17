/*
 * Mirrors the shared MediaManager player into observable state and holds the play queue, the
 * playlist and a shutdown countdown for the UI. A coroutine started in init polls the player every
 * 500 ms and writes the position, the current audio and a playing flag into state flows. The
 * countdown in setShutDownTime waits on that playing flag before it starts. The queue is an
 * (index, list) pair that is posted whole on each change. The playlist LiveData holds a mutable
 * list that some methods edit in place before reposting it.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.registerJob
import com.dortemex.squirrelsleep.home.media.MediaManager
import com.dortemex.squirrelsleep.home.model.AudioConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive

@HiltViewModel
class MusicPlayViewModel @Inject constructor() : BaseViewModel() {
    // region 播放队列
    private val playQueueState = MutableLiveData<Pair<Int, List<AudioConfig>>?>()
    val playQueueLiveData: LiveData<Pair<Int, List<AudioConfig>>?> = playQueueState
    var updateJob: Job? = null


    private fun isVip(): Boolean =
        UserConstants.userData?.vipLevel == 1
    // endregion
    // region 播放列表
    private val playlist = MutableLiveData<MutableList<AudioConfig>>()
    val playlistLiveData: LiveData<MutableList<AudioConfig>> = playlist
    // endregion
    // region 定时器
    var timerRunning = MutableLiveData<Boolean>()

    // endregion
    // region 播放状态
    val playingState = MutableStateFlow(Pair(0, null as AudioConfig?))
    private val isPlaying = MutableStateFlow(false)
    private val currentAudio = MutableStateFlow<AudioConfig?>(null)
    private val playMode: Int = 1


    /**
     * Remaining shutdown time in seconds, or a sentinel that HomeActivity reads: 0 no timer shown,
     * -1 stop playback, -2 auto.
     */
    private var shutDownTime: MutableLiveData<Int> = MutableLiveData(-1)
    private var shutDownJob: Job? = null
    val shutDownTimeLiveData: LiveData<Int> = shutDownTime

    init {
        startPlaybackUpdates()
    }


    val isPlayingState get() = isPlaying
    val currentAudioState get() = currentAudio

    /**
     * Cancelling the old job first keeps only one polling loop alive when this is called again
     * after init; the loop ends only when its job is cancelled.
     */
    fun startPlaybackUpdates() {
        updateJob?.cancel() // 取消上一个协程
        updateJob = launch {
            while (kotlin.coroutines.coroutineContext.isActive) {
                val mediaManager = MediaManager.instance
                playingState.value =
                    Pair(mediaManager.currentPosition(), mediaManager.currentAudio())

                isPlayingState.value = mediaManager.playState() == 3 ||
                        mediaManager.playState() == 2 // 播放中或缓冲中

                currentAudioState.value = mediaManager.currentAudio()

                delay(500) // 每 500ms 更新一次
            }
        }
    }

    fun setSingleAudio(audioConfig: AudioConfig) {
        // 直接设置当前音频，不改变播放列表
        val list = playlistLiveData.value ?: mutableListOf()
        list.clear()
        list.add(audioConfig)
        playlist.postValue(list)
    }

    fun setPlaylistAt(audioConfigs: List<AudioConfig>, index: Int) {
        // 设置一个新的播放列表,并指定开始播放新的播放列表的起始位置
        playQueueState.postValue(index to audioConfigs)
    }


    fun setPlaylist(audios: List<AudioConfig>) {
        playlist.postValue(audios.toMutableList())
    }


    fun clearPlaylist() {
        playlist.postValue(mutableListOf())
    }

    fun removeFromPlaylist(audioConfig: AudioConfig) {
        val list = playlistLiveData.value ?: mutableListOf()
        list.remove(audioConfig)
        playlist.postValue(list)
    }


    fun removeFromPlayQueue(audio: AudioConfig) {
        // 删除某个音频
        playQueueState.value?.let {
            val index = it.second.indexOfFirst { i -> i.audioId == audio.audioId }
            if (index != -1) {
                if (it.second.size <= 1) { // 只有一个音频
                    playQueueState.postValue(null)
                } else {
                    // Example with four items: current 3 and remove 1 gives 2, because later items
                    // shift down; current 3 and remove 3 gives 3 % 3 = 0, wrapping to the start;
                    // current 1 and remove 3 gives 1 % 3 = 1, unchanged; current 2 and remove 2
                    // gives 2, so the next item takes its place.
                    val mediaId = if (it.first > index) {
                        it.first - 1
                    } else {
                        // 如果当前播放的是最后一首歌，切换到第一首歌
                        // 如果当前播放的是后面的歌曲，保持当前播放的歌曲ID
                        it.first % (it.second.size - 1)
                    }
                    val list = it.second.toMutableList() // 复制原始列表
                    list.removeAt(index)
                    playQueueState.postValue(mediaId to list)
                }
            }
        }
    }


    fun setShutDownTime(minutes: Int) {
        // Positive minutes become seconds, so 5 becomes 300; zero and negative values are stored
        // as they are, as the sentinels HomeActivity reads.
        shutDownTime.value = if (minutes > 0) minutes * 60 else minutes
        launch {
            // The flow first spins with no delay until isPlayingState turns true, so the countdown
            // starts at first playback rather than at this call; flowOn runs that spin and the
            // timing on Dispatchers.Default.
            flow<BaseResponseResult<Int>> {
                // 等待开始播放
                while (kotlin.coroutines.coroutineContext.isActive && !isPlayingState.value) {
                }
                // For minutes > 0 the deadline is now plus minutes*60000 ms. For zero it lands
                // 1000 ms in the past, so the loop below runs once and emits Success(-1) after one
                // second.
                val stopAt = System.currentTimeMillis() + (if (minutes > 0) minutes * 60 else -1) * 1000
                if (minutes < 0) {
                    // A negative value is passed straight through as the only emission, which ends
                    // the flow at once.
                    emit(BaseResponseResult.Success(minutes))
                } else {
                    var currentTime = 0L
                    while (kotlin.coroutines.coroutineContext.isActive && currentTime < stopAt) {
                        delay(1000) // 每秒更新一次
                        currentTime = System.currentTimeMillis()
                        if (currentTime < stopAt) {
                            // Gives the remaining whole seconds by truncating division, so 299400
                            // ms left gives 299.
                            emit(
                                BaseResponseResult.Loading(
                                    (stopAt - currentTime).toInt() / 1000
                                )
                            )
                        } else {
                            // Reaching the deadline emits -1, which the shutDownTime sentinels
                            // define as stop playback.
                            emit(BaseResponseResult.Success(-1))
                        }
                    }
                }
            }
                .flowOn(Dispatchers.Default)
                .catch { it -> LogUtils.e(it.stackTraceToString())
                    emit(BaseResponseResult.Failure(it)) }
                .collect {
                    when (it) {
                        is BaseResponseResult.Success<*> -> {
                            // Success carries either -1 from the deadline or the negative sentinel
                            // passed in; a non-Int payload is logged and also treated as -1.
                            if (it.value is Int) {
                                shutDownTime.value = it.value
                            } else {
                                LogUtils.e(ClassCastException().stackTraceToString())
                                shutDownTime.value = -1
                            }
                        }

                        is BaseResponseResult.Failure -> {
                            // Errors caught upstream arrive here as Failure, so any error in the
                            // countdown ends in the stop-playback value -1.
                            LogUtils.e(it.value.stackTraceToString())
                            shutDownTime.value = -1
                        }

                        is BaseResponseResult.Loading -> {
                            this.shutDownTime.value = it.value
                        }
                    }
                }
        }.also { shutDownJob = it }.registerJob()
    }

    fun cancelShutDown() {
        // 0 hides the countdown everywhere; -1 would stop playback in HomeActivity.
        shutDownJob?.cancel()
        shutDownTime.value = 0
    }

    fun stopTimer() {
        timerRunning.value = false
    }

    /**
     * timerRunning is set with setValue, so startTimer and stopTimer must run on the main thread,
     * unlike the playlist methods that use postValue.
     */
    fun startTimer() {
        timerRunning.value = true
    }

}
