package com.sz.sleep.api.entity

import com.google.gson.annotations.SerializedName

/**
 * 睡眠障碍数据类
 */
data class SleepDisorders(
    @SerializedName("turnOverCount")
    val turnOverCount: Int,
    
    @SerializedName("turnOverFrequency")
    val turnOverFrequency: Float,
    
    @SerializedName("sleepTalkCount")
    val sleepTalkCount: Int,
    
    @SerializedName("teethGrindingCount")
    val teethGrindingCount: Int,
    
    @SerializedName("coughCount")
    val coughCount: Int
)
