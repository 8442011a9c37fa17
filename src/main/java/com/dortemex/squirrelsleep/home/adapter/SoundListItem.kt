/*
 * Fills a favorite-group row from one GetCollectionAudioGroupResponse with its cover, name and
 * description. The cancel icon and the whole row each pass that same response to their own
 * callback. Both callbacks default to empty lambdas, so the item still binds when no handler is
 * given.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.core.ext.loadViewImage
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.databinding.ItemFavoriteSoundListBinding
import com.dortemex.squirrelsleep.home.model.GetCollectionAudioGroupResponse

data class SoundListItem(val data: GetCollectionAudioGroupResponse, val rootClick: (audioGroup: GetCollectionAudioGroupResponse) -> Unit = {}, val cancelFavoriteClick: (audioGroup: GetCollectionAudioGroupResponse) -> Unit = {}) : MultiTypeItem() {
    // Returns 2, which differs from the 1 in SoundMusicHistoryItem.
    override fun getItemType(): Int = 2

    override fun <T : MultiTypeItem?> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)
        // The view must be non-null: the !! throws a NullPointerException before anything is
        // bound.
        val binding = ItemFavoriteSoundListBinding.bind(view!!)
        binding.root.loadViewImage(data.groupCoverUrl).into(binding.ivFavorite)
        binding.tvFavoriteTitle.text = data.groupName
        binding.tvFavoriteDesc.text = data.groupDesc
        binding.ivCancelFavorite.setDelayClickListener { cancelFavoriteClick(data) }
        binding.root.setDelayClickListener { rootClick(data) }
    }
}
