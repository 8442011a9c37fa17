package com.sz.sleep.api.entity

import com.google.gson.annotations.SerializedName

/**
 * 监测结果数据类
 */
data class MonitoringResult(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("message")
    val message: String,
    
    @SerializedName("data")
    val data: Any? = null
)
