/*
 * Builds the sleep-help home screen: a clipped sky background, a tab strip tied to a ViewPager2 of
 * child pages, and buttons for play history and favorites. initView creates the pager adapter,
 * attaches it to the tabs through TabLayoutMediator, and then observes two HomeViewModel streams
 * shared with the activity: one fills the adapter's data, the other picks which tab is selected.
 * Tab styling is kept in step by hand: the mediator gives each tab a TextView in the unselected
 * style, and the selection listener switches its size and color.
 */
package com.dortemex.squirrelsleep.home.ui.fallasleep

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
import com.dortemex.squirrelsleep.base.view.ClippedBitmapDrawable
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.router.Navigations
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.HomeHelpAsleepFragmentAdapter
import com.dortemex.squirrelsleep.home.databinding.FragmentHelpFallAsleepBinding
import com.dortemex.squirrelsleep.home.ui.favorite_history.PlayHistoryFragment
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineFavoriteFragment
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeHelpAsleepFragment : Hilt_HomeHelpAsleepFragment<FragmentHelpFallAsleepBinding>() {

    /**
     * Scoped to the activity, so other fragments of that activity see the same HomeViewModel
     * instance and its LiveData.
     */
    private val viewModel by activityViewModels<HomeViewModel>()

    /**
     * Set in initView and read later by the tab factory and both observers; it stays null until
     * initView runs.
     */
    private var adapter: HomeHelpAsleepFragmentAdapter? = null

    override fun getPageName(): String = "HomeHelpAsleepFragment"

    override fun onViewBindingReady() {

    }

    override fun initView() {
        binding?.let {
            // 背景
            it.bgClipSky.setImageDrawable(
                ClippedBitmapDrawable(
                    BitmapFactory.decodeResource(resources, R.drawable.background),
                    Rect(0, 408, 375, 564),
                    375
                )
            )
            // Only tabs whose customView is a TextView change style: selected tabs use 18dp white
            // text and unselected tabs return to 16dp #B5C2E3, the same style the mediator gives
            // new tabs.
            it.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(p0: TabLayout.Tab?) {
                    (p0?.customView as? TextView)?.apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, 18.dpToPxInt().toFloat())
                        setTextColor(Color.WHITE)
                    }
                }

                override fun onTabUnselected(p0: TabLayout.Tab?) {
                    (p0?.customView as? TextView)?.apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, 16.dpToPxInt().toFloat())
                        setTextColor(Color.parseColor("#B5C2E3"))
                    }
                }

                override fun onTabReselected(p0: TabLayout.Tab?) {
                }
            })

            // The pager's adapter has to be set before attach() is called on the mediator below,
            // because the mediator reads the tab count and titles from it.
            adapter = HomeHelpAsleepFragmentAdapter(
                childFragmentManager,
                lifecycle
            )
            it.vpContainer.adapter = adapter
            TabLayoutMediator(it.tabLayout, it.vpContainer) { tab, index ->
                tab.view.isLongClickable = false
                tab.view.let {
                    // tooltipText exists only from API 26 (O), hence the version check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        it.tooltipText = ""
                    }
                }
                val tabTextview = TextView(requireContext()).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 16.dpToPxInt().toFloat())
                    // If getGroupName throws for this index, the tab shows an empty title rather
                    // than failing tab creation.
                    text = runCatching {
                        adapter!!.getGroupName(index)
                    }.getOrElse {
                        ""
                    }

                    setPadding(9.dpToPxInt(), 5.dpToPxInt(), 9.dpToPxInt(), 7.dpToPxInt())
                    setTextColor(Color.parseColor("#B5C2E3"))
                    maxLines = 1
                    gravity = Gravity.CENTER
                    setLayoutParams(
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
                tab.customView = tabTextview
            }.attach()
            // Registered after attach() so the tabs already exist. A -1 index, whether from a null
            // adapter or from indexOfGroupId, is skipped, and so is any index at or past tabCount.
            // For example, with 3 tabs an index of 3 changes nothing, while an index of 1 selects
            // the second tab.
            observeInFragment(viewModel.elapsedTimeLiveData) { groupId ->
                val index = adapter?.indexOfGroupId(groupId) ?: -1
                if (index != -1 && index < it.tabLayout.tabCount) {
                    it.tabLayout.selectTab(it.tabLayout.getTabAt(index))
                }
            }

            observeInFragment(viewModel.helpSleepLiveData) {
                // Any exception thrown by setDataList is caught and dropped, so a bad list leaves
                // the previous pages in place.
                runCatching {
                    adapter?.setDataList(it)
                }
            }
            it.ivHistory.setDelayClickListener {
                with(FragmentExt) {
                    PlayHistoryFragment.newInstance().showDialogFragment(childFragmentManager, "history")
                }
            }

            it.ivFavorite.setDelayClickListener {
                // A status of exactly 1 sends the user to the "/login/main" route. Any other
                // status, or null user data, opens the favorites dialog instead.
                if (UserConstants.userData?.userStatus == 1) {
                    Navigations.navigate("/login/main")
                } else {
                    with(FragmentExt) {
                        DialogMineFavoriteFragment.newInstance(false).showDialogFragment(childFragmentManager, "Favorite Fragment")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Sets an empty arguments Bundle so the fragment always has one when it is recreated.
         */
        fun newInstance() = HomeHelpAsleepFragment().apply {
            arguments = Bundle()
        }
    }
}
