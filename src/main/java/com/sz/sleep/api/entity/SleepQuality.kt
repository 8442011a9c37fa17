package com.sz.sleep.api.entity

import com.google.gson.annotations.SerializedName

/**
 * 睡眠质量数据类
 */
data class SleepQuality(
    @SerializedName("timeInBed")
    val timeInBed: Long,
    
    @SerializedName("sleepDuration")
    val sleepDuration: Long,
    
    @SerializedName("sleepScore")
    val sleepScore: Int,
    
    @SerializedName("sleepEfficiency")
    val sleepEfficiency: Float,
    
    @SerializedName("fallAsleepTime")
    val fallAsleepTime: Long,
    
    @SerializedName("nightWakeupDuration")
    val nightWakeupDuration: Long,
    
    @SerializedName("regularity")
    val regularity: Float
)
