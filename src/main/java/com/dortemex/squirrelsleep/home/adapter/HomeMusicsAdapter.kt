/*
 * Binds the home screen's music group rows and sends their clicks to itemClickListener. It calls
 * super.onBindViewHolder first, then attaches a click on the row view that reports the group's
 * groupId. It also looks up the nested list's adapter and, if that adapter is a
 * HomeMusicDescAdapter, forwards child clicks as that child's AudioPageData. MusicTypes installs
 * that nested adapter when it binds.
 */
package com.dortemex.squirrelsleep.home.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R

class HomeMusicsAdapter : MultiTypeAdapter<MusicTypes>(emptyList()) {

    var itemClickListener: OnHomeItemClick? = null

    init {
        addItemType(0, R.layout.x1)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MusicTypes>, position: Int) {
        super.onBindViewHolder(holder, position)

        // position is captured at bind time and items is read only when the click happens. With
        // no itemClickListener set, the click does nothing.
        holder.getView(R.id.y5)?.setDelayClickListener {
            // The groupId comes from the whole row's AudioPageData, not from any child in the
            // nested list.
            itemClickListener?.onAudioClick(items[position].audioPageData.groupId)
        }

        (holder.getView(R.id.P9) as? RecyclerView)?.apply {
            (adapter as? HomeMusicDescAdapter)?.let {
                // The child list is read when the click happens, so childPosition indexes whatever
                // items the nested adapter holds at that moment.
                it.setOnItemClickListener { _, childPosition ->
                    val itemData = it.items[childPosition].audioPageData
                    itemClickListener?.onPageClick(itemData)
                }
            }
        }
    }
}
