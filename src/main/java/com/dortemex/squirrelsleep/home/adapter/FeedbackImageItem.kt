/*
 * Image item of type 0 for FeedbackImagesAdapter, carrying a bitmap to display and the id returned
 * by getOssIds; binding puts the bitmap into the item's image view after the default binding.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.graphics.Bitmap
import android.view.View
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R

class FeedbackImageItem(val bitmap: Bitmap, val ossId: String) : MultiTypeItem() {
    override fun <T : MultiTypeItem?> onBind(holder: BaseViewHolder<T>?, convertView: View?) {
        super.onBind(holder, convertView)
        holder?.setImageBitmap(R.id.N5, bitmap)
    }

    override fun getItemType(): Int {
        return 0
    }
}
