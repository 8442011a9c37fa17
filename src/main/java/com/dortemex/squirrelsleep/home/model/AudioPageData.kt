package com.dortemex.squirrelsleep.home.model

/**
 * One audio group of an audio page (GET /api/audio/functionPage/{code}, /api/audio/group/{groupid}); the page itself
 * is its root group. childGroupList holds the groups under it, allAudioConfig the audios of the group and of all
 * groups under it. audioType (1 music, 2 sound) may be missing on a parent group, and showTag may be missing.
 */
data class AudioPageData(
    val groupId: Long,
    val groupName: String,
    val groupDesc: String,
    val coverUrl: String,
    val showTag: String?,
    val sortOrder: Int,
    val audioType: Int?,
    val audioCount: Int,
    val playCount: Int,
    val collectionFlag: Int = 0,
    val childGroupList: List<AudioPageData> = emptyList(),
    val allAudioConfig: List<AudioConfig> = emptyList(),
)
