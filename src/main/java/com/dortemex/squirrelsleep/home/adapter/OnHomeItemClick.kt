/*
 * Callbacks for taps: one takes an audio group id, the other page data.
 */
package com.dortemex.squirrelsleep.home.adapter

import com.dortemex.squirrelsleep.home.model.AudioPageData

interface OnHomeItemClick {
    fun onAudioClick(groupId: Long)
    fun onPageClick(audioPageData: AudioPageData)
}
