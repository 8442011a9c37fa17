/*
 * Lists home operation items with one layout registered for item type 0, starting from an empty
 * list.
 */
package com.dortemex.squirrelsleep.home.adapter

import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R

//home 活动操作位
class HomeLoginOperationAdapter : MultiTypeAdapter<OperationMultiTypeItem>(emptyList()) {
    init {
        addItemType(0, R.layout.w1)
    }
}
