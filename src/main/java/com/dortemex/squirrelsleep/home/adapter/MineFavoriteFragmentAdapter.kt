/*
 * Feeds a ViewPager2 with three SoundFavoriteFragment pages and gives matching tab labels. Pages
 * at positions 0, 1 and 2 come from newInstance(0), newInstance(1) and newInstance(2). Each page
 * is built only when createFragment first asks for it, and the labels are read only when tabTexts
 * is first used.
 */
package com.dortemex.squirrelsleep.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.Utils
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.ui.favorite_history.SoundFavoriteFragment

class MineFavoriteFragmentAdapter(
    supportFragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    hasSleepSound: Boolean
) :
    FragmentStateAdapter(supportFragmentManager, lifecycle) {

    /**
     * Each Lazy keeps the fragment it creates, so later createFragment calls for the same position
     * return that same instance instead of a new one.
     */
    private val fragmentLazies = if (hasSleepSound) {
        listOf(
            lazy { SoundFavoriteFragment.newInstance(0) },
            lazy { SoundFavoriteFragment.newInstance(1) },
            lazy { SoundFavoriteFragment.newInstance(2) },
        )
    } else {
        listOf(
            lazy { SoundFavoriteFragment.newInstance(0) },
            lazy { SoundFavoriteFragment.newInstance(1) },
            lazy { SoundFavoriteFragment.newInstance(2) },
        )
    }

    /**
     * The strings are read through Utils.getApp(), so the application context must be available
     * when tabTexts is first read, not when the adapter is built.
     */
    private val tabTextsLazy = lazy {
        if (hasSleepSound) {
            arrayOf(
                Utils.getApp().getString(R.string.m4),
                Utils.getApp().getString(R.string.o4),
                Utils.getApp().getString(R.string.n4),
            )
        } else {
            arrayOf(
                Utils.getApp().getString(R.string.m4),
                Utils.getApp().getString(R.string.o4),
                Utils.getApp().getString(R.string.n4),
            )
        }
    }
    val tabTexts by tabTextsLazy

    /**
     * This is 3 in either case, which matches the three tab labels.
     */
    override fun getItemCount(): Int = fragmentLazies.size

    override fun createFragment(position: Int): Fragment {
        // A position outside 0..2 throws IndexOutOfBoundsException from the list lookup.
        return fragmentLazies[position].value
    }
}
