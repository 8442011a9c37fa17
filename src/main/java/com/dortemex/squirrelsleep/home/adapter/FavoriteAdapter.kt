/*
 * Lists favourite sounds in three view types and lets a caller delete one entry by its data value,
 * reporting when the list becomes empty. On attach it pads the RecyclerView and adds per-item
 * vertical spacing once.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.core.ext.dpToPx
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R

class FavoriteAdapter : MultiTypeAdapter<MultiTypeItem>(mutableListOf()) {

    init {
        addItemType(0, R.layout.m1)
        addItemType(1, R.layout.o1)
        addItemType(2, R.layout.n1)
    }

    fun removeByDate(date: Any, onClear: () -> Unit) {
        // Wrapped sound items are compared by their data field, any other item by itself; only the
        // first match is removed.
        val position = mDataList.indexOfFirst {
            val value = when (it) {
                is SoundEffectItem -> it.data
                is SoundMusicItem -> it.data
                is SoundListItem -> it.data
                else -> it
            }
            value == date
        }
        if (position == -1) return
        // The list is replaced with a shortened copy, and onClear runs before the removal is
        // announced.
        mDataList = mDataList.toMutableList().apply { removeAt(position) }
        if (mDataList.isEmpty()) onClear()
        notifyItemRemoved(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.setPadding(14.dpToPx, 7.dpToPx, 14.dpToPx, 7.dpToPx)
        if (recyclerView.itemDecorationCount >= 1) return

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // With 7dp list padding plus 7dp offsets, the first item starts 14dp from the top
                // and neighbours are 14dp apart.
                outRect.set(0.dpToPx, 7.dpToPx, 0.dpToPx, 7.dpToPx)
            }
        })
    }
}
