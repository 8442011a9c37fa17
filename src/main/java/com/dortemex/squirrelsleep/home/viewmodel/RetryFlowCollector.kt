/*
 * Forwards Success and Loading results unchanged and throws the Throwable held by a Failure,
 * ending the upstream collection.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 重试Flow收集器
 */
class RetryFlowCollector<T>(
    private val collector: FlowCollector<BaseResponseResult<T>>
) : FlowCollector<BaseResponseResult<T>> {
    override suspend fun emit(value: BaseResponseResult<T>) {
        if (value is BaseResponseResult.Failure) {
            // 抛出异常触发重试逻辑
            throw value.value
        }
        // Only reached for non-Failure values, so the downstream never receives a Failure.
        collector.emit(value)
    }
}
