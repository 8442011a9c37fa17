package com.dortemex.squirrelsleep.home.repository

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.responseCode0
import com.dortemex.squirrelsleep.home.model.BindWechatResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Success only if responseCode0 returns; if it throws, nothing is emitted and the error
 * propagates.
 */
internal suspend fun AuthApiRepository.bindWechatFlow(
    collector: FlowCollector<BaseResponseResult<BindWechatResponse>>, authCode: String
) {
    // 请求数据.
    val bean = responseCode0 {
        bindWechatRequest(authCode)
    }
    // 返回成功码.
    collector.emit(BaseResponseResult.Success(bean))
}
