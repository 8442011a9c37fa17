/*
 * Holds MusicBean rows under one view type and keeps their playing flags and membership in step
 * with the audio in use. updateSelection changes beans in place, while removeAudio builds a new
 * list that replaces mDataList.
 */
package com.dortemex.squirrelsleep.home.adapter

import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.model.AudioConfig

class MusicsAdapter : MultiTypeAdapter<MusicBean>(emptyList()) {

    init {
        addItemType(0, R.layout.A1)
    }

    // Marks only the item with the given audio id as playing and refreshes the changed rows
    fun updateSelection(audioId: Long) {
        mDataList.forEachIndexed { index, musicBean ->
            if (musicBean.isPlaying && musicBean.audioConfig.audioId != audioId) {
                musicBean.isPlaying = false
                notifyItemChanged(index)
            } else if (!musicBean.isPlaying && musicBean.audioConfig.audioId == audioId) {
                musicBean.isPlaying = true
                notifyItemChanged(index)
            }
        }
    }

    fun removeAudio(audio: AudioConfig) {
        // Only the first row with a matching id is removed; -1 means absent, and then nothing
        // changes or is notified.
        var index = mDataList.indexOfFirst { it.audioConfig.audioId == audio.audioId }
        if (index != -1) {
            // The change is made on a copy, so the list held before the call is left as it was.
            val updateData = mDataList.toMutableList()
            updateData.removeAt(index)
            this.mDataList = updateData
            notifyItemRemoved(index)
        }
    }
}
