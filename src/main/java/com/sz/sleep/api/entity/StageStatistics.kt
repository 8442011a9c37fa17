package com.sz.sleep.api.entity

import com.google.gson.annotations.SerializedName

/**
 * 睡眠阶段统计数据类
 *  统计各个睡眠阶段的持续时间和百分比
 */
data class StageStatistics(
    /**
     * 轻度睡眠时长
     */
    @SerializedName("lightSleepDuration")
    val lightSleepDuration: Long,

    /**
     * 深度睡眠时长
     */
    @SerializedName("deepSleepDuration")
    val deepSleepDuration: Long,

    /**
     * 清醒时长
     */
    @SerializedName("awakeDuration")
    val awakeDuration: Long,

    /**
     * 手机使用时长
     */
    @SerializedName("phoneUsageDuration")
    val phoneUsageDuration: Long,

    /**
     * 轻度睡眠占比
     */
    @SerializedName("lightSleepPercentage")
    val lightSleepPercentage: Float,

    /**
     * 深度睡眠占比
     */
    @SerializedName("deepSleepPercentage")
    val deepSleepPercentage: Float,

    /**
     * 清醒占比
     */
    @SerializedName("awakePercentage")
    val awakePercentage: Float,

    /**
     * 手机使用占比
     */
    @SerializedName("phoneUsagePercentage")
    val phoneUsagePercentage: Float
)
