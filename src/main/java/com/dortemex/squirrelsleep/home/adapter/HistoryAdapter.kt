/*
 * Shows history rows of mixed item classes, registering a separate layout for each of item types
 * 0, 1 and 2 at construction.
 */
package com.dortemex.squirrelsleep.home.adapter

import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R

/**
 * 历史记录adapter
 */
class HistoryAdapter : MultiTypeAdapter<MultiTypeItem>(emptyList()) {
    init {
        addItemType(0,R.layout.t1)
        addItemType(1,R.layout.v1)
        addItemType(2,R.layout.u1)
    }
}
