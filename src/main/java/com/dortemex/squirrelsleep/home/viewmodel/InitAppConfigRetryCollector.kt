/*
 * Wraps another collector so that a Failure is thrown as its carried exception instead of being
 * emitted. Success and Loading are passed straight to the wrapped collector.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.home.model.InitAppConfigResponse
import kotlinx.coroutines.flow.FlowCollector

class InitAppConfigRetryCollector(
    private val collector: FlowCollector<BaseResponseResult<InitAppConfigResponse>>
) : FlowCollector<BaseResponseResult<InitAppConfigResponse>> {

    // Failures are rethrown so the surrounding retry can handle them.
    override suspend fun emit(value: BaseResponseResult<InitAppConfigResponse>) =
        when (value) {
            is BaseResponseResult.Failure -> throw value.value
            else -> collector.emit(value)
        }
}
