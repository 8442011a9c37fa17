/*
 * Supplies the two pages of the sleep report to a ViewPager2: the daily report at position 0 and
 * the trends page at position 1.
 */
package com.dortemex.squirrelsleep.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dortemex.squirrelsleep.base.BaseFragment
import com.dortemex.squirrelsleep.home.ui.report.DailyReportFragment
import com.dortemex.squirrelsleep.home.ui.report.SleepTrendsFragment

class SleepReportFragmentAdapter(
    supportFragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(supportFragmentManager, lifecycle) {

    /**
     * Each page is created on first request, and later requests for that position return the same
     * instance. The page count is fixed at two.
     */
    private val fragments: List<Lazy<BaseFragment<out ViewBinding>>> = listOf(
        lazy { DailyReportFragment.newInstance() },
        lazy { SleepTrendsFragment.newInstance() }
    )

    /**
     * A position outside 0..1 throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = fragments[position].value

    override fun getItemCount(): Int = fragments.size
}
