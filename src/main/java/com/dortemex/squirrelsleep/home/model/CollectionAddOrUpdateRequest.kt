/*
 * Collection entry to add or update; the three sleepSound fields are nullable and may be omitted.
 */
package com.dortemex.squirrelsleep.home.model

data class CollectionAddOrUpdateRequest(
    val collectionId: Long, // 收藏ID
    val collectionType: Int,
    val sleepSoundDuration: Int?, // 此次收藏内容的时长
    val sleepSoundOssPath: String?, // oss路径
    val sleepSoundTime: Long?,
    val userId: Long, // 用户id
)
