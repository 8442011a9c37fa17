/*
 * Shows optimize-operation items through a single layout registered for item type 0, starting with
 * an empty list.
 */
package com.dortemex.squirrelsleep.home.adapter

import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R

class HomeOptimizeOperationAdapter : MultiTypeAdapter<OptimizeOperationMultiTypeItem>(emptyList()) {

    init {
        addItemType(0, R.layout.z1)
    }
}
