/*
 * Collects a response flow and sets UserConstants.userOaid to false on each Success; a Failure or
 * any other result leaves the flag as it is.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.core.constants.UserConstants
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateOaidResultCollector<T>:FlowCollector<BaseResponseResult<T>>{
    override suspend fun emit(it: BaseResponseResult<T>) {
        if (it is BaseResponseResult.Success<*>) {
            UserConstants.userOaid = false
        }
    }
}
