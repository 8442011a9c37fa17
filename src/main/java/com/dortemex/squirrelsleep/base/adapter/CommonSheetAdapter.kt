package com.dortemex.squirrelsleep.base.adapter

import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter

/**
 * Registers layout e0 for type 0, the value CommonSheetItem.getItemType returns.
 */
class CommonSheetAdapter : MultiTypeAdapter<CommonSheetItem>(emptyList()) {
    init {
        addItemType(0, R.layout.e0)
    }
}
