/*
 * Lets the user link or unlink an Alipay or WeChat account and keeps the shown list of linked
 * accounts current. bindThirdAccount passes a LoginContext to LoginSdk.getAuthOpenId, and the
 * result arrives in bindCallback. On success the callback calls the repository for that type and
 * collects its result flow. A successful result replaces that type's AuthItem in authInfo and
 * emits bindSuccess. unbindThirdAccount collects the repository's unbind flow and drops the
 * matching item. Call updateAuthInfo first, because both paths copy the current value and post
 * null when none is set.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortemex.login_core.login.ILoginGainAuthCode
import com.dortemex.login_core.login.LoginSdk
import com.dortemex.login_core.login.core.LoginContext
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.login_core.throwable.LoginException
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import com.dortemex.squirrelsleep.home.model.AuthItem
import com.dortemex.squirrelsleep.home.model.BindAliResponse
import com.dortemex.squirrelsleep.home.model.BindWechatResponse
import com.dortemex.squirrelsleep.home.model.GetUserAuthResponse
import com.dortemex.squirrelsleep.home.repository.AuthApiRepository
import com.dortemex.squirrelsleep.home.service.BindAuthType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

@HiltViewModel
class MineThirdAccountBindViewModel @Inject constructor(
    private val authRepository: AuthApiRepository
) : BaseViewModel() {

    /**
     * Written with value rather than postValue, so every writer here must run on the main thread.
     */
    private var mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = mutableErrorMessage

    /**
     * Starts as true before any bind. Only the bind path changes it, and unbinding never touches
     * it.
     */
    private var mutableLoading = MutableStateFlow(true)
    val loading: Flow<Boolean>
        get() = mutableLoading

    private var mutableAuthInfo = MutableLiveData<GetUserAuthResponse>()
    val authInfo: LiveData<GetUserAuthResponse>
        get() = mutableAuthInfo

    /**
     * With no replay, an emission made while nothing collects is lost. The one-slot buffer lets
     * tryEmit succeed without suspending while a collector is busy.
     */
    private val mutableBindSuccess = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val bindSuccess: SharedFlow<Unit> = mutableBindSuccess


    /**
     * Returns nothing: success or failure is reported only through bindCallback. The product id is
     * passed as a string alongside the full platformInfo.
     */
    fun bindThirdAccount(activity: Activity, platformInfo: PlatformInfo, bindType: LoginType) {
        val context = LoginContext(
            bindType,
            viewModelScope,
            platformInfo.productId.toString(),
            platformInfo,
            activity
        )
        LoginSdk.getAuthOpenId(context, bindCallback)
    }

    /**
     * Seeds the list that later bind and unbind results edit in place. Uses postValue, so it can
     * be called from any thread.
     */
    fun updateAuthInfo(data: GetUserAuthResponse) {
        mutableAuthInfo.postValue(data)
    }
    /**
     * One callback object, created with the view model, serves every bindThirdAccount call.
     */
    private val bindCallback = object : ILoginGainAuthCode {
        // Only an SDK-not-initialised error or one of the user-cancel codes reaches the line that
        // clears loading. For example, SDKLoginFailedException with "WECHAT_USER_CANCEL" shows the
        // fixed cancel text and sets loading to false. The same exception with any other message
        // shows that message and returns early with loading unchanged.
        override fun onFailure(code: Int, message: String, error: Exception) {
            when (error) {
                is LoginException.SDKNotInitException -> {
                    mutableErrorMessage.value = message
                }

                is LoginException.SDKLoginFailedException -> {
                    // The three listed codes all mean the user backed out, so they share one fixed
                    // message instead of the raw code.
                    when (message) {
                        "WECHAT_USER_REJECT", "AliAuth_USER_CANCEL", "WECHAT_USER_CANCEL" -> {
                            //用户取消登录
                            mutableErrorMessage.value = "用户取消登录"
                        }

                        else -> {
                            mutableErrorMessage.value = message
                            return
                        }
                    }
                }

                else -> {
                    mutableErrorMessage.value = message
                    return
                }
            }
            mutableLoading.value = false
        }

        override fun onSuccess(authOpenId: String, authType: LoginType) {
            // Raised before the repository call, so the UI shows progress from the moment the open
            // id arrives.
            mutableLoading.value = true
            // bind account by the authOpenId
            launch {
                // Only Alipay and WeChat results are bound. Any other type clears loading and
                // ends the coroutine here.
                val flow = when (authType) {
                    LoginType.ALI_AUTH -> {
                        authRepository.bindAli(authOpenId)
                    }

                    LoginType.WE_CHAT_AUTH -> {
                        authRepository.bindWechat(authOpenId)
                    }

                    else -> {
                        mutableLoading.value = false
                        return@launch
                    }
                }

                // Loading results are ignored because loading is already true. Failure shows the
                // server message, or an empty string if there is none, and ends loading.
                flow.collect { authInfo ->
                    when (authInfo) {
                        is BaseResponseResult.Failure -> {
                            mutableErrorMessage.value = authInfo.value?.message ?: ""
                            mutableLoading.value = false
                        }

                        is BaseResponseResult.Loading -> {
                            // do nothing
                        }

                        is BaseResponseResult.Success -> {
                            // Cleared before the payload type is checked, so even a result of an
                            // unexpected type ends loading.
                            mutableLoading.value = false
                            when (authType) {
                                LoginType.ALI_AUTH -> {
                                    // The type check also smart-casts value, so the openId and
                                    // nickName fields below can be read.
                                    if (authInfo.value is BindAliResponse) {
                                        val data = authInfo.value
                                        // Emitted before the list update is posted, so a collector
                                        // may run before authInfo changes.
                                        mutableBindSuccess.tryEmit(Unit)
                                        // Drops any existing Alipay item and appends the new one.
                                        // For example, [WECHAT, ALI(old)] becomes [WECHAT,
                                        // ALI(new)], and [WECHAT] becomes [WECHAT, ALI(new)]. If
                                        // authInfo was never set, null is posted.
                                        val updateAuthItem = mutableAuthInfo.value?.let {
                                            it.copy(
                                                authItems = it
                                                    .authItems
                                                    .filter { item ->
                                                        item.authType != BindAuthType.ALI.value
                                                    }
                                                    .toMutableList()
                                                    .apply {
                                                        add(
                                                            AuthItem(
                                                                data.openId,
                                                                1,
                                                                BindAuthType.ALI.value,
                                                                data.nickName
                                                            )
                                                        )
                                                    }
                                            )
                                        }
                                        mutableAuthInfo.postValue(updateAuthItem)
                                    } else {
                                        // class cast exception
                                        mutableErrorMessage.value =
                                            ClassCastException().message ?: ""
                                    }
                                }

                                // Same replace-or-append step for WeChat. This response type names
                                // its fields openid and nickname in lower case.
                                LoginType.WE_CHAT_AUTH -> {
                                    if (authInfo.value is BindWechatResponse) {
                                        val data = authInfo.value
                                        mutableBindSuccess.tryEmit(Unit)
                                        val updateAuthItem = mutableAuthInfo.value?.let {
                                            it.copy(authItems = it
                                                .authItems
                                                .filter { item ->
                                                    item.authType != BindAuthType.WECHAT.value
                                                }
                                                .toMutableList()
                                                .apply {
                                                    add(
                                                        AuthItem(
                                                            data.openid,
                                                            1,
                                                            BindAuthType.WECHAT.value,
                                                            data.nickname
                                                        )
                                                    )
                                                })
                                        }
                                        mutableAuthInfo.postValue(updateAuthItem)
                                    } else {
                                        // class cast exception
                                        mutableErrorMessage.value = ClassCastException().message ?: ""
                                    }
                                }

                                else -> {

                                }
                            }

                        }
                    }
                }
            }
        }

    }

    /**
     * Unlike binding, this path leaves loading alone, and on failure it only sets errorMessage.
     */
    fun unbindThirdAccount(type: BindAuthType) {
        launch {

            authRepository.unbindAuth(type).collect { authInfo ->
                when (authInfo) {
                    is BaseResponseResult.Failure -> {
                        mutableErrorMessage.value = authInfo.value?.message ?: ""
                    }

                    is BaseResponseResult.Loading -> {
                        // do nothing
                    }

                    is BaseResponseResult.Success -> {
                        // Removes every item whose authType equals type.value and adds nothing.
                        // For example, [WECHAT, ALI] unbound with ALI becomes [WECHAT]. If no item
                        // matches, the same list is reposted. If authInfo is unset, null is
                        // posted.
                        val updateAuthItem = mutableAuthInfo.value?.let {
                            it.copy(
                                authItems = it
                                    .authItems
                                    .filter { item ->
                                        item.authType != type.value
                                    }
                            )
                        }
                        mutableAuthInfo.postValue(updateAuthItem)
                    }
                }
            }
        }
    }
}
