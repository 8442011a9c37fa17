/*
 * Lists trend description items, all shown with one layout registered as view type 0.
 */
package com.dortemex.squirrelsleep.home.adapter

import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R

// 趋势描述
class SleepTrendsDescAdapter: MultiTypeAdapter<SleepTrendsItemDesc>(emptyList()) {
    init {
        addItemType(0, R.layout.item_sleep_trends_desc)
    }
}
