package com.dortemex.squirrelsleep.home.repository

import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.home.model.BindWechatRequest

// 提取绑定微信请求块
internal suspend fun AuthApiRepository.bindWechatRequest(authCode: String) = authService.bindWechat(
    BindWechatRequest(ChannelIdExt.channelId.toString(), authCode)
)
