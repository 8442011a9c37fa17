/*
 * Binds one playlist entry row, showing the cover image, title, formatted duration and favorite
 * state from its AudioConfig. The favorite state lives both in the heart view's selected flag and
 * in the mutable isFavorite field. A tap on the row passes the config to onRootClickListener, and
 * a tap on the heart toggles the state and reports the new value with the config.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.core.ext.formatHourMinute
import com.dortemex.squirrelsleep.core.ext.loadViewImage
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.databinding.ItemPlaylistDescBinding
import com.dortemex.squirrelsleep.home.model.AudioConfig

data class PlaylistDescItem(
    val audioConfig: AudioConfig,
    var isFavorite: Boolean,
    val onRootClickListener: (AudioConfig) -> Unit = {},
    val onFavoriteClickListener: (AudioConfig, Boolean) -> Unit = { _, _ -> }
) : MultiTypeItem() {

    override fun getItemType(): Int {
        return 0
    }

    // A fresh binding is made from itemView on each bind, so every field is rewritten from this
    // item's data rather than kept from the row's earlier contents.
    override fun <T : MultiTypeItem?> onBind(holder: BaseViewHolder<T?>?, itemView: View) {
        super.onBind(holder, itemView)
        val binding = ItemPlaylistDescBinding.bind(itemView)
        binding.root.loadViewImage(audioConfig.coverUrl).into(binding.ivPlaylist)
        with(binding) {
            tvName.text = audioConfig.title
            tvTime.text = formatHourMinute(audioConfig.duration)
            ivFavorite.isSelected = isFavorite
            root.setDelayClickListener {
                onRootClickListener(audioConfig)
            }
            ivFavorite.setDelayClickListener {
                // The new state is the inverse of what the view shows, e.g. selected true gives
                // false. It is stored in isFavorite as well so a later bind reapplies the toggled
                // value.
                val newState = !ivFavorite.isSelected
                ivFavorite.isSelected = newState
                isFavorite = newState
                onFavoriteClickListener(audioConfig, newState)
            }
        }
    }
}
