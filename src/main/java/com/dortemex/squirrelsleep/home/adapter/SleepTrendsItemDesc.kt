/*
 * Describes one trend chart row and, on bind, copies its title and every chart setting into the
 * SleepTrendsView in the holder. The formatters turn raw integer axis values into label text. The
 * ranges and the list of (x, y) pairs are passed on unchanged, and the data is set last, after all
 * formatters and ranges.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.ui.report.chart.SleepTrendsView

data class SleepTrendsItemDesc(
    val title: String,
    //X轴值格式化
    val xAxisGenerator: (Int) -> String,
    //Y轴值格式化
    val yAxisGenerator: (Int) -> String,
    //X轴范围
    val xRange: Pair<Int, Int>,
    //Y轴范围
    var yRange: Pair<Int, Int>,
    var titleFormat: String,
    //数据
    var listData: List<Pair<Int, Int>>,
    //标题值格式化
    val titleAxisGenerator: ((Int) -> String)? = null
) : MultiTypeItem() {

    override fun getItemType(): Int = 0

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>, itemView: View) {
        super.onBind(holder, itemView)
        holder.setText(R.id.Of, title)
        (holder.getView(R.id.p2) as SleepTrendsView).apply {
            setXLabelFormatter(xAxisGenerator)
            setYLabelFormatter(yAxisGenerator)
            // Without a title formatter, the summary uses the same text as the y-axis labels.
            setSummaryFormatter(titleAxisGenerator ?: yAxisGenerator)
            setXAxisRange(xRange)
            setYAxisRange(yRange)
            setTitleFormat(titleFormat)
            setData(listData)
        }
    }
}
