package com.sz.sleep.api.entity

/**
 * A recorded sound handed to the app: its type code and name, when it was heard, and its file.
 */
data class AudioEvent(
    val soundTypeCode: Int,
    val timeString: String,
    val timestamp: Long,
    val filePath: String,
    val fileSize: Long,
    val soundTypeName: String
)
