/*
 * Binds one history row for a whole sound group rather than a single effect. The cover image,
 * group name and group description come from AudioPageData. The row's only action is delete, which
 * passes that data to deleteHistoryClick.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.loadViewImage
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.databinding.ItemHistorySoundListBinding
import com.dortemex.squirrelsleep.home.model.AudioPageData

data class SoundListHistoryItem(val data: AudioPageData,
                           val deleteHistoryClick:(AudioPageData)->Unit={}) : MultiTypeItem() {

    override fun getItemType(): Int {
        // Type 2 sets this row apart from the two sound-effect rows, which both report 0.
        return 2
    }

    override fun <T : MultiTypeItem?> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)
        // This fails with a NullPointerException when no view is passed.
        val itemView = view!!
        val binding = ItemHistorySoundListBinding.bind(itemView)
        binding.root.loadViewImage(data.coverUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(10.dpToPxInt())))
            .into(binding.ivFavorite)
        binding.tvFavoriteTitle.text = data.groupName
        binding.tvFavoriteDesc.text = data.groupDesc
        binding.ivDeleteHistory.setDelayClickListener {
            deleteHistoryClick(data)
        }
    }
}
