/*
 * Shows one favorited sound or music entry as a list row: its cover with rounded corners, its
 * title and its formatted duration. Taps on the play and unfavorite icons pass the bound entry to
 * the callbacks given at construction, which do nothing by default.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.formatHourMinute
import com.dortemex.squirrelsleep.core.ext.loadViewImage
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.databinding.ItemFavoriteSoundMusicBinding
import com.dortemex.squirrelsleep.home.model.GetCollectionResponse

data class SoundMusicItem(
    val data: GetCollectionResponse,
    val ivPlayClick: (GetCollectionResponse) -> Unit = {},
    val cancelFavoriteClick: (GetCollectionResponse) -> Unit = {}
) : MultiTypeItem() {

    // A fixed type id that tells this row apart from the other MultiTypeItem rows in the same
    // list.
    override fun getItemType() = 1

    override fun <T : MultiTypeItem?> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)
        // The view is forced non-null, so binding without a view throws here.
        val binding = ItemFavoriteSoundMusicBinding.bind(view!!)
        binding.root.loadViewImage(data.coverUrl)
            .apply(
                RequestOptions.bitmapTransform(RoundedCorners(10.dpToPxInt()))
            )
            .into(binding.ivFavorite)
        with(binding) {
            tvFavoriteTitle.text = data.title
            tvFavoriteTime.text = formatHourMinute(data.duration)
            ivPlay.setDelayClickListener {
                ivPlayClick.invoke(data)
            }
            ivCancelFavorite.setDelayClickListener {
                cancelFavoriteClick.invoke(data)
            }
        }
    }
}
