/*
 * Adapts a flow of login-user results so that collecting it turns any Failure into a thrown
 * exception instead of an emitted value.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将失败结果作为异常抛出的Flow，用于触发重试
 */
class RetryFlow(
    private val source: Flow<BaseResponseResult<LoginUserData>>
) : Flow<BaseResponseResult<LoginUserData>> {
    override suspend fun collect(collector: FlowCollector<BaseResponseResult<LoginUserData>>) {
        // Each collect wraps the downstream collector anew, so the thrown exception leaves this
        // collect call, where a retry operator applied to this flow can catch it.
        source.collect(RetryFlowCollector(collector))
    }
}
