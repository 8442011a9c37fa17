/*
 * Lists help topics as HelpFeedbackItem rows, with one layout registered for item type 0. When
 * attached to a RecyclerView, it pads the list and adds a decoration that gives every row 10dp
 * above and below.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R

class HelpFeedbackAdapter: MultiTypeAdapter<HelpFeedbackItem>(emptyList()) {
    init {
        addItemType(0, R.layout.s1)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        //添加内边距和间隔
        recyclerView.setPadding(18.dpToPxInt(), 10.dpToPxInt(), 18.dpToPxInt(), 10.dpToPxInt())
        // If the list already has any decoration, including one from an earlier attach, no new one
        // is added, so offsets never stack. The padding is still reapplied on each attach.
        if (recyclerView.getItemDecorationCount() >= 1) return
        recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.top = 10.dpToPxInt()
                    outRect.bottom = 10.dpToPxInt()
                }
            }
        )
    }

    }
