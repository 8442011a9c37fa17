/*
 * Adapter for favourite sleep sounds with a single view type, 0, bound to one item layout.
 */
package com.dortemex.squirrelsleep.home.adapter

import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R

class FavoriteSleepSoundAdapter :
    MultiTypeAdapter<SleepSoundFavoriteItem>(mutableListOf()) {

    init {
        addItemType(0, R.layout.M1)
    }
}
