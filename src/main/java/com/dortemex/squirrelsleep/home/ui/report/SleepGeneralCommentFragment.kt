/*
 * Shows a sleep report summary in a RecyclerView, using a view model shared with the host
 * activity. initView attaches the adapter and then collects the view model's combined flow. Each
 * emission pairs an age with a report bean and rebuilds the list as a score card, followed by a
 * sleep-distribution chart when the report has stages. The score card's three click handlers open
 * explanation dialogs in the child fragment manager. The age dialog's button opens either a
 * profile dialog or the login route.
 */
package com.dortemex.squirrelsleep.home.ui.report

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.dortemex.squirrelsleep.base.common.CommonOneTitleOneMessageOneBtnOneCloseDF
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.router.Navigations
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.adapter.DailyReportRecyclerViewAdapter
import com.dortemex.squirrelsleep.home.adapter.SleepDistributionItem
import com.dortemex.squirrelsleep.home.adapter.SleepScopeItem
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepGeneralCommentBinding
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineInformationFragment
import com.dortemex.squirrelsleep.home.ui.report.chart.SleepDistributionView
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel
import com.sz.sleep.api.entity.SleepStatusEnum
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SleepGeneralCommentFragment :
    Hilt_SleepGeneralCommentFragment<FragmentSleepGeneralCommentBinding>() {


    /**
     * Scoped to the activity, so fragments in the same activity share this instance and its flows.
     */
    private val viewModel by activityViewModels<HomeSleepTrendsViewModel>()

    companion object {
        // Arguments are an empty bundle; nothing is read back from them.
        fun newInstance(): SleepGeneralCommentFragment {
            val args = Bundle().apply {
            }
            val fragment = SleepGeneralCommentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getPageName(): String = "SleepGeneralCommentFragment"

    /**
     * Left empty; all view setup happens in initView.
     */
    override fun onViewBindingReady() {

    }

    override fun initView() {
        // If the binding is null, nothing is set up, including the flow collection.
        viewBinding?.apply {
            rv.adapter = DailyReportRecyclerViewAdapter()
            // combinedFlow must already be non-null here, or the !! throws. Each emission replaces
            // the adapter's whole item list through setItems.
            collectFlow(viewModel.combinedFlow!!) {
                val sleepReportsBean = it.second
                // A null, zero or negative age becomes "--" (for example 0 -> "--", 32 -> "32").
                // The same text feeds the score card and the age dialog title.
                val ageString = it.first?.takeIf { age -> age > 0 }?.let { age -> age.toString() } ?: "--"
                // An emission with a null report skips setItems, so the previously shown items
                // stay on screen.
                sleepReportsBean?.let { bean ->
                    (rv.adapter as? DailyReportRecyclerViewAdapter)?.setItems(buildList<MultiTypeItem> {
                        // The score card always comes first. Its three lambdas are, in order, the
                        // efficiency, score and age dialogs.
                        add(
                            SleepScopeItem(
                                bean.sleepEfficiency,
                                bean.score,
                                ageString,
                                {
                                    // The dialog title interpolates the efficiency followed by a
                                    // percent sign, for example 87 -> "睡眠效率：87%".
                                    FragmentExt.showDialogFragment(
                                        CommonOneTitleOneMessageOneBtnOneCloseDF.newInstance(
                                            "睡眠效率：${bean.sleepEfficiency}%",
                                            "      睡眠效率，是指有效睡眠时长与在床时长之比，体现了在床期间醒与睡眠的比例，通常使用这个指标来判断存在睡眠障碍风险的大小，正常的睡眠效率在85%以上。\n" +
                                                    "   建议：睡觉只上床、床上只睡觉、困了再上床、超过20分钟睡不着就离床。"
                                        ), childFragmentManager, "sleepEfficiency"
                                    )
                                },
                                {
                                    FragmentExt.showDialogFragment(
                                        CommonOneTitleOneMessageOneBtnOneCloseDF.newInstance(
                                            "睡眠评分：${bean.score}",
                                            "       根据美国睡眠基金会的睡眠质量推荐，我们根据睡眠时长，开始睡眠时间，入睡时长，觉醒时长，深睡时长，起床稳定度六项因素计算您的睡眠分数，其中和全选复制提取 六疹和 \n" +
                                                    "       在睡眠监测的实践中，发现打鼾对睡眠质量存在影响，打鼾的用户即使在8小时的有效睡眠时长下，仍然会感觉困倦。因此，我们在睡眠分数计算中增加了打鼾因素，根据用户疑似呼吸暂停或打鼾的严重程度，对有效睡眠时长的得分进行了调整。调整后的有效睡眠时长得分=调整前得分*调整比例，例如，AHI>30的调整比例为70%。持续使用松鼠睡眠，让您保持睡眠健康。"
                                        ), childFragmentManager, "sleepEfficiency"
                                    )
                                },
                                {
                                    FragmentExt.showDialogFragment(
                                        CommonOneTitleOneMessageOneBtnOneCloseDF.newInstance(
                                            "睡眠年龄：${ageString}",
                                            "       睡眠年龄体现了睡眠健康的年龄阶段，是参考了您的实际年龄同睡眠大数据对比，提醒大家养成更健康的睡眠习惯。\n" +
                                                    "\n" +
                                                    "*正确填写真实年龄和性别，才能够准确判断睡眠年龄，在下一次生成睡眠报告时生效。",
                                            "去填写" to {
                                                // When userStatus equals 2, the profile-information
                                                // dialog opens. Any other status, including null
                                                // userData, navigates to "/login/main".
                                                if (UserConstants.userData?.userStatus == 2) {
                                                    val mineInformationDialogFragment =
                                                        DialogMineInformationFragment.newInstance()
                                                    FragmentExt.showDialogFragment(
                                                        mineInformationDialogFragment,
                                                        childFragmentManager,
                                                        "information"
                                                    )
                                                } else Navigations.navigate("/login/main")
                                            }
                                        ), childFragmentManager, "dataAge"
                                    )
                                }
                            )
                        )
                        // The chart item is added only for a non-empty stage list, which also
                        // keeps the later last() calls from throwing.
                        if (bean.sleepList.isNotEmpty()) {
                            // Stages are sorted ascending by timestamp. If reading one throws, 0
                            // is used, so that entry sorts first.
                            val sortedSleepList = bean.sleepList
                                .sortedBy { runCatching { it.timeStamp }.getOrDefault(0L) }
                            // 将SleepStage转换为(毫秒时间戳, 睡眠状态序号)
                            val distributionCollection = sortedSleepList
                                .map { sleep -> Pair(sleep.timeStamp * 1000, (when (sleep.value) {
                                    SleepStatusEnum.DEEP.value -> SleepDistributionView.SleepState.DEEP_SLEEP
                                    SleepStatusEnum.WAKE.value -> SleepDistributionView.SleepState.AWAKE
                                    else -> SleepDistributionView.SleepState.LIGHT_SLEEP
                                }).ordinal)
                                }
                            add(
                                SleepDistributionItem(
                                    runCatching {
                                        // The final order is: a START marker at startTimeMillis,
                                        // then each stage, then AWAKE at the end of the last
                                        // stage, then AWAKE at endTimeMillis. Nothing checks that
                                        // these timestamps ascend.
                                        val resAsMutableList = distributionCollection.toMutableList().apply {
                                            add(
                                                0,
                                                Pair(
                                                    bean.startTimeMillis,
                                                    SleepDistributionView.SleepState.START.ordinal
                                                )
                                            )
                                            // The end of the last stage is its start plus its
                                            // duration in minutes. For example, timeStamp 1000
                                            // with minutes 30 gives (1000 + 1800) * 1000 =
                                            // 2,800,000 ms.
                                            add(
                                                Pair(
                                                    (sortedSleepList.last().timeStamp
                                                            + sortedSleepList.last().minutes * 60) * 1000,
                                                    SleepDistributionView.SleepState.AWAKE.ordinal
                                                )
                                            )
                                            // A closing AWAKE point is placed at the report's end
                                            // time, after the end of the last stage.
                                            add(
                                                Pair(
                                                    bean.endTimeMillis,
                                                    SleepDistributionView.SleepState.AWAKE.ordinal
                                                )
                                            )
                                        }

                                        resAsMutableList
                                    }.getOrDefault(emptyList())
                                )
                            )
                        }
                    })
                }
            }
        }
    }
}
