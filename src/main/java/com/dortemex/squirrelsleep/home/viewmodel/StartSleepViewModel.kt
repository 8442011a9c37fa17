/*
 * Holds sleep-screen state as flows: a countdown in remainingSeconds, where -1 means no timer, and
 * a clock in nowMillis. reCheckActive sets the countdown, then runs a flow that emits the seconds
 * left about once a second until its end time and finally resets the countdown to -1. addSource
 * pairs the countdown with an audio config into sleepConfigFlow, so that field is null until
 * addSource runs. sleepTimeJobStart and cancelSleepJob start and stop the clock ticker.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.ext.registerJob
import com.dortemex.squirrelsleep.home.model.AudioConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking

@HiltViewModel
class StartSleepViewModel @Inject constructor() : BaseViewModel() {
    //定时剩余时间=秒，-1为不定时
    private var remainingSeconds = MutableStateFlow(-1)
    /**
     * Exposed as the mutable flow itself, so callers can also write the countdown.
     */
    val remainingSecondsFlow = remainingSeconds

    private var nowMillis = MutableStateFlow(System.currentTimeMillis())
    val nowMillisFlow: StateFlow<Long> = nowMillis

    var sleepJob: Job? = null

    var sleepConfigFlow: StateFlow<Pair<Int, AudioConfig?>>? = null

    fun addSource(playSound: StateFlow<AudioConfig?>) {
        // stateIn without an initial value suspends until the first pair is emitted; runBlocking
        // holds the caller until then, so sleepConfigFlow is set when this returns.
        runBlocking {
            // combineTransform emits a new pair whenever either the countdown or the audio config
            // changes.
            sleepConfigFlow = combineTransform(
                remainingSecondsFlow, playSound
            ) { seconds, config ->
                emit(seconds to config)
            }.stateIn(viewModelScope)
        }
    }

    fun reCheckActive(shutDownTime: Int = 5000) {
        // 小于 0 为无定时，剩余时间以秒计
        remainingSeconds.value = if (shutDownTime > 0) shutDownTime * 60 else -1
        launch {
            // shutDownTime is added directly to the current time in milliseconds.
            val endTime = System.currentTimeMillis() + shutDownTime
            flow<BaseResponseResult<Int>> {
                // A negative input emits once, and the collector stores that negative value as the
                // countdown.
                if (shutDownTime < 0) {
                    emit(BaseResponseResult.Success(shutDownTime))
                } else {
                    // Starting at 0 makes the loop run at least once, so an input of 0 still emits
                    // Success(-1) after one second.
                    var nowL = 0L
                    while (coroutineContext.isActive && nowL < endTime) {
                        delay(1000)
                        nowL = System.currentTimeMillis()
                        if (nowL < endTime) {
                            // Truncates to whole seconds: 2500 ms left emits 2.
                            emit(BaseResponseResult.Loading((endTime - nowL).toInt() / 1000))
                        } else {
                            emit(BaseResponseResult.Success(-1))
                        }
                    }
                }
            }.flowOn(Dispatchers.Default).catch {
                //异常流程
                LogUtils.e(it.stackTraceToString())
                // Errors from the loop are logged here and passed on as Failure, which the
                // collector turns into -1.
                emit(BaseResponseResult.Failure(it))
            }.collect {
                // Success ends the countdown with -1 or the negative input, while Loading carries
                // the seconds left.
                if (it is BaseResponseResult.Success) {
                    val data = it.data
                    if (data is Int) {
                        remainingSeconds.value = data
                    } else {
                        LogUtils.e(ClassCastException().stackTraceToString())
                        remainingSeconds.value = -1
                    }
                } else if (it is BaseResponseResult.Failure) {
                    LogUtils.e((it.data as Throwable).stackTraceToString())
                    remainingSeconds.value = -1
                } else if (it is BaseResponseResult.Loading) {
                    remainingSeconds.value = it.data as Int
                }
            }
        }.registerJob()
    }

    fun sleepTimeJobStart() {
        // Cancelling first keeps only one ticker running.
        sleepJob?.cancel()
        sleepJob = launch {
            while (coroutineContext.isActive) {
                nowMillis.value = System.currentTimeMillis()
                // nowMillis refreshes every 500 ms until the job is cancelled.
                delay(500)
            }
        }
    }

    fun cancelSleepJob() {
        // sleepJob keeps its reference after cancelling; sleepTimeJobStart cancels it again before
        // replacing it.
        sleepJob?.cancel()
    }
}
