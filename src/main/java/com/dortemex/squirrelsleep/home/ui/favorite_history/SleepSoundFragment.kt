/*
 * Shows a vertical list of favorite sleep sounds in a fragment built on BaseFragment's view
 * binding. It shares HomeViewModel with its host activity, and initView sets up the rv list's
 * padding, layout, item spacing and adapter.
 */
package com.dortemex.squirrelsleep.home.ui.favorite_history

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.base.BaseFragment
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.home.adapter.FavoriteSleepSoundAdapter
import com.dortemex.squirrelsleep.home.databinding.FragmentFavoriteSleepSoundBinding
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel

/**
 * 收藏白噪音
 */
class SleepSoundFragment(
) : BaseFragment<FragmentFavoriteSleepSoundBinding>() {
    companion object {
        /**
         * The arguments Bundle is empty, so the fragment is created with no arguments.
         */
        fun newInstance(): SleepSoundFragment {
            val args = Bundle()
            val fragment = SleepSoundFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * This view model is scoped to the host activity, so fragments in that activity share one
     * instance.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    override fun getPageName(): String {
        return "SleepSoundFragment"
    }

    override fun onViewBindingReady() {
    }

    override fun initView() {
        binding?.apply {
            rv.setPadding(14.dpToPxInt(), 7.dpToPxInt(), 14.dpToPxInt(), 7.dpToPxInt())
            rv.layoutManager =
                LinearLayoutManager(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    false
                )
            rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Each item gets 7dp above and below, so neighboring items are 14dp apart.
                    // With the list's 7dp padding, the first item sits 14dp from the top.
                    outRect.top = 7.dpToPxInt()
                    outRect.bottom = 7.dpToPxInt()
                }
            })
            rv.adapter = adapter
        }
    }

    /**
     * This is initialized when the fragment is constructed, before initView assigns it to the
     * list.
     */
    private val adapter = FavoriteSleepSoundAdapter()
}
