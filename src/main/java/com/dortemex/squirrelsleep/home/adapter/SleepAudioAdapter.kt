/*
 * Adapter for SleepAudioItem rows that keeps each row's playing flag and playback position in step
 * with an outside player. Rows are found by comparing their filePath with a path string.
 * updateAudioPosition sends a Bundle payload that onBindViewHolder turns into a waveform progress
 * update. updatePlayingState resets rows other than the file being played.
 * onAttachedToRecyclerView sets padding and row spacing on the host list.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.ui.view.AudioWaveTextureView
import java.io.File

class SleepAudioAdapter :
    MultiTypeAdapter<SleepAudioItem>(emptyList()) {
    init {
        addItemType(0, R.layout.item_sleep_audio)
    }

    /**
     * A null path is ignored and only the first row with an equal path is updated; the payload
     * lets the bind path move the progress without a full redraw.
     */
    fun updateAudioPosition(filePath: String?, position: Long) {
        filePath ?: return
        val index = mDataList.indexOfFirst {
            it.filePath == filePath
        }
        if (index != -1) {
            mDataList[index].position = position
            notifyItemChanged(index, Bundle().apply {
                putLong("POSITION", position)
            })
        }
    }

    /**
     * @param file null：代表全部停
     *             不为空，将更新这个播放位置
     */
    fun updatePlayingState(isPlaying: Boolean, file: File?) {
        // A null file stops every row, zeroes its position and redraws the whole list.
        if (file == null) {
            mDataList.iterator().forEach {
                it.isPlaying = false
                it.position = 0
            }
            notifyDataSetChanged()
        } else {
            // When a file starts, each other row that is playing or has a nonzero position is
            // reset and redrawn; rows already idle are not notified.
            if (isPlaying) {
                mDataList.forEachIndexed { index, item ->
                    if (item.filePath != file.absolutePath && (item.isPlaying || item.position != 0L)) {
                        item.isPlaying = false
                        item.position = 0
                        notifyItemChanged(index)
                    }
                }
            }

            // Rows match on absolutePath, so a relative filePath never matches; if the file is
            // gone, no row's flag changes.
            if (file.exists()) {
                val index = mDataList.indexOfFirst {
                    it.filePath == file.absolutePath
                }
                if (index != -1) {
                    mDataList[index].isPlaying = isPlaying
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<SleepAudioItem>, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Only the first payload is read; a missing key (default -1) or a position of 0 skips
        // setProgress.
        if (payloads.isNotEmpty()) {
            (payloads.first() as? Bundle)?.let {
                val positionFromPayload = it.getLong("POSITION", -1)
                if (positionFromPayload > 0) {
                    (holder.getView(R.id.S0) as? AudioWaveTextureView)?.setProgress(positionFromPayload)
                }
            }

        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.setPadding(
            8.dpToPxInt(),
            9.dpToPxInt(),
            8.dpToPxInt(),
            5.dpToPxInt()
        )

        // The count check keeps repeated attaches from stacking decorations; 5dp above and below
        // each row gives 10dp between neighbours.
        if (recyclerView.itemDecorationCount < 1) {
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.set(0, 5.dpToPxInt(), 0, 5.dpToPxInt())
                }
            })
        }
    }


}
