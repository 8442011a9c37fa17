package com.dortemex.squirrelsleep.home.repository

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.responseCode0
import com.dortemex.squirrelsleep.home.model.GetUserAuthResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Success is emitted only if responseCode0 returns; a thrown error skips the emit and propagates.
 */
internal suspend fun AuthApiRepository.getUserAuthFlow(collector: FlowCollector<BaseResponseResult<GetUserAuthResponse>>) {
    // 请求数据.
    val bean = responseCode0 {
        getUserAuthRequest()
    }
    // 返回成功码.
    collector.emit(BaseResponseResult.Success(bean))
}
