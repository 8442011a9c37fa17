/*
 * Shows one day's sleep report as a tabbed pager of report pages under a date header with previous
 * and next arrows. initView attaches the pager to the tabs, then collects two flows from
 * activity-scoped view models that the activity's other fragments can share. One flow jumps back
 * to the first tab. The other switches between the report layout and an empty-state view and
 * writes the date label. The arrow buttons only ask the trends view model to change day, and the
 * header changes when that model's state flow emits.
 */
package com.dortemex.squirrelsleep.home.ui.report

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.adapter.DailyReportFragmentAdapter
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepDailyReportBinding
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar

@AndroidEntryPoint
class DailyReportFragment : Hilt_DailyReportFragment<FragmentSleepDailyReportBinding>() {
    companion object {
        /**
         * The arguments bundle is empty, and this fragment reads no arguments.
         */
        fun newInstance() = DailyReportFragment().apply {
            arguments = Bundle().apply {}
        }
    }

    private val homeViewModel: HomeViewModel by activityViewModels()

    private val sleepTrendsViewModel: HomeSleepTrendsViewModel by activityViewModels()

    override fun initView() {
        viewBinding?.apply {
            val fragmentAdapter = DailyReportFragmentAdapter(this@DailyReportFragment)
            vpContainer.adapter = fragmentAdapter
            // Tab titles are looked up by pager position, so getTabTexts must have at least one
            // entry per adapter page. Long-click is turned off and the tooltip is cleared
            // (tooltipText needs API 26) so pressing a tab shows no popup.
            TabLayoutMediator(tabLayout, vpContainer, true,false) { tab, position ->
                tab.text = fragmentAdapter.getTabTexts()[position]
                tab.view.apply {
                    isLongClickable = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        tooltipText = ""
                    }
                }
            }.attach()

            collectFlow(homeViewModel.notReportFlow){
                // Any exception thrown while selecting the first tab is swallowed.
                runCatching {
                    tabLayout.selectTab(tabLayout.getTabAt(0))
                }
            }

            // 前一天
            vCalendarPrev.setDelayClickListener {
                // The header does not change here; it updates when sleepInfoStateFlow emits the
                // new report.
                sleepTrendsViewModel.showPreviousReport()
            }

            // 后一天
            vCalendarNext.setDelayClickListener {
                sleepTrendsViewModel.showNextReport()
            }

            collectFlow(sleepTrendsViewModel.sleepInfoStateFlow) { it ->
                it?.apply {
                    arrayOf(calendar, tvCalendar,vCalendarNext, vCalendarPrev, tabLayout, vpContainer).forEach {
                        it.visibility = View.VISIBLE
                    }
                    arrayOf(tvEmpty, ivEmpty).forEach {
                        it.visibility = View.GONE
                    }

                    // The report day starts 6 hours before the recorded start time
                    val newStartDayTime = it.startTimeMillis - 6 * 60 * 60 * 1000
                    // The label shows the date of the shifted time. For example, a session
                    // starting at 03:00 is shifted to 21:00, so it is shown under the day before.
                    val dateStr = dateFormat.format(newStartDayTime)
                    val calendar = Calendar.getInstance().apply {
                        timeInMillis = newStartDayTime
                    }
                    // The weekday is appended with no separator, right after the formatted date.
                    tvCalendar.text = dateStr + getWeekdayName(calendar)

                }
                // A null state hides the whole report area and shows the empty image and text.
                if (it == null) {
                    arrayOf(calendar, tvCalendar,vCalendarNext, vCalendarPrev, tabLayout, vpContainer).forEach {
                        it.visibility = View.GONE
                    }
                    arrayOf(tvEmpty, ivEmpty).forEach {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun getPageName() = "DailyReportFragment"

    override fun onViewBindingReady() {

    }


    /**
     * Formats in the device's default time zone, which matches the Calendar used for the weekday,
     * so the date and weekday agree.
     */
    private val dateFormat = SimpleDateFormat("yyyy - MM - dd")

    /**
     * Maps Calendar's day-of-week constants to short Chinese weekday names and returns an empty
     * string for any other value.
     */
    fun getWeekdayName(calendar: Calendar): String {
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "周日"
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            else -> ""
        }
    }


}
