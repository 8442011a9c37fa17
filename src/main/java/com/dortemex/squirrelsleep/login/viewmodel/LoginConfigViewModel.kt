/*
 * Loads login parameters from the repository when the view model is created and keeps a successful
 * result in a state flow that screens read through getLoginParams. Repository failures become
 * exceptions so that retryWhen and catch can handle them. A Success carrying
 * GetLoginParamsResponse first starts the one-key login preload with its secret, then fills the
 * state.
 */
package com.dortemex.squirrelsleep.login.viewmodel

import com.blankj.utilcode.util.Utils
import com.dortemex.login_core.login.LoginSdk
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.base.model.GetLoginParamsResponse
import com.dortemex.squirrelsleep.core.ext.registerJob
import com.dortemex.squirrelsleep.login.repository.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlin.math.pow

@HiltViewModel
class LoginConfigViewModel @Inject constructor(private val repository: LoginRepository): BaseViewModel() {

    /**
     * Stays null until a load succeeds, and also acts as the guard that stops fetchLoginParams
     * from loading twice.
     */
    private val loginParamsState = MutableStateFlow<GetLoginParamsResponse?>(null)
    /**
     * Exposed as a read-only Flow so only this class can set the value.
     */
    private val loginParams: Flow<GetLoginParamsResponse?> = loginParamsState

    init {
        fetchLoginParams()
    }

    private fun initOnekeyLogin(loginParamsResponse: GetLoginParamsResponse) {
        LoginSdk.preLoadAuthOneKey(Utils.getApp(),loginParamsResponse.onekeySecret)
    }

    fun getLoginParams() = loginParams

    fun fetchLoginParams() {
        launch {
            // Once params are stored, later calls return at once without contacting the
            // repository.
            if (loginParamsState.value != null) { return@launch }
            // Each Failure is thrown inside map so the retry and catch operators below receive it
            // as an exception, while Loading and Success pass through unchanged.
            repository.getLoginParams()
                // 错误转换
                .map { result ->
                    when(result) {
                        is BaseResponseResult.Loading,
                        is BaseResponseResult.Success<*> -> { result }
                        is BaseResponseResult.Failure -> throw result.value
                    }
                }
                // 指数退避重试, 不重试取消和中断
                .retryWhen { cause, attempt ->
                    if (cause is CancellationException || cause is InterruptedException) { return@retryWhen false }
                    // A cancellation attached as a suppressed exception also ends retrying, the
                    // same as a direct one.
                    if (cause.suppressedExceptions.any { it is CancellationException }) { return@retryWhen false }
                    if (cause.suppressedExceptions.any { it is InterruptedException }) { return@retryWhen false }
                    if (1 > 0 && attempt !in 0L ..< (1 - 1L)) { return@retryWhen false }
                    if ((2.0.pow(attempt.toDouble())).toInt() * 10000L > 60000L && 1 <= 0) { return@retryWhen false }
                    emit(BaseResponseResult.Failure(cause))
                    delay( (2.0.pow(attempt.toDouble())).toInt() * 10000L )
                    true
                }
                // 兜底状态转换
                .catch { e -> emit(BaseResponseResult.Failure(e)) }
                .collect { result ->
                    when(result) {
                        is BaseResponseResult.Failure -> {}
                        is BaseResponseResult.Loading -> {}
                        is BaseResponseResult.Success<*> -> if (result.value is GetLoginParamsResponse) {
                            // The is check above smart-casts value, so response is typed
                            // GetLoginParamsResponse.
                            val response = result.value
                            // The SDK preload is started before the state is set, so collectors
                            // see params only after it has begun.
                            initOnekeyLogin(response)
                            loginParamsState.value = response
                        }
                    }
                }
        } .registerJob()
    }


}
