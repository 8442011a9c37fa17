package com.dortemex.squirrelsleep.home.repository

// 提取查询用户授权请求块
internal suspend fun AuthApiRepository.getUserAuthRequest() = authService.getUserAuth()
