package com.dortemex.squirrelsleep.home.adapter

import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R

class PlayListDescAdapter: MultiTypeAdapter<PlaylistDescItem>(emptyList()) {

    init {
        addItemType(0, R.layout.B1)
    }

    /**
     * Hands setItems the current items in reverse order, as a new list.
     */
    fun refreshDescItems() {
        setItems(mDataList.reversed())
    }
}
