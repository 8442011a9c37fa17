/*
 * Report trends page with a 7-day tab and a 30-day tab. Selecting a tab asks the shared view model
 * to load that many days. Each history emission of (days, records) either rebuilds the adapter's
 * cards or shows the empty state. The cards are a score chart and a duration card holding in-bed
 * and deep-sleep charts.
 */
package com.dortemex.squirrelsleep.home.ui.report

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.home.adapter.SleepTrendsAdapter
import com.dortemex.squirrelsleep.home.adapter.SleepTrendsItem
import com.dortemex.squirrelsleep.home.adapter.SleepTrendsItemDesc
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepTrendsBinding
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel
import com.google.android.material.tabs.TabLayout
import com.sz.sleep.api.entity.HistorySleepRecord
import com.sz.sleep.api.entity.SleepStatusEnum
import dagger.hilt.android.AndroidEntryPoint

/**
 * The trends page of the report tab: one bar per stored night (the best record of each day, as
 * [HomeSleepTrendsViewModel.loadHistoryRecords] folds them) over the last 7 or 30 days.
 */
@AndroidEntryPoint
class SleepTrendsFragment : Hilt_SleepTrendsFragment<FragmentSleepTrendsBinding>() {

    companion object {
        fun newInstance() = SleepTrendsFragment().apply { arguments = Bundle() }
    }

    private val viewModel by activityViewModels<HomeSleepTrendsViewModel>()

    private val ranges = listOf("近7天" to 7, "近30天" to 30)

    override fun getPageName() = "SleepTrendsFragment"

    override fun initView() {
        viewBinding?.apply {
            rvContent.adapter = SleepTrendsAdapter()
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // tab.position indexes ranges, so tabs must be added in the same order as ranges.
                override fun onTabSelected(tab: TabLayout.Tab) = viewModel.loadHistoryRecords(ranges[tab.position].second)
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // Added after the listener: adding the first tab to an empty TabLayout selects it,
            // which fires onTabSelected and loads the 7-day history.
            ranges.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.first)) }
            observeInFragment(viewModel.history) { (days, result) ->
                // Oldest night first, so bars run left to right in time.
                val nights = result.records.reversed()
                ivEmpty.isVisible = nights.isEmpty()
                tvEmpty.isVisible = nights.isEmpty()
                (rvContent.adapter as SleepTrendsAdapter).setItems(if (nights.isEmpty()) emptyList() else buildItems(nights, days))
            }
        }
    }

    private fun buildItems(nights: List<HistorySleepRecord>, days: Int): List<SleepTrendsItem> {
        // The axis always has one slot per day of the range, while points are placed by their
        // index in nights, so 3 nights in the 7-day tab fill slots 0 to 2.
        val xRange = 0 to days - 1
        // Labels drop the first five characters of dateKey; a slot with no night gets a blank
        // label.
        val dateOf: (Int) -> String = { x -> nights.getOrNull(x)?.dateKey?.substring(5) ?: "" }
        // Formats minutes for the average line; for example, 450 becomes "7h30min".
        val hours: (Int) -> String = { minutes -> "${minutes / 60}h${minutes % 60}min" }
        fun points(value: (HistorySleepRecord) -> Int) = nights.mapIndexed { x, night -> x to value(night) }
        return listOf(
            SleepTrendsItem(
                "睡眠评分",
                listOf(SleepTrendsItemDesc("评分", dateOf, { "$it" }, xRange, 0 to 100, "平均 %s分", points { it.score }))
            ),
            SleepTrendsItem(
                "睡眠时长",
                listOf(
                    SleepTrendsItemDesc(
                        "在床时长", dateOf, { "${it / 60}h" }, xRange, 0 to 720, "平均 %s",
                        points { (it.duration / 60_000).toInt() }, hours
                    ),
                    SleepTrendsItemDesc(
                        "深睡时长", dateOf, { "${it / 60}h" }, xRange, 0 to 360, "平均 %s",
                        points { night -> night.sleepData.sleepList.filter { it.value == SleepStatusEnum.DEEP.value }.sumOf { it.minutes } },
                        hours
                    )
                )
            )
        )
    }
}
