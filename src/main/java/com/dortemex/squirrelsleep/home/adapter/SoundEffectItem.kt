/*
 * Binds one favourited sound-effect row from a GetCollectionResponse. It loads the icon with
 * rounded corners and sets the title and description. Taps on play or cancel-favourite hand the
 * bound response to the matching callback. The binding is rebuilt from the view each time onBind
 * runs.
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
import com.dortemex.squirrelsleep.home.databinding.ItemFavoriteSoundEffectBinding
import com.dortemex.squirrelsleep.home.model.GetCollectionResponse

data class SoundEffectItem(
    val data: GetCollectionResponse
    , val ivPlayClick:(GetCollectionResponse)->Unit={}
    ,val cancelFavoriteClick:(GetCollectionResponse)->Unit={}
) : MultiTypeItem() {


    override fun getItemType(): Int {
        return 0
    }

    override fun <T : MultiTypeItem?> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)
        val itemView = view!!
        val binding = ItemFavoriteSoundEffectBinding.bind(itemView)
        // The 10dp corner radius is converted to pixels before the rounded-corner transform is
        // applied to the image request.
        binding.root.loadViewImage(data.iconUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(10.dpToPxInt())))
            .into(binding.ivFavorite)
        binding.tvFavoriteTitle.text = data.title
        binding.tvFavoriteDesc.text = data.audioDesc
        binding.ivPlay.setDelayClickListener {
            ivPlayClick.invoke(data)
        }
        // If no cancelFavoriteClick argument was given, this tap does nothing, because the default
        // lambda is empty.
        binding.ivCancelFavorite.setDelayClickListener {
            cancelFavoriteClick(data)
        }
    }
}
