/*
 * Stores the logged-in user's data globally. When a result is a failure or a success of any other
 * type, it asks the splash view model to reinitialise user data for the same platform info.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户数据结果收集器
 */
class UserDataResultCollector<T>(
    private val model: SplashViewModel, private val info: PlatformInfo
) : FlowCollector<BaseResponseResult<T>> {

    override suspend fun emit(value: BaseResponseResult<T>) {
        handleResponse(value)
    }

    /**
     * Loading is ignored. Each Failure emitted starts its own retryInitUserData call, so a flow
     * emitting several failures launches several.
     */
    private suspend fun handleResponse(result: BaseResponseResult<T>) {
        when (result) {
            is BaseResponseResult.Success -> when (result.value) {
                is LoginUserData -> UserConstants.userData = result.value as LoginUserData
                else -> {
                    // A success carrying a value other than LoginUserData is treated like a
                    // failure and also retries.
                    model.launch { model.retryInitUserData(info) }
                }
            }

            is BaseResponseResult.Failure -> {
                model.launch { model.retryInitUserData(info) }
            }

            is BaseResponseResult.Loading -> {
                // Loading triggers nothing.
            }
        }
    }
}
