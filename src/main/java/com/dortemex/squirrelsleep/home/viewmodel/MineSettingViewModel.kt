/*
 * Backs the settings page with an upgrade check and a logout. Each runs a repository flow inside
 * launch and branches on Success, Failure and Loading. Results go out through the upgradeData
 * LiveData, the toastMessages flow, or a callback. Logout also rewrites the global UserConstants
 * state: the current user becomes preLoginInfo, that user's userInfo entry is removed, and the
 * returned LoginUserData becomes the current user before onSuccess runs.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.buildPlatformInfo
import com.dortemex.squirrelsleep.home.model.AppUpgradeResponse
import com.dortemex.squirrelsleep.home.model.userInfo
import com.dortemex.squirrelsleep.home.repository.AppConfigRepository
import com.dortemex.squirrelsleep.home.repository.UserInfoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 设置页的ViewModel
 * 负责应用版本升级检查和用户登出功能
 */
@HiltViewModel
class MineSettingViewModel @Inject constructor(
    private val userInfoRepo: UserInfoRepository,
    private val appConfigRepository: AppConfigRepository,
) : BaseViewModel() {

    // 版本更新相关LiveData（私有可变，公开只读）
    private val mutableUpgradeData = MutableLiveData<AppUpgradeResponse?>()
    /**
     * Null is a real posted value here: a successful check that carries no value reaches observers
     * as null.
     */
    val upgradeData: LiveData<AppUpgradeResponse?> = mutableUpgradeData

    // Toast消息流，用于向UI层发送提示消息
    var toastMessages = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 1)

    /**
     * 检查应用版本升级信息
     * 结果通过LiveData通知UI
     */
    fun checkAppConfig() {
        launch {
            appConfigRepository.checkUpgrade().collect { result ->
                when (result) {
                    // 请求成功，处理返回的版本信息
                    is BaseResponseResult.Success -> {
                        // The null check comes first because a null value fails an is test. Null
                        // is therefore posted as a valid result, and any other type produces the
                        // fixed retry message instead.
                        if (result.value == null || result.value is AppUpgradeResponse) {
                            val appUpgradeResponse = result.value
                            mutableUpgradeData.postValue(appUpgradeResponse)
                        } else {
                            // 类型转换异常处理
                            ClassCastException("检查更新失败，请重试").message?.let { message ->
                                toastMessages.tryEmit(message)
                            }
                        }
                    }
                    // 请求失败，显示错误信息
                    is BaseResponseResult.Failure -> {
                        // The toast shows the failure's own message. If that message is null, no
                        // toast is emitted at all.
                        result.value.message?.let { errorMessage ->
                            toastMessages.tryEmit(errorMessage)
                        }
                    }
                    // 加载中状态，暂时不处理
                    is BaseResponseResult.Loading -> {}
                }
            }
        }
    }

    /**
     * 执行用户登出操作
     * @param onSuccess 登出成功后的回调函数
     */
    fun logout(onSuccess: () -> Unit) {
        launch {
            val platformInfo = buildPlatformInfo(null)
            userInfoRepo.logout(platformInfo).collect { result ->
                when (result) {
                    // 登出请求成功
                    is BaseResponseResult.Success -> {
                        // Only a LoginUserData result changes the stored user and calls onSuccess.
                        // Any other value, null included, leaves the state as it was.
                        if (result.value is  LoginUserData){
                            val loginUserData = result.value
                            // 将当前用户数据保存为预登录信息
                            UserConstants.preLoginInfo = UserConstants.userData
                            // This must run before userData is reassigned below, because it reads
                            // the outgoing user's id. The id is used as a string key. If there is
                            // no user or no id, nothing is removed.
                            UserConstants.userData?.userId?.let { userId ->
                                userInfo.remove(userId.toString())
                            }
                            // 更新用户数据
                            UserConstants.userData = loginUserData
                            // 执行登出成功回调
                            onSuccess()
                        } else {
                            // 类型转换异常处理
                            // tryEmit never suspends. With replay 0 the message is discarded when
                            // nothing collects, and it is dropped, with false returned, when the
                            // single buffer slot is already taken.
                            toastMessages.tryEmit("登出失败，请重试")
                        }
                    }
                    // 登出请求失败
                    is BaseResponseResult.Failure -> {
                        // Every failure shows the same fixed text, unlike checkAppConfig, which
                        // shows the error's own message.
                        toastMessages.tryEmit("登出失败，请重试")
                    }
                    // 加载中状态，暂时不处理
                    is BaseResponseResult.Loading -> {}
                }
            }
        }
    }
}
