package com.sz.sleep.api.entity

import com.google.gson.annotations.SerializedName
import com.sz.sleep.api.entity.upload.SleepAllInfo
import com.sz.sleep.api.entity.upload.SleepStage

/**
 * 睡眠报告数据类
 * 包含睡眠数据的统计和分析结果
 */
data class SleepReport(
    /**
     * 所有睡眠信息
     */
    @SerializedName("sleepAllInfo")
    val sleepAllInfo: SleepAllInfo,

    /**
     * 总睡眠时长
     */
    @SerializedName("totalDuration")
    val totalDuration: Long,

    /**
     * 睡眠分数
     */
    @SerializedName("sleepScore")
    val sleepScore: Int,

    /**
     * 阶段列表
     */
    @SerializedName("sleepStages")
    val sleepStages: List<SleepStage>,

    /**
     * 音频事件列表
     */
    @SerializedName("audioEvents")
    val audioEvents: List<AudioEvent>,

    /**
     * 睡眠质量
     */
    @SerializedName("sleepQuality")
    val sleepQuality: SleepQuality,

    /**
     * 阶段统计
     */
    @SerializedName("stageStatistics")
    val stageStatistics: StageStatistics,

    /**
     * 睡眠障碍
     */
    @SerializedName("sleepDisorders")
    val sleepDisorders: SleepDisorders
)
