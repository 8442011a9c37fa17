/*
 * Hosts two child screens in one container and shows only the one whose index the home view model
 * selects. Each screen is added once under a fixed tag and starts hidden. The tab collector then
 * shows or hides screens by looking them up by tag. Other collectors react to the trends view
 * model: the first user data emission calls its logout, and later true flags open dialogs that
 * cannot be dismissed. The report dialog switches the home tab to REPORT.
 */
package com.dortemex.squirrelsleep.home.ui.startsleep

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.dortemex.squirrelsleep.base.BaseFragment
import com.dortemex.squirrelsleep.base.common.DialogOneTitleOneMessageOneBtnOneCloseFragment
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.FragmentHomeSleepBinding
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeTabSelected
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.take

@AndroidEntryPoint
class HomeSleepFragment : Hilt_HomeSleepFragment<FragmentHomeSleepBinding>() {

    /**
     * Both view models are scoped to the activity, so selection and flags are shared with any
     * other fragment that uses activityViewModels.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val sleepTrendsViewModel by activityViewModels<HomeSleepTrendsViewModel>()

    /**
     * List order defines the selection index: 0 is SleepStartFragment and 1 is
     * SleepMonitorFragment. The tags are how existing children are found again.
     */
    private val sleepStartFragments by lazy {
        listOf<Pair<androidx.fragment.app.Fragment, String>>(
            SleepStartFragment.newInstance() to "SleepStartFragment",
            SleepMonitorFragment.newInstance() to "SleepMonitorFragment",
        )
    }

    override fun getPageName(): String = "HomeSleepFragment"

    override fun onViewBindingReady() {}

    override fun initView() {
        // Only children whose tag is not yet registered are added, so restored children are not
        // duplicated. When none are missing, no transaction is committed.
        sleepStartFragments.filter { childFragmentManager.findFragmentByTag(it.second) == null }
            .takeIf { it.isNotEmpty() }
            ?.let {
                childFragmentManager.beginTransaction().apply {
                    it.forEach { fragmentPair ->
                        add(R.id.fl_sleep_container, fragmentPair.first, fragmentPair.second)
                        // Each screen starts hidden until the selectedIndex collector shows one.
                        hide(fragmentPair.first)
                    }
                }.commit()
            }
        /*休眠趋势相关的处理*/
        collectFlow(this@HomeSleepFragment, UserConstants.userDataFlow.take(1)) {
            // Because of take(1), only the first user data emission reaches this call.
            sleepTrendsViewModel.logout()
        }

        /*休眠小于30分钟的提示弹窗*/
        collectFlow(this@HomeSleepFragment, sleepTrendsViewModel.tooShortFlag.drop(1)) {
            // The flow is collected with drop(1), so its first value is skipped. Only later true
            // values open the dialog.
            if (it) {
                FragmentExt.showDialogFragment(
                    DialogOneTitleOneMessageOneBtnOneCloseFragment.newInstance(
                        "温馨提示",
                        "本次睡眠不足30分钟\n无法为您生成报告",
                        "我知道了",
                        backPressedCancel = false,
                        isCancelableOnTouchOutside = false
                    ) { },
                    childFragmentManager,
                    "less30Min"
                )
            }
        }

        /*提示休眠报告已生成提示*/
        collectFlow(this@HomeSleepFragment, sleepTrendsViewModel.sleepReportFlag.drop(1)) {
            if (it) {
                FragmentExt.showDialogFragment(
                    DialogOneTitleOneMessageOneBtnOneCloseFragment.newInstance(
                        "温馨提示",
                        "您本次的睡眠报告已生成，\n快去看看吧！",
                        "查看报告",
                        backPressedCancel = false,
                        isCancelableOnTouchOutside = false
                    ) {
                        // Confirming the dialog switches the home screen to the report tab.
                        homeViewModel.updateSelectedTab(HomeTabSelected.REPORT)
                    },
                    childFragmentManager,
                    "report prompt"
                )
            }
        }

        /*首页tab的处理*/
        collectFlow(this@HomeSleepFragment, homeViewModel.selectedIndex) {
            // Children are looked up by tag instead of using the lazy list's instances, since
            // those may not be the ones attached.
            childFragmentManager.beginTransaction().apply {
                val fragments = sleepStartFragments.map { pair ->
                    childFragmentManager.findFragmentByTag(pair.second)
                }
                fragments.filterIndexed { index, _ -> index != it }
                    .forEach { fragment -> fragment?.let { hide(fragment) } }
                // The index must be 0 or 1, or the list lookup throws. For example, 1 hides the
                // start screen and shows the monitor screen.
                fragments[it]?.let { fragment -> show(fragment) }
            }.commit()
        }
    }

    companion object {
        /**
         * An empty Bundle is set as arguments.
         */
        fun newInstance(): HomeSleepFragment =
            HomeSleepFragment().apply { arguments = Bundle() }
    }

}
