/*
 * Binds one recommended audio group into a row on the home sleep-help screen. It loads the cover
 * with a cross-fade and rounded corners, shows the tag label only when a tag exists, and fills in
 * the group name and description. A click on the row passes the same AudioPageData to the callback
 * given at construction, which does nothing by default.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ext.loadViewImage
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.model.AudioPageData

/**
 * 首页 帮助入睡 音乐推荐逻辑
 */
data class HelpAsleepMusicBean(
    val audioConfig: AudioPageData,
    val onClickListener: (data: AudioPageData) -> Unit={}
) : MultiTypeItem() {
    override fun getItemType(): Int = 0

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>, itemView: View) {
        super.onBind(holder, itemView)
        itemView.loadViewImage(audioConfig.coverUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.bitmapTransform(RoundedCorners(12.dpToPxInt())))
            .into(holder.getView(R.id.g6) as ImageView)
        // A null or empty showTag hides the tag view, but the next line still sets its text with
        // that same value.
        holder.setVisible(R.id.Yf, (audioConfig.showTag?.length ?: 0) > 0)
        holder.setText(R.id.Yf, audioConfig.showTag)
        holder.setText(R.id.ue, audioConfig.groupName)
        holder.setText(R.id.le, audioConfig.groupDesc)
        itemView.setDelayClickListener{
            onClickListener(audioConfig)
        }
    }

}
