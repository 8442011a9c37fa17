/*
 * Supplies the home screen pager's pages from a Hilt-provided list of lazily created fragments.
 * The constructor fetches the list through an activity-scoped entry point, and the page count is
 * the list size. Each page's fragment is only built when the pager asks for that position.
 */
package com.dortemex.squirrelsleep.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dortemex.squirrelsleep.base.BaseFragment
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject

/**
 * home主要的fragment
 */
class HomeFragmentAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    @Inject
    @HomeMainFragments
    lateinit var fragments: List<Lazy<BaseFragment<out ViewBinding>>>

    init {
        val hiltEntryPoint = EntryPointAccessors.fromActivity(
            fragmentActivity,
            HomeFragments::class.java
        )
        // Assigned in the constructor, so fragments is set before getItemCount or createFragment
        // can run.
        fragments = hiltEntryPoint.getFragments()
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position].value
    }

    @HomeMainFragments
    @EntryPoint
    @InstallIn(ActivityComponent::class)
    interface HomeFragments {
        fun getFragments(): List<@JvmSuppressWildcards Lazy<BaseFragment<out ViewBinding>>>
    }
}
