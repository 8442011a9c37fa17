/*
 * Lists sleep trend cards using a single layout registered as type 0. When attached, it adds
 * spacing of 14dp on the left, right and bottom of each card and none on top.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R

class SleepTrendsAdapter : MultiTypeAdapter<SleepTrendsItem>(emptyList()) {
    init {
        addItemType(0, R.layout.item_sleep_trends)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only adds the decoration when the RecyclerView has none, so attaching again doesn't
        // stack offsets.
        if (recyclerView.itemDecorationCount < 1) {
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.set(14.dpToPxInt(), 0, 14.dpToPxInt(), 14.dpToPxInt())
                }
            })
        }
    }
}
