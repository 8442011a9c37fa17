/*
 * Adapter for sleep-aid music entries with one view type, 0, bound to a single item layout.
 */
package com.dortemex.squirrelsleep.home.adapter

import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R

class HelpAsleepMusicAdapter : MultiTypeAdapter<HelpAsleepMusicBean>(mutableListOf()) {

    init {
        addItemType(0, R.layout.r1)
    }
}
