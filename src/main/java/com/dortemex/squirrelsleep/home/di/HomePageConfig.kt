/*
 * Supplies an activity's five home pages as three lists bound into ActivityComponent: drawable
 * ids, label strings and lazily created fragments. The lists line up by index, so the first
 * drawable and label go with HomeHomeFragment and the last with HomeMineFragment. The object also
 * implements HomeFragmentAdapter.HomeFragments, so the adapter can read the fragment list from it
 * directly.
 */
package com.dortemex.squirrelsleep.home.di

import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseFragment
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.HomeFragmentAdapter
import com.dortemex.squirrelsleep.home.ui.fallasleep.HomeHelpAsleepFragment
import com.dortemex.squirrelsleep.home.ui.home.HomeHomeFragment
import com.dortemex.squirrelsleep.home.ui.mine.HomeMineFragment
import com.dortemex.squirrelsleep.home.ui.report.HomeReportFragment
import com.dortemex.squirrelsleep.home.ui.startsleep.HomeSleepFragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
object HomePageConfig:HomeFragmentAdapter.HomeFragments{
    @HomeMainDrawRes
    @Provides
    fun provideHomeMainDrawRes(): List<Int> {
        // Order must match the label and fragment lists, so adding or moving a page means changing
        // all three.
        return listOf(
            R.drawable.g2,
            R.drawable.f2,
            R.drawable.j2,
            R.drawable.i2,
            R.drawable.h2
        )
    }
    @HomeMainTabTexts
    @Provides
    fun provideHomeMainTabTexts(): List<String>{
        // Strings are resolved through StringUtils each time Hilt calls this, not stored in the
        // object.
        return listOf(
            StringUtils.getString(R.string.w4),
            StringUtils.getString(R.string.v4),
            StringUtils.getString(R.string.z4),
            StringUtils.getString(R.string.y4),
            StringUtils.getString(R.string.x4)
        )
    }

    /**
     * Also an unqualified Hilt binding for the fragment list type, alongside the interface
     * override.
     */
    @Provides
    override fun getFragments(): List<Lazy<BaseFragment<out ViewBinding>>> {
        // Each lazy defers newInstance until first read; every call returns a fresh list with
        // fresh lazies, so fragments are never shared between calls.
        return listOf(
            lazy { HomeHomeFragment.newInstance() },
            lazy { HomeHelpAsleepFragment.newInstance() },
            lazy { HomeSleepFragment.newInstance() },
            lazy { HomeReportFragment.newInstance() },
            lazy { HomeMineFragment.newInstance() },
        )
    }

}
