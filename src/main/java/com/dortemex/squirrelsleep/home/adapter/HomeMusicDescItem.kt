/*
 * Binds one audio group into a home music row. It loads the cover with rounded corners, shows the
 * tag label only when the tag is non-empty, and fills in the group name and description. Unlike
 * HelpAsleepMusicBean, it adds no cross-fade and no click handler.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.loadViewImage
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.model.AudioPageData

data class HomeMusicDescItem(val audioPageData: AudioPageData) : MultiTypeItem() {
    override fun getItemType(): Int = 0

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>, itemView: View) {
        super.onBind(holder, itemView)
        itemView.loadViewImage(audioPageData.coverUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(12.dpToPxInt())))
            .into(holder.getView(R.id.g6) as ImageView)
        // A null showTag counts as length 0, so the tag view is hidden.
        holder.setVisible(R.id.Yf, (audioPageData.showTag?.length ?: 0) > 0)
        holder.setText(R.id.Yf, audioPageData.showTag)
        holder.setText(R.id.ue, audioPageData.groupName)
        holder.setText(R.id.le, audioPageData.groupDesc)
    }

}
