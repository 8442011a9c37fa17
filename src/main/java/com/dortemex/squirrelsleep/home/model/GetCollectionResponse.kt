/*
 * Describes one collected audio item with its audio, cover and icon paths, status and timestamps.
 * It converts itself to an AudioConfig by serializing to JSON with the shared moshi instance and
 * parsing that JSON back.
 */
package com.dortemex.squirrelsleep.home.model

import com.dortemex.squirrelsleep.core.network.config_moshi.moshi

data class GetCollectionResponse(
    val audioDesc: String,
    val audioId: Long,
    val audioOssPath: String,
    val audioStatus: Int,
    val audioType: Int,
    val audioUrl: String,
    val classTag: String,
    val coverOssPath: String,
    val coverUrl: String,
    val createTime: String,
    val duration: Int,
    val fileName: String,
    val fileSize: Int,
    val iconOssPath: String,
    val iconUrl: String,
    val id: Int,
    val showTag: String,
    val title: String,
    val updateTime: String
){
    // Maps the matching fields onto an AudioConfig by a JSON round-trip
    fun changeToAudioConfig(): AudioConfig?{
        val collectionJson = moshi.adapter(GetCollectionResponse::class.java).toJson(this)
        // Moshi's fromJson returns a nullable value, so this method returns AudioConfig? as well.
        val audioConfig = moshi.adapter(AudioConfig::class.java).fromJson(collectionJson)
        return audioConfig
    }
}
