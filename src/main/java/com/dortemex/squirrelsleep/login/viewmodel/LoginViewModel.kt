/*
 * Drives the login screen: it exposes read-only LiveData and Flow state that the UI observes and
 * turns user actions into SMS, password, registration or third-party SDK logins. Repository calls
 * return flows of BaseResponseResult that are collected in coroutines started by launch, and the
 * SDK logins report back through one shared LoginCallback. Every successful path ends in
 * persistLoginData, which writes the user to UserConstants and then raises the login-success flag.
 * Platform info is cached on first use unless setPlatformInfo supplies it earlier, and every
 * request after that reuses the same object.
 */
package com.dortemex.squirrelsleep.login.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.login_core.login.LoginCallback
import com.dortemex.login_core.login.LoginSdk
import com.dortemex.login_core.login.core.LoginContext
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.login_core.throwable.LoginException
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.buildPlatformInfo
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import com.dortemex.squirrelsleep.login.R
import com.dortemex.squirrelsleep.login.repository.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val repository: LoginRepository
) : BaseViewModel() {
    /**
     * Starting value of the SMS countdown in seconds; the UI can read the same number through
     * getCountdownSeconds.
     */
    private val countdownSeconds = 60
    /**
     * Stays null until setPlatformInfo is called or platformInfoOrDefault builds a default, and
     * after that every request reuses this instance.
     */
    private var cachedPlatformInfo: PlatformInfo? = null

    private val agreedToTermsData = MutableLiveData(false)
    private val agreedToTerms: LiveData<Boolean> = agreedToTermsData

    private val mutableErrorMessage = MutableLiveData<String>()
    private val errorMessage: LiveData<String> = mutableErrorMessage

    /**
     * Zero means no countdown is running, and a positive value is the number of seconds left
     * before another code may be requested.
     */
    private val smsCountdownState = MutableStateFlow(0)
    private val smsCountdownFlow: Flow<Int> = smsCountdownState

    private val loginSuccessState = MutableStateFlow(false)
    private val loginSuccessFlow: Flow<Boolean> = loginSuccessState

    private val mutableLoginMethod = MutableLiveData(LoginMethod.LOGIN_WITH_CODE)
    private val loginMethodData: LiveData<LoginMethod> = mutableLoginMethod

    /**
     * Starts true and is changed only by loginCallback: success sets it true, and
     * SDK-not-initialised or user-cancel failures set it false.
     */
    private val loginEnabledState = MutableStateFlow(true)
    private val loginEnabledFlow: Flow<Boolean> = loginEnabledState

    /**
     * Lazy, so UserConstants.preLoginType is read once on first access; it holds an ordinal
     * written by persistLoginData, and a value outside 0..size-1 throws IndexOutOfBoundsException
     * here.
     */
    private val savedPreLoginType by lazy {
        LoginType.values().sortedBy { it.ordinal }[UserConstants.preLoginType]
    }

    /**
     * Shared by the Ali, one-key and WeChat logins, so its results land in the same error and
     * enabled state whichever SDK path started them.
     */
    private val loginCallback = object : LoginCallback {
        override fun onFailure(code: Int, message: String, exception: Exception) {
            when (exception) {
                is LoginException.SDKNotInitException -> mutableErrorMessage.value = message
                is LoginException.SDKLoginFailedException -> {
                    // Only a user cancellation re-enables nothing and disables login below
                    when (message) {
                        "AliAuth_USER_CANCEL", "WECHAT_USER_REJECT", "WECHAT_USER_CANCEL" ->
                            mutableErrorMessage.value = "用户取消登录"

                        else -> {
                            // Any other SDK failure message is shown but returns early, leaving
                            // the enabled state unchanged.
                            mutableErrorMessage.value = message
                            return
                        }
                    }
                }

                else -> {
                    // Exceptions of unlisted types also return early, so only the
                    // SDK-not-initialised and cancel branches reach the disable step.
                    mutableErrorMessage.value = message
                    return
                }
            }

            // Reached for SDKNotInitException and for the three cancel codes; for example,
            // WECHAT_USER_CANCEL shows the fixed cancel text and then disables login.
            loginEnabledState.value = false
        }

        override fun onSuccess(
            token: String,
            authType: LoginType,
            userData: LoginUserData
        ) {
            // Re-enables login before persisting, so a user who was disabled by an earlier cancel
            // gets the control back after any SDK success.
            loginEnabledState.value = true
            persistLoginData(userData, authType)
        }
    }

    fun getLoginEnabledFlow() = loginEnabledFlow

    fun getLoginMethodData() = loginMethodData

    fun getLoginSuccessFlow() = loginSuccessFlow

    fun getAgreedToTerms() = agreedToTerms

    fun getPreLoginType() = savedPreLoginType

    fun getCountdownSeconds() = countdownSeconds

    fun getSmsCountdownFlow() = smsCountdownFlow

    fun getErrorMessage() = errorMessage

    /**
     * Call this before starting a login so the supplied info is used instead of the default built
     * by buildPlatformInfo(null).
     */
    fun setPlatformInfo(platformInfo: PlatformInfo) {
        this.cachedPlatformInfo = platformInfo
    }

    fun setLoginMethod(loginMethod: LoginMethod) {
        mutableLoginMethod.value = loginMethod
    }

    fun sendSmsCode(phone: String) {
        // Loading results are ignored; only Success starts the countdown and only Failure posts an
        // error.
        launch {
            repository.sendSmsCode(phone).collect { result ->
                when (result) {
                    is BaseResponseResult.Success<*> -> {
                        if (result.value == null || result.value is Any) {
                            result.value
                            // Setting the value to 60 resets any countdown already running, and
                            // the loop below stops once it reaches 0.
                            smsCountdownState.value = countdownSeconds
                            // Count down once per second, updating the state on the main thread
                            launch(Dispatchers.Default) {
                                // Runs on Dispatchers.Default and switches to Main for each
                                // decrement, so 60 iterations of a one-second delay bring the
                                // value from 60 to 0 in about a minute.
                                while (smsCountdownState.value > 0) {
                                    delay(1000)
                                    withContext(Dispatchers.Main) {
                                        smsCountdownState.value -= 1
                                    }
                                }
                            }
                        } else {
                            // A ClassCastException built with no message has a null message, so
                            // the user sees the R.string.g2 text.
                            val exception = ClassCastException()

                            LogUtils.e(exception.stackTraceToString())
                            mutableErrorMessage.value =
                                exception.message ?: StringUtils.getString(R.string.g2)
                        }
                    }

                    is BaseResponseResult.Failure -> {
                        // The failure's throwable is logged in full, and its message, or
                        // R.string.g2 when the message is null, is posted for the UI.
                        val throwable = result.value
                        LogUtils.e(throwable.stackTraceToString())
                        mutableErrorMessage.value = throwable.message ?: StringUtils.getString(R.string.g2)
                    }

                    is BaseResponseResult.Loading -> {}
                }
            }
        }
    }

    /**
     * Shows no progress state itself; the outcome arrives later through loginCallback, and the SDK
     * receives viewModelScope so its work ends when this ViewModel is cleared.
     */
    fun loginWithAliAuth(context: Activity) {
        val authType = LoginType.ALI_AUTH
        // The first platformInfoOrDefault call may build and cache the info, so the next call in
        // the LoginContext argument list returns that same object.
        val myProductId = platformInfoOrDefault().productId.toString()
        val loginContext =
            LoginContext(
                loginType = authType,
                viewModelScope,
                productId = myProductId,
                platformInfoOrDefault(),
                context
            )
        LoginSdk.startLogin(loginContext, loginCallback)
    }

    fun loginWithOneKeyAuth(context: Activity) {
        val authType = LoginType.AUTH_ONE_KEY
        val myProductId = platformInfoOrDefault().productId.toString()
        val loginContext =
            LoginContext(
                loginType = authType,
                viewModelScope,
                productId = myProductId,
                platformInfoOrDefault(),
                context
            )
        LoginSdk.startLogin(loginContext, loginCallback)
    }

    /**
     * Only posts a fixed message; the activity is not used and no login is attempted.
     */
    fun showLoginNotSupported(context: Activity) {
        mutableErrorMessage.value = "暂不支持"
    }

    fun loginWithWeChat(context: Activity) {
        val authType = LoginType.WE_CHAT_AUTH
        val myProductId = platformInfoOrDefault().productId.toString()
        val loginContext =
            LoginContext(
                loginType = authType,
                viewModelScope,
                productId = myProductId,
                platformInfoOrDefault(),
                context
            )
        LoginSdk.startLogin(loginContext, loginCallback)
    }

    /**
     * Only a LoginUserData payload counts as a login; any other success value is reported through
     * the generic error text.
     */
    fun verifySmsCode(phone: String, code: String) {
        launch {
            repository.verifySmsCode(
                platformInfoOrDefault(), phone, code
            ).collect { result ->
                when (result) {
                    is BaseResponseResult.Success<*> -> {
                        if (result.value is LoginUserData) {
                            // Recorded as SEND_CODE, so savedPreLoginType will resolve to that
                            // entry on the next launch.
                            persistLoginData(result.value, LoginType.SEND_CODE)
                        } else {
                            val exception = ClassCastException()
                            mutableErrorMessage.value = exception.message ?: StringUtils.getString(R.string.g2)
                        }
                    }

                    is BaseResponseResult.Failure -> {
                        val throwable = result.value
                        mutableErrorMessage.value = throwable.message ?: StringUtils.getString(R.string.g2)
                    }

                    is BaseResponseResult.Loading -> {}
                }
            }
        }
    }

    fun setAgreedToTerms(agreed: Boolean) {
        agreedToTermsData.value = agreed
    }

    fun loginWithPassword(phone: String, password: String) {
        launch {
            repository.loginWithPassword(
                platformInfoOrDefault(), phone, password
            ).collect { result ->
                when (result) {
                    is BaseResponseResult.Success<*> -> {
                        if (result.value is LoginUserData) {
                            // Recorded as PASSWORD_LOGIN for the next launch's preferred login
                            // type.
                            persistLoginData(result.value, LoginType.PASSWORD_LOGIN)
                        } else {
                            val exception = ClassCastException()
                            mutableErrorMessage.value = exception.message ?: StringUtils.getString(R.string.g2)
                        }
                    }

                    is BaseResponseResult.Failure -> {
                        val throwable = result.value
                        mutableErrorMessage.value = throwable.message ?: StringUtils.getString(R.string.g2)
                    }

                    is BaseResponseResult.Loading -> {}
                }
            }
        }
    }

    fun registerAndLogin(phone: String, password: String, smsCode: String) {
        launch {
            repository.registerAndLogin(
                platformInfoOrDefault(), phone, password, smsCode
            ).collect { result ->
                when (result) {
                    is BaseResponseResult.Success<*> -> {
                        if (result.value is LoginUserData) {
                            // Registration logs the user in directly and is recorded as
                            // REGISTER_AND_LOGIN.
                            persistLoginData(result.value, LoginType.REGISTER_AND_LOGIN)
                        } else {
                            val exception = ClassCastException()
                            mutableErrorMessage.value = exception.message ?: StringUtils.getString(R.string.g2)
                        }
                    }

                    is BaseResponseResult.Failure -> {
                        val throwable = result.value
                        mutableErrorMessage.value = throwable.message ?: StringUtils.getString(R.string.g2)
                    }

                    is BaseResponseResult.Loading -> {}
                }
            }
        }
    }

    private fun platformInfoOrDefault(): PlatformInfo {
        // Builds the default once and stores it with also, so later calls return the same instance
        // until setPlatformInfo replaces it.
        return cachedPlatformInfo ?: buildPlatformInfo(null).also { cachedPlatformInfo = it }
    }

    private fun persistLoginData(userData: LoginUserData, loginType: LoginType) {
        UserConstants.userData = userData
        // Stores only whether an oaid exists, not its value.
        UserConstants.userOaid = platformInfoOrDefault().oaid != null
        // Stores the ordinal, which savedPreLoginType later uses as an index into
        // LoginType.values().
        UserConstants.preLoginType = loginType.ordinal
        UserConstants.preLoginInfo = userData
        // Set last so observers see the user data already written; because StateFlow drops equal
        // values, a second success while it is still true does not emit again.
        loginSuccessState.value = true
    }
}
