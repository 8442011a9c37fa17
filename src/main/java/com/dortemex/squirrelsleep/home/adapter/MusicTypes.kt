/*
 * Describes one home-screen group row. Binding shows the group name and fills the row's nested
 * list with a horizontal layout and a new HomeMusicDescAdapter. That adapter holds childGroupList
 * sorted by sortOrder in ascending order. HomeMusicsAdapter later finds this adapter to attach
 * child clicks.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.model.AudioPageData

data class MusicTypes(val audioPageData: AudioPageData) : MultiTypeItem() {
    override fun getItemType(): Int {
        return 0
    }

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>, view: View?) {
        super.onBind(holder, view)

        holder.setText(R.id.ne, audioPageData.groupName)

        // The cast has no check, so the view must exist and be a RecyclerView, and view must not
        // be null for the layout manager's context.
        val rv_music = holder.getView(R.id.P9) as RecyclerView
        rv_music.layoutManager = LinearLayoutManager(
            view!!.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // A new adapter is set on every bind. sortedBy is stable, so children with equal sortOrder
        // keep their original order.
        rv_music.adapter = HomeMusicDescAdapter().apply {
            setItems(
                audioPageData.childGroupList.sortedBy { it.sortOrder }.map { HomeMusicDescItem(it) }
            )
        }
    }
}
