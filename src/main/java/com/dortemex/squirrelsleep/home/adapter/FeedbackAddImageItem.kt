/*
 * Placeholder item reporting view type 1, the add-image slot in FeedbackImagesAdapter.
 */
package com.dortemex.squirrelsleep.home.adapter

import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem

class FeedbackAddImageItem : MultiTypeItem() {

    override fun getItemType(): Int {
        return 1
    }
}
