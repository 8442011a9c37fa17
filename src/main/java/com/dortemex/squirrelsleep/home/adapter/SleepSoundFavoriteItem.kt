/*
 * Describes one recorded sleep-sound row in a multi-type list and fills its layout when bound.
 * Binding writes the three texts, resets play to paused and shows favorite from isCollected; each
 * button flips its own selected flag and icon, then passes filePath and the new state to its
 * callback.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.ItemSleepSoundBinding
import java.io.File

data class SleepSoundFavoriteItem(
    val startTime: String,
    val endTime: String,
    val duration: String,
    val filePath: String,
    val isCollected: Boolean,
    val onPlayBtnClick: (filePath: String, isPlaying: Boolean) -> Unit = { _, _ -> },
    val onCollectionBtnClick: (filePath: String, isCollected: Boolean) -> Unit = { _, _ -> },
    val onShareBtnClick: (filePath: String) -> Unit = { },
) : MultiTypeItem() {

    // Every instance reports type 0, so all rows of this class share one view type.
    override fun getItemType(): Int = 0

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)

        // view must be non-null; a null view throws here.
        val binding = ItemSleepSoundBinding.bind(view!!)
        binding.tvStartTime.text = startTime
        binding.tvEndTime.text = endTime
        binding.tvDuration.text = duration
        File(filePath).exists()
        // Reset on each bind so a recycled view never keeps a previous row's playing icon; the
        // item stores no play state.
        binding.ivPlayPause.isSelected = false
        binding.ivPlayPause.setImageResource(R.drawable.ic_play_state_paused)
        binding.ivPlayPause.setDelayClickListener {
            // The view's selected flag alone holds play state: first tap after bind gives true,
            // the next false.
            val isPlaying = binding.ivPlayPause.isSelected.not()
            binding.ivPlayPause.setImageResource(if (isPlaying) R.drawable.ic_play_state_playing else R.drawable.ic_play_state_paused)
            binding.ivPlayPause.isSelected = isPlaying
            onPlayBtnClick.invoke(filePath, isPlaying)
        }
        binding.ivCancelFavorite.isSelected = isCollected
        binding.ivCancelFavorite.setImageResource(if (isCollected) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_normal)
        binding.ivCancelFavorite.setDelayClickListener {
            // Same toggle as play: bound with isCollected true, a tap gives false and the normal
            // icon; the isCollected field itself never changes.
            val isUnLikeNow = binding.ivCancelFavorite.isSelected.not()
            binding.ivCancelFavorite.setImageResource(if (isUnLikeNow) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_normal)
            binding.ivCancelFavorite.isSelected = isUnLikeNow
            onCollectionBtnClick.invoke(filePath, isUnLikeNow)
        }
        binding.ivShare.setDelayClickListener {
            onShareBtnClick.invoke(filePath)
        }
    }
}
