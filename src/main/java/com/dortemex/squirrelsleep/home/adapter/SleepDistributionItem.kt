/*
 * A list item whose onBind turns (Long, Int) pairs into SleepDistributionView records. Each Int is
 * used as a position in the SleepState enum.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.ui.report.chart.SleepDistributionView

class SleepDistributionItem(val sleepStateList: List<Pair<Long, Int>>) : MultiTypeItem(){

    companion object {
        val layoutRes= R.layout.G1
        const val viewType = 1
    }

    /**
     * Returns 1, which differs from the 0 returned by SleepAudioItem.
     */
    override fun getItemType() = Companion.viewType

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>?, itemView: View?) {
        super.onBind(holder, itemView)
        // If holder is null or the view is not a SleepDistributionView, the bind leaves the chart
        // untouched.
        val childView: View? = holder?.getView(R.id.Ha)
        val distributionView = childView as? SleepDistributionView
        distributionView?.let { view ->
            val records = ArrayList<Pair<Long, SleepDistributionView.SleepState>>(10)
            sleepStateList.forEach { state ->
                val value = SleepDistributionView.SleepState.values().sortedBy { it.ordinal }[state.second]
                records.add(Pair(state.first, value))
            }
            view.records = records
        }
    }
}
