/*
 * Shows the daily report as a vertical list of card types, mapping view types 0 to 8 to each
 * card's layout. When attached, it configures the RecyclerView itself: a vertical
 * LinearLayoutManager, no overscroll glow, and spacing around every card.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.core.ext.dpToPx
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem

class DailyReportRecyclerViewAdapter : MultiTypeAdapter<MultiTypeItem>(mutableListOf()) {

    init {
        // 睡眠范围
        addItemType(0, SleepScopeItem.layoutRes)
        // 睡眠分布
        addItemType(1, SleepDistributionItem.layoutRes)
        // 睡眠质量分析
        addItemType(2, SleepQualityAnalysisItem.layoutRes)
        // 作息规律
        addItemType(3, SleepScheduleItem.layoutRes)
        // 打鼾
        addItemType(4, SleepSnoreItem.layoutRes)
        // ai助眠
        addItemType(5, SleepAIHelpItem.getLayoutId())
        // 高级呼吸健康分析
        addItemType(6, SleepAdvancedRespiratoryHealthAnalysisItem.getLayoutId())
        // 睡眠录音
        addItemType(7, SleepSoundRecordItem.layoutRes)
        // 全夜音频
        addItemType(8, SleepAllNightSoundItem.LAYOUT_RES)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Layout manager and overscroll are set on every attach, before the guard below.
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context, RecyclerView.VERTICAL, false
        )

        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // Adding the spacing only when no decoration exists keeps repeated attaches from stacking
        // offsets and widening the gaps.
        if (recyclerView.itemDecorationCount >= 1) return

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each card gets 14dp left and right and 7dp above and below, so two neighbouring
                // cards sit 7 + 7 = 14dp apart.
                outRect.set(14.dpToPx, 7.dpToPx, 14.dpToPx, 7.dpToPx)
            }
        })
    }
}
