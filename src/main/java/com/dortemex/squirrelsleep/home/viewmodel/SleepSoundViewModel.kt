/*
 * Holds the sleep-sound screen's audio player, publishes its playback position through a polled
 * flow, and reports the end of playback through a settable callback and a completion flag.
 * Assigning mediaPlayer sets up completion handling, updatePlayingAudioConfig starts polling, and
 * cancelPlaybackJob stops it.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.home.media.SimpleAudioPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@HiltViewModel
class SleepSoundViewModel @Inject constructor() : BaseViewModel() {
    var mediaPlayer: SimpleAudioPlayer? = null
        set(value) {
            field = value
            // Only a non-null player gets the listener. Assigning null just clears the field and
            // leaves any listener on the previous player in place.
            value?.setCompletionListener {
                viewModelScope.launch {
                    LogUtils.e("播放完成")
                    // Set before the callback runs, so onMusicPlayOver sees the completion
                    // flag.
                    playCompleted = true
                    onMusicPlayOver.invoke()
                }
            }
        }
    var playbackJob: Job? = null

    val progressFlow = MutableStateFlow<Int?>(null)
    var onMusicPlayOver :()->Unit = {}
    var playCompleted:Boolean? = null
    var playProgress:Int? = null
    var title :String? = ""

    fun cancelPlaybackJob() {
        playbackJob?.cancel()
    }

    fun updatePlayingAudioConfig() {
        // Cancelling first keeps a single polling loop alive, so repeated calls do not add more
        // loops writing to progressFlow.
        playbackJob?.cancel()
        playbackJob = launch {
            // Poll the player position every 100 ms while the job is active
            while (coroutineContext.isActive) {
                // While no player is set, this publishes null, the same as the flow's starting
                // value.
                progressFlow.value = mediaPlayer?.getPosition()
                delay(100)
            }
        }
    }
}
