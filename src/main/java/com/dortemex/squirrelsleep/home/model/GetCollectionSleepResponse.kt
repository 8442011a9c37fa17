/*
 * Carries one sleep-sound record's ids, durations, paths and times as immutable values, with each
 * time given both as a number and as a string.
 */
package com.dortemex.squirrelsleep.home.model

data class GetCollectionSleepResponse (
    val collectionId: Long,
    val createTime: Long,
    val createTimeAsDateTime: String,
    val id: Long,
    val sleepSoundDuration: Long,
    val sleepSoundOssPath: String,
    val sleepSoundTime: Long,
    val sleepSoundUrl: String,
    val updateTime: Long,
    val updateTimeAsDateTime: String,
    val userId: Long
)
