/*
 * Stores the logged-in user's data globally from a result flow. It silently drops failures,
 * loading states and successes carrying any other type.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.constants.UserConstants
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户数据结果收集器
 */
class UserDataResponseCollector<T> : FlowCollector<BaseResponseResult<T>> {

    override suspend fun emit(value: BaseResponseResult<T>) {
        handleResponse(value)
    }

    /**
     * The type check on the value is needed because T is erased, and the cast after it cannot
     * fail.
     */
    private suspend fun handleResponse(result: BaseResponseResult<T>) {
        // Only a Success holding LoginUserData changes state.
        when (result) {
            is BaseResponseResult.Success -> when (result.value) {
                is LoginUserData -> UserConstants.userData = result.value as LoginUserData
                else -> {}
            }

            is BaseResponseResult.Failure -> {}

            is BaseResponseResult.Loading -> {}
        }
    }
}
