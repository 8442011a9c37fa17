/*
 * Runs the account screen's phone-binding flow: it requests an SMS code and counts down, binds the
 * mobile number, and fetches the user's auth info. Each public method starts a coroutine with the
 * base launch and collects a repository Flow of BaseResponseResult. Success values go into a
 * StateFlow or SharedFlow, and Failure messages go to toastLiveData. Loading results are ignored.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.home.model.GetUserAuthResponse
import com.dortemex.squirrelsleep.home.repository.AuthApiRepository
import com.dortemex.squirrelsleep.login.R
import com.dortemex.squirrelsleep.login.repository.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class MineAccountViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    private val authApiRepository: AuthApiRepository,
) : BaseViewModel() {
    /**
     * Start value of the SMS countdown in seconds; each tick lowers it by one after a one-second
     * delay, so 60 lasts about a minute.
     */
    val countdownSeconds = 60
    private var _toastMessage = MutableLiveData<String>()
    val toastLiveData: LiveData<String> = _toastMessage

    // 倒计时结果通过 Flow 来发送
    private var _countdown = MutableStateFlow(0)
    /**
     * Holds 0 when no countdown runs; as a StateFlow, a new collector receives the current
     * remaining seconds at once.
     */
    val countdownFlow: Flow<Int> = _countdown

    /**
     * The extra buffer slot lets tryEmit hand one event to a slow collector without suspending;
     * with no collector at that moment the event is not kept, since there is no replay.
     */
    private var _bindSuccess = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val bindSuccessFlow: Flow<Unit> = _bindSuccess

    private var _userAuth = MutableSharedFlow<GetUserAuthResponse>(extraBufferCapacity = 1)
    val userAuthFlow: Flow<GetUserAuthResponse> = _userAuth

    // 绑定手机号
    fun bindMobile(mobile: String, code: String) {
        launch {
            authApiRepository.bindMobile(mobile, code).collect { result ->
                if (result is BaseResponseResult.Success) {
                    if (result.data is Any?) {
                        // Requires a cached user; copy replaces only phoneNumber, so the cached
                        // profile already shows the new number when bindSuccessFlow fires.
                        UserConstants.userData = UserConstants.userData!!.copy(phoneNumber = mobile)
                        _bindSuccess.tryEmit(Unit)
                    } else {
                        val e = ClassCastException()
                        _toastMessage.value = e.message ?: ""
                    }
                } else if (result is BaseResponseResult.Failure) {
                    // Failure carries its error in data, cast here to Throwable; a null message
                    // becomes an empty toast.
                    val t = result.data as Throwable
                    _toastMessage.value = t.message ?: ""
                } else if (result is BaseResponseResult.Loading) {
                    // 加载进度，不做处理
                }
            }
        }
    }

    /**
     * Only a GetUserAuthResponse payload reaches userAuthFlow; any other Success payload posts an
     * empty toast, because a bare ClassCastException has no message.
     */
    fun getUserAuth() {
        launch {
            authApiRepository.getUserAuth().collect { result ->
                if (result is BaseResponseResult.Success) {
                    if (result.data is GetUserAuthResponse) {
                        val userInfo = result.data
                        _userAuth.tryEmit(userInfo)
                    } else {
                        val e = ClassCastException()
                        _toastMessage.value = e.message ?: ""
                    }
                } else if (result is BaseResponseResult.Failure) {
                    val t = result.data as Throwable
                    _toastMessage.value = t.message ?: ""
                } else if (result is BaseResponseResult.Loading) {
                    // 加载进度，不做处理
                }
            }
        }
    }

    /**
     * On Success the countdown starts; on Failure the stack trace is logged and the toast falls
     * back to R.string.g2 when the message is null.
     */
    fun sendSmsCode(phone: String) {
        launch {
            loginRepository.sendSmsCode(phone).collect { result ->
                if (result is BaseResponseResult.Success) {
                    if (result.data is Any?) {
                        _countdown.value = countdownSeconds
                        // The loop checks the value before each one-second wait, so starting from
                        // 60 it emits 59 down to 0 and then stops.
                        launch(Dispatchers.Default) {
                            while (_countdown.value > 0) {
                                delay(1000)
                                // The decrement runs on Main, so every write to _countdown in this
                                // method happens on the main thread.
                                withContext(Dispatchers.Main) {
                                    _countdown.value--
                                }
                            }
                        }
                    } else {
                        val e = ClassCastException()
                        LogUtils.e(e.stackTraceToString())
                        _toastMessage.value = e.message ?: StringUtils.getString(R.string.g2)
                    }
                } else if (result is BaseResponseResult.Failure) {
                    val t = result.data as Throwable
                    LogUtils.e(t.stackTraceToString())
                    _toastMessage.value = t.message ?: StringUtils.getString(R.string.g2)
                } else if (result is BaseResponseResult.Loading) {
                    // 加载进度，不做处理
                }
            }

        }
    }
}
