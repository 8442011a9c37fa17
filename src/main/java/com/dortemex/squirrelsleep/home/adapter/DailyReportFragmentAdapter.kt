/*
 * Supplies a ViewPager2 with three report pages, each paired with a tab title read from string
 * resources at construction. Pages are built lazily on first request and the same instance is
 * returned afterwards, while getTabTexts exposes the titles in page order for a tab strip.
 */
package com.dortemex.squirrelsleep.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dortemex.squirrelsleep.base.BaseFragment
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.ui.report.SleepAnalysisFragment
import com.dortemex.squirrelsleep.home.ui.report.SleepGeneralCommentFragment
import com.dortemex.squirrelsleep.home.ui.report.SleepSoundFragment

internal class DailyReportFragmentAdapter (fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    /**
     * Each entry holds a title and a lazily created page; list order fixes page positions 0, 1 and
     * 2.
     */
    private val tabs =
        mutableListOf<Pair<String, Lazy<BaseFragment<out ViewBinding>>>>()

    init {
        tabs.add(
            Pair(
                fragment.getString(R.string.b4),
                lazy { SleepGeneralCommentFragment.newInstance() })
        )
        tabs.add(
            Pair(
                fragment.getString(R.string.Y3),
                lazy { SleepAnalysisFragment.newInstance() })
        )
        tabs.add(
            Pair(
                fragment.getString(R.string.h4),
                lazy { SleepSoundFragment.newInstance() })
        )
    }

    private val tabTextList by lazy {
        tabs.map { it.first }
    }

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment {
        return tabs[position].second.value
    }

    @JvmName("tabTextList")
    fun getTabTexts() =
        tabTextList
}
