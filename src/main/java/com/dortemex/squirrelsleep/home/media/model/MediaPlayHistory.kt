/*
 * Pairs a played AudioConfig with the playTime value stored for it.
 */
package com.dortemex.squirrelsleep.home.media.model

import com.dortemex.squirrelsleep.home.model.AudioConfig

data class MediaPlayHistory(
    val playTime: Long,
    val music: AudioConfig
)
