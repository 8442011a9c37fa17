package com.dortemex.squirrelsleep.core.network

/*
 * 全局常量，封装共用常量
 * */

const val tokenName : String = "satoken"
