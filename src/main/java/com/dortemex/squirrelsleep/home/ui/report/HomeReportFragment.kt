/*
 * Hosts a two-page sleep report behind a tab strip and watches shared sleep data for two events.
 * initView styles custom tab text views through configureTab and a selection listener, connects
 * the tabs to a pager whose swipes are disabled, then starts two collectors. One shows a
 * one-button dialog the first time a session longer than 24 hours is seen. It stores that
 * session's start second in recentOver24Report so the same session does not warn again. The other
 * collector is driven by HomeViewModel.notReportFlow; it asks the trends view model to reload and
 * switches back to the first tab.
 */
package com.dortemex.squirrelsleep.home.ui.report

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.base.common.DialogOneMessageOneButtonFragment
import com.dortemex.squirrelsleep.base.view.ClippedBitmapDrawable
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.MMKVIntDelegate
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.SleepReportFragmentAdapter
import com.dortemex.squirrelsleep.home.databinding.FragmentHomeReportBinding
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.drop

@AndroidEntryPoint
class HomeReportFragment : Hilt_HomeReportFragment<FragmentHomeReportBinding>() {

    companion object {
        fun newInstance(): HomeReportFragment {
            // Attaches an empty Bundle, so arguments is non-null but carries no keys.
            return HomeReportFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    /**
     * Lazy so getString runs only once the fragment has a context. configureTab indexes this by
     * tab position, so the pager must not report more than two pages.
     */
    private val tabTexts by lazy {
        arrayOf(
            getString(R.string.home_report_tab_first),
            getString(R.string.home_report_tab_second)
        )
    }

    /**
     * Both are activity-scoped, so any fragment in the same activity that also uses
     * activityViewModels, such as SleepAnalysisFragment, gets the same instances.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val sleepTrendsViewModel: HomeSleepTrendsViewModel by activityViewModels()

    // Start time (in seconds) of the last over-24-hour sleep that has already been warned about
    private var recentOver24Report by MMKVIntDelegate("recentOver24Report")

    override fun getPageName(): String = "HomePlaceHolderFragment"

    override fun onViewBindingReady() {
    }

    override fun initView() {
        // Without a binding nothing is set up, including the two flow collectors below.
        val binding = viewBinding ?: return

        binding.bgClipSky.setImageDrawable(
            ClippedBitmapDrawable(
                BitmapFactory.decodeResource(resources, R.drawable.background),
                Rect(0, 479, 375, 635),
                375
            )
        )

        // Registered before the mediator attaches, so selection changes made while tabs are
        // populated also reach it. Selected tabs get 18dp white text and unselected ones return to
        // the 16dp muted style that configureTab starts them with. Tabs whose custom view is not a
        // TextView are left alone.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.let {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18.dpToPxInt().toFloat())
                    it.setTextColor(Color.WHITE)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.let {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16.dpToPxInt().toFloat())
                    it.setTextColor(Color.parseColor("#B5C2E3"))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        binding.vpContainer.adapter = SleepReportFragmentAdapter(childFragmentManager, lifecycle)
        // Swiping is off, so pages change only through tab taps or selectTab calls.
        binding.vpContainer.isUserInputEnabled = false

        // The flags turn on auto-refresh when the adapter's data changes and turn off smooth
        // scrolling, so a tab tap jumps straight to its page.
        TabLayoutMediator(
            binding.tabLayout,
            binding.vpContainer,
            true,
            false,
            ::configureTab
        ).attach()

        // drop(1) ignores the first value this collector receives, so only later sleep-info
        // updates can trigger the warning.
        collectFlow(sleepTrendsViewModel.sleepInfoStateFlow.drop(1)) {
            if (it == null) return@collectFlow
            // The limit is 86,400,000 ms; a session of exactly 24 hours does not warn.
            if (it.endTimeMillis - it.startTimeMillis > 24 * 60 * 60 * 1000) {
                // A session whose start second is not later than the last warned one is skipped,
                // so each long session warns at most once. A start of 1,000,000,000,000 ms is
                // compared and stored as 1,000,000,000.
                if ((it.startTimeMillis / 1000).toInt() <= recentOver24Report) return@collectFlow
                recentOver24Report = (it.startTimeMillis / 1000).toInt()
                with(FragmentExt) {
                    DialogOneMessageOneButtonFragment.newInstance(
                        "您的睡眠时长已超过24小时，超过常规睡眠时长较多时可能导致报告不准确，结果仅供参考。请起床时操作结束睡眠，并注意睡眠规律性。",
                        "我知道了"
                    ).showDialogFragment(childFragmentManager, "over24")
                }
            }
        }

        // Each emission reloads sleep info and resets to the first tab; runCatching discards any
        // exception from either call.
        collectFlow(homeViewModel.notReportFlow) {
            runCatching {
                sleepTrendsViewModel.refreshSleepInfo()
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
            }
        }
    }

    override fun onPageStart() {
        super.onPageStart()
        LogUtils.e("onPageResume")
    }

    /**
     * Called by the mediator for each tab. Long click and the tooltip are cleared so a long press
     * shows no tooltip. The starting size and colour match onTabUnselected.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.view.isLongClickable = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tab.view.tooltipText = ""
        }
        tab.customView = TextView(requireContext()).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 16.dpToPxInt().toFloat())
            text = tabTexts[position]
            setTextColor(Color.parseColor("#B5C2E3"))
            maxLines = 1
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }
}
