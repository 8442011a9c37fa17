/*
 * Collects the wrapped flow through InitAppConfigRetryCollector. Every Failure from the source
 * then surfaces as an exception during collect, while all other results reach the given collector.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.home.model.InitAppConfigResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitAppConfigRetryFlow(
    private val flow: Flow<BaseResponseResult<InitAppConfigResponse>>
) : Flow<BaseResponseResult<InitAppConfigResponse>> {

    /**
     * A new wrapping collector is made on each collect call, so each collection is handled
     * separately.
     */
    override suspend fun collect(collector: FlowCollector<BaseResponseResult<InitAppConfigResponse>>) =
        flow.collect(InitAppConfigRetryCollector(collector = collector))
}
