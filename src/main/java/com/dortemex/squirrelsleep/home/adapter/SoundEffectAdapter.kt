/*
 * Lists SoundEffectBean rows by mapping item type 0, their only type, to layout Q1.
 */
package com.dortemex.squirrelsleep.home.adapter

import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R

class SoundEffectAdapter : MultiTypeAdapter<SoundEffectBean>(emptyList()) {

    init {
        addItemType(0, R.layout.Q1)
    }
}
