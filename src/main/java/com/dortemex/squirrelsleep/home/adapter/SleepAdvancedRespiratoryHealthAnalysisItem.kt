/*
 * Supplies a list row holding two charts, handing the snoring-area list to one chart view and the
 * block-degree list to the other. It reports view type 6, and its layout id is available from the
 * companion object.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.ui.report.chart.SleepBlockDegreeView
import com.dortemex.squirrelsleep.home.ui.report.chart.SleepSnoringAreaDistributionView

/**
 * Both lists hold Long-Int pairs and reach the charts unchanged, with no sorting or filtering
 * here.
 */
class SleepAdvancedRespiratoryHealthAnalysisItem(
    val snoringAreaDistribution: List<Pair<Long, Int>>,
    val blockDegree: List<Pair<Long, Int>>
) : MultiTypeItem() {

    override fun getItemType() = VIEW_TYPE

    override fun <T : MultiTypeItem?> onBind(
        holder: BaseViewHolder<T?>?,
        view: View?,
    ) {
        super.onBind(holder, view)
        // The found view is cast with as?, so a null holder or a view of another type skips
        // setChartData without an error.
        holder?.getView(R.id.Yg).let { it as? SleepSnoringAreaDistributionView }
            ?.setChartData(snoringAreaDistribution)
        holder?.getView(R.id.ba).let { it as? SleepBlockDegreeView }
            ?.setChartData(blockDegree)
    }

    companion object {
        const val VIEW_TYPE = 6
        fun getLayoutId() = LAYOUT_ID
        private val LAYOUT_ID = R.layout.C1

    }
}
