/*
 * Binds one play-history row for a single sound effect. It loads the AudioConfig's icon with
 * rounded corners and sets the title and description. Play and delete taps pass that same
 * AudioConfig to callbacks the caller supplies.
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
import com.dortemex.squirrelsleep.home.databinding.ItemHistorySoundEffectBinding
import com.dortemex.squirrelsleep.home.model.AudioConfig

data class SoundEffectHistoryItem(
    val data: AudioConfig,
    val ivPlayClick:(AudioConfig)->Unit={},
    val deleteHistoryClick:(AudioConfig)->Unit={}
) : MultiTypeItem() {


    // Type 0 is also what SoundEffectItem reports, so the two kinds of row share one view-type
    // value.
    override fun getItemType(): Int {
        return 0
    }

    override fun <T : MultiTypeItem?> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)
        // This throws when the view is null, so onBind needs an already inflated view.
        val itemView = view!!
        val binding = ItemHistorySoundEffectBinding.bind(itemView)
        binding.root.loadViewImage(data.iconUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(10.dpToPxInt())))
            .into(binding.ivFavorite)
        binding.tvFavoriteTitle.text = data.title
        binding.tvFavoriteDesc.text = data.audioDesc
        binding.ivPlay.setDelayClickListener {
            ivPlayClick.invoke(data)
        }
        binding.ivDeleteHistory.setDelayClickListener {
            deleteHistoryClick.invoke(data)
        }
    }

}
