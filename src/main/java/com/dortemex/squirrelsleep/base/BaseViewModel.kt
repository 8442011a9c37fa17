/*
 * Gives view models a coroutine launcher tied to viewModelScope and a retry wrapper for flows of
 * BaseResponseResult. The wrapper turns Failure values into exceptions so that retryWhen can
 * restart the upstream flow after exponentially growing delays, and it emits a Failure before each
 * wait. A final catch emits the last error as a Failure instead of letting it escape, and
 * cancellation or interruption ends retrying at once.
 */
package com.dortemex.squirrelsleep.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.pow
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

abstract class BaseViewModel: ViewModel(){

    /**
     * launch是协程生成器
     * 这里统一使用viewModelScope
     */
    fun launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend () -> Unit): Job {
        // Jobs started here are cancelled when the view model is cleared.
        return viewModelScope.launch(context) {
            block()
        }
    }


    fun <T> Flow<T>.loading(){
        //开始和结束时暂不做处理
        onStart {  }
            .onCompletion {  }
    }

    /**
     * suspend关键字是标记一个方法为挂起点，支持协程调用，不可单独使用
     * 必须在协程作用域内
     * @param flow flow<BaseResponseResult<T>>
     * @param delayMillis Long //重试间隔 10s
     * @param maxDelayMillis Long//最大重试间隔 1min
     * @param maxTimes Int = 1 //最大次数 <=0 时不限制
     * @return flow<BaseResponseResult<T>>
     * 对服务器请求失败重试
     */
    suspend fun <T> retryWithTimeUp(
        flow: Flow<BaseResponseResult<T>>,
        delayMillis: Long = 10000,
        maxDelayMillis: Long = 60000,
        maxTimes: Int = 1
    ): Flow<BaseResponseResult<T>> {
        // With the default maxTimes = 1 the range 0 until 0 is empty, so the first failure is not
        // retried and only reaches catch.
        return flow.map {
            if (it is BaseResponseResult.Failure) throw it.value
            else it
        } //转换成异常，然后给retryWhen处理
            .retryWhen { cause, attempt ->
                return@retryWhen when {
                    //协程主动关闭的异常不能进行重试
                    cause is CancellationException || cause is InterruptedException -> false
                    // Retrying also stops when cancellation is only attached as a suppressed
                    // exception of another cause.
                    cause.suppressedExceptions.firstOrNull { it is CancellationException } != null -> false
                    cause.suppressedExceptions.firstOrNull { it is InterruptedException } != null -> false
                    //maxTimes<=0 代表不限制最大次数
                    maxTimes > 0 && attempt !in 0 until (maxTimes - 1) -> false
                    //指数放大
                    delayMillis * 2.0.pow(attempt.toDouble()).toInt() > maxDelayMillis && maxTimes <= 0 -> false
                    else -> {
                        //重试之前通知外部
                        emit(BaseResponseResult.Failure<T>(cause))
                        //延迟一层指数
                        delay(delayMillis * 2.0.pow(attempt.toDouble()).toInt())
                        // Returning true collects the upstream flow again from the start. For
                        // example, maxTimes = 3 retries on attempts 0 and 1, waiting 10000 and
                        // then 20000 ms. With maxTimes <= 0, attempt 3 would need 80000 ms, which
                        // is over 60000, so retrying stops there.
                        true
                    }
                }
            }
            .catch {
                //如果全部都失败了，那么就通知使用者，这里的异常是失败的根源。不是retryWhen
                emit(BaseResponseResult.Failure(it))
            }
    }




}
