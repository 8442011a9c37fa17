/*
 * Manages a feedback image picker list that starts with a single add-image slot; new images are
 * inserted before it, tapping a delete control removes an image, and tapping the slot calls
 * onAddImageClick.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R

class FeedbackImagesAdapter(
    val onAddImageClick: () -> Unit
) : MultiTypeAdapter<MultiTypeItem>(mutableListOf(FeedbackAddImageItem())) {

    init {
        addItemType(0, R.layout.q1)//图片
        addItemType(1, R.layout.p1)//添加框
    }

    fun addImage(bitmap: Bitmap, ossId: String) {
        // 在列表开头添加图片项
        mDataList = mDataList.reversed().toMutableList().apply {
            add(FeedbackImageItem(bitmap, ossId))
        }.reversed()
        notifyItemInserted(0)
    }


    fun removeImage(index: Int) {
        mDataList.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MultiTypeItem>, position: Int) {
        super.onBindViewHolder(holder, position)
        if (getItemViewType(position) == 0) {
            holder.setOnClickListener(R.id.L5) {
                // The position is read at click time because inserts and removals shift rows after
                // binding.
                val index = holder.adapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    removeImage(index) // 移除指定位置的图片
                }
            }
        } else {
            holder.itemView.setOnClickListener {
                onAddImageClick() // 触发添加图片按钮的点击事件
            }
        }
    }

    /**
     * Returns ids in list order, newest image first, skipping the add slot.
     */
    fun getOssIds(): List<String> =
        mDataList.filter { it is FeedbackImageItem }.map { (it as FeedbackImageItem).ossId }
}
