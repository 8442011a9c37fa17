/*
 * Represents one recorded sleep audio clip as a list row. onBind fills the row with start and end
 * times, the duration in whole seconds and an optional waveform image. It wires the play, collect,
 * share and delete buttons to the callbacks passed in at construction, and each callback receives
 * filePath.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.ItemSleepAudioBinding
import java.io.File

data class SleepAudioItem(
    val startTime: String,
    val endTime: String,
    val duration: Long,
    val filePath: String,
    val filePngPath: String?,
    val isCollected:Boolean,
    val onPlayBtnClick: (String,Boolean) -> Unit = {_,_->},
    val onCollectionBtnClick: (String,Boolean) -> Unit = {_,_->},
    val onShareBtnClick: (String) -> Unit = {},
    val onDeleteBtnClick: (String) -> Unit = {}

) : MultiTypeItem() {
    // This is declared in the class body, so it is not part of the data class's equals, hashCode
    // or copy. onBind reads it to pick the play button icon and its selected state.
    var isPlaying = false

    var position:Long = 0

    override fun getItemType() = 0
    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>?, itemView: View?) {
        super.onBind(holder, itemView)
        val binding = ItemSleepAudioBinding.bind(itemView!!)
        binding.tvStartTime.text = startTime
        binding.tvEndTime.text = endTime
        // Integer division truncates, so 2500 ms shows as 2.
        binding.tvDuration.text = "${duration / 1000}秒"
        // The waveform loads only when a path is given and the file exists on disk.
        if(filePngPath!==null && File(filePngPath).exists()){
            binding.audioWave.loadBitmap(File(filePngPath),duration)
        }

        binding.ivPlayPause.apply {
            isSelected = isPlaying
            setImageResource(if(isPlaying) R.drawable.M3 else R.drawable.O3 )
            setDelayClickListener {
                // The callback gets the inverse of the current selected state. The icon is not
                // changed here, so the row shows a new play state only after a rebind with an
                // updated isPlaying.
                val s = binding.ivPlayPause.isSelected
                onPlayBtnClick(filePath,!s)
            }
        }

        binding.ivCancelFavorite.apply {
            isSelected =  isCollected
            setImageResource(if(isCollected) R.drawable.S1 else R.drawable.f4 )
            setDelayClickListener {
                // The collect button flips its icon and selected state at once, then reports the
                // new state. isCollected itself stays unchanged.
                val s = binding.ivCancelFavorite.isSelected
                binding.ivCancelFavorite.setImageResource(if(!s) R.drawable.S1 else R.drawable.f4 )
                binding.ivCancelFavorite.isSelected = !s
                onCollectionBtnClick(filePath,!s)
            }
        }

        binding.ivShare.setDelayClickListener {
            onShareBtnClick(filePath)
        }
        binding.ivDelete.setDelayClickListener {
            onDeleteBtnClick(filePath)
        }
    }
}
