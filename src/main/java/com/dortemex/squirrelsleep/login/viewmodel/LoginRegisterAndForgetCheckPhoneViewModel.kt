/*
 * Holds the state for the phone-check and forgotten-password screens as two LiveData values fed by
 * LoginRepository flows. verifyAuthMobile debounces lookups: each call cancels the previous
 * pending check, waits two seconds and only then asks the repository whether the number is usable.
 * forgetChangePassword forwards every emission of the password-change flow to result. onCleared
 * cancels any check still waiting.
 */
package com.dortemex.squirrelsleep.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.ext.phoneRegex
import com.dortemex.squirrelsleep.login.repository.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@HiltViewModel
class LoginRegisterAndForgetCheckPhoneViewModel @Inject constructor(
    private val loginRepository: LoginRepository
) : BaseViewModel() {

    /**
     * Null means no usable answer yet or the last check failed; true or false comes only from a
     * Success.
     */
    private val mutableMobileVerified = MutableLiveData<Boolean?>(null)

    /** 手机号码是否可用 */
    val mobileVerified: LiveData<Boolean?> = mutableMobileVerified

    /**
     * Stays null until the first emission; each later emission replaces it, so observers see only
     * the latest state.
     */
    private val mutableResult = MutableLiveData<BaseResponseResult<Any>?>(null)

    /** 忘记密码检测短信的验证码和密码修改结果 */
    val result: LiveData<BaseResponseResult<Any>?> = mutableResult

    /**
     * Each call starts its own collection that is never cancelled here, so overlapping calls can
     * interleave their emissions on result.
     */
    fun forgetChangePassword(phone:String,password:String,smsCode:String){
        launch {
            loginRepository.forgetChangePassword(phone, password, smsCode).collect {
                mutableResult.value = it
            }
        }
    }

    /**
     * Holds the one pending mobile check, so a newer input can cancel it.
     */
    private var verifyJob: Job? = null

    fun verifyAuthMobile(mobile: String) {
        // Cancelling first means three inputs typed within two seconds produce one request, for
        // the last number only.
        verifyJob?.cancel()
        // Input that fails phoneRegex still cancels any pending check but leaves mobileVerified at
        // its last value.
        if (phoneRegex.matches(mobile)) {
            verifyJob = launch {
                // The 2000 ms wait is the debounce window; a cancel during it ends the job before
                // the repository is called.
                withContext(Dispatchers.IO){
                    delay(2000)
                }
                loginRepository.verifyAuthMobile(mobile).collect {
                    if (it is BaseResponseResult.Success) {
                        val data = it.data
                        if (data is Boolean) {
                            // Only a Success whose data is a Boolean sets a true or false mobileVerified.
                            mutableMobileVerified.value = data
                        }
                    } else if (it is BaseResponseResult.Failure) {
                        // Failure clears the previous number's result
                        mutableMobileVerified.value = null
                    } else if (it is BaseResponseResult.Loading) {
                        // Loading progress is not handled
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending check, including one still in its two-second wait.
        verifyJob?.cancel()
        verifyJob = null
    }

}
