/*
 * Fills a history row from one AudioConfig with a cover that has rounded corners, the title and
 * the duration after formatHourMinute formats it. The play icon and the delete icon each hand that
 * same AudioConfig to their own callback. Both callbacks default to empty lambdas, so the item
 * binds even without handlers.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dortemex.squirrelsleep.core.ext.formatHourMinute
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.loadViewImage
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.databinding.ItemHistorySoundMusicBinding
import com.dortemex.squirrelsleep.home.model.AudioConfig

data class SoundMusicHistoryItem(val data: AudioConfig, val ivPlayClick: (audioConfig: AudioConfig) -> Unit = {}, val deleteHistoryClick: (audioConfig: AudioConfig) -> Unit = {}) : MultiTypeItem() {

    // Returns 1, which differs from the 2 in SoundListItem.
    override fun getItemType(): Int = 1

    override fun <T : MultiTypeItem?> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)
        // The !! throws a NullPointerException if onBind receives a null view.
        val binding = ItemHistorySoundMusicBinding.bind(view!!)
        // dpToPxInt converts 10dp to pixels before Glide's RoundedCorners transform, so the corner
        // radius scales with screen density.
        binding.root.loadViewImage(data.coverUrl).apply(RequestOptions.bitmapTransform(RoundedCorners(dpToPxInt(10)))).into(binding.ivFavorite)
        binding.tvFavoriteTitle.text = data.title
        binding.tvFavoriteTime.text = formatHourMinute(data.duration)
        binding.ivPlay.setDelayClickListener { ivPlayClick(data) }
        binding.ivDeleteHistory.setDelayClickListener { deleteHistoryClick(data) }
    }
}
