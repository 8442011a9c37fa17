/*
 * Binds a titled card whose body is a nested vertical list of chart rows: onBind sets the title
 * text, then gives the inner RecyclerView a linear layout manager and a fresh
 * SleepTrendsDescAdapter filled with this item's data list.
 */
package com.dortemex.squirrelsleep.home.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R

data class SleepTrendsItem(
    val title: String,
    val data: List<SleepTrendsItemDesc>
) : MultiTypeItem() {

    override fun getItemType(): Int = 0

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>, itemView: View) {
        super.onBind(holder, itemView)
        holder.setText(R.id.Of, title)
        (holder.getView(R.id.P9) as RecyclerView).apply {
            // Both scroll checks return false, so the inner list never takes scroll gestures and
            // the outer list handles all scrolling.
            layoutManager = object : LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            // A new adapter is built on every bind, so a recycled holder shows only the rows of
            // the item now bound.
            adapter = SleepTrendsDescAdapter().apply { setItems(this@SleepTrendsItem.data) }
        }
    }
}
