/*
 * Loads the app configuration for a platform and retries failed loads with exponential backoff.
 * Every outcome reaches the splash response handler, including each failed attempt and the final
 * failure.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import java.util.concurrent.CancellationException
import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen

internal suspend fun SplashViewModel.initAppConfig(platformInfo: PlatformInfo) {
    // Attempts count from 0. With maxTimes 1, attempt 0 already meets attempt >= maxTimes - 1, so
    // the first failure ends retrying and goes to catch.
    val maxTimes = 1
    val retryDelay = 10000L
    val maxDelay = 60000L
    val result = repository.initAppConfig(platformInfo)
        .map { value ->
            // 抛出异常触发重试逻辑
            if (value is BaseResponseResult.Failure) {
                // Failures are rethrown so that retryWhen sees them.
                throw value.value
            }
            value
        }
        .retryWhen { cause, attempt ->
            // 协程取消或线程中断时不再重试
            if (cause is CancellationException || cause is InterruptedException) {
                return@retryWhen false
            }
            // Cancellation or interruption attached as a suppressed exception also stops retrying.
            if (cause.suppressedExceptions.any { it is CancellationException }) {
                return@retryWhen false
            }
            if (cause.suppressedExceptions.any { it is InterruptedException }) {
                return@retryWhen false
            }
            if (maxTimes > 0 && (attempt < 0 || attempt >= maxTimes - 1)) {
                return@retryWhen false
            }
            // This cap only applies when maxTimes is 0 or less. For example, attempt 3 gives 10000
            // * 8 = 80000 ms, which is above 60000.
            if (retryDelay * 2.0.pow(attempt.toDouble()).toInt() > maxDelay && maxTimes <= 0) {
                return@retryWhen false
            }
            // Each failed attempt is reported downstream before the wait, so the handler sees it
            // even if a later retry succeeds.
            emit(BaseResponseResult.Failure(cause))
            // 指数退避后重试
            delay(retryDelay * 2.0.pow(attempt.toDouble()).toInt())
            true
        }
        .catch { emit(BaseResponseResult.Failure(it)) }
    result.collect(initAppConfigResponseHandler(this))
}
