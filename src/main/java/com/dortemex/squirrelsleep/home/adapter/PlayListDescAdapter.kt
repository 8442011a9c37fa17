package com.dortemex.squirrelsleep.home.adapter

import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R

class PlayListDescAdapter: MultiTypeAdapter<PlaylistDescItem>(emptyList()) {

    init {
        addItemType(0, R.layout.B1)
    }

    /**
     * Hands setItems a new copy of the current items rather than the same list reference.
     */
    fun refreshDescItems() {
        setItems(mDataList.toList())
    }
}
