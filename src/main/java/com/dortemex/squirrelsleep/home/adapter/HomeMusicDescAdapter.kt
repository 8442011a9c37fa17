/*
 * Lists HomeMusicDescItem rows for home music groups, registering one layout for item type 0.
 */
package com.dortemex.squirrelsleep.home.adapter

import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R

/**
 * home首页 音乐中的具体音乐
 */
class HomeMusicDescAdapter : MultiTypeAdapter<HomeMusicDescItem>(emptyList()){
    init {
        addItemType(0, R.layout.y1)
    }
}
