/*
 * Describes one collected audio group: its audio list, plus the group's identity, cover,
 * description and counts.
 */
package com.dortemex.squirrelsleep.home.model

data class GetCollectionAudioGroupResponse(
    val audioList: List<Audio>,
    val groupId: Long,
    val groupName: String,
    val audioType: Int,
    val groupCoverUrl: String,
    val groupDesc: String,
    val audioCount: Int,
    val playCount: Int
)
