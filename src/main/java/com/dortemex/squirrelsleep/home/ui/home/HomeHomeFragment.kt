/*
 * Builds the home tab screen: a clipped sky background, a greeting driven by the user's login
 * state, buttons that switch tabs or open history and favorite dialogs, and a vertical list of
 * audio groups. Tab switches and the list data both go through the activity-scoped HomeViewModel,
 * so sibling screens share the same selection and page data. Home page data is requested on every
 * page start, and the list is rebuilt each time homePageLiveData emits.
 */
package com.dortemex.squirrelsleep.home.ui.home

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.base.view.ClippedBitmapDrawable
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.TextViewEx
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.router.Navigations
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.HomeMusicsAdapter
import com.dortemex.squirrelsleep.home.adapter.MusicTypes
import com.dortemex.squirrelsleep.home.adapter.OnHomeItemClick
import com.dortemex.squirrelsleep.home.databinding.FragmentHomeHomeBinding
import com.dortemex.squirrelsleep.home.model.AudioPageData
import com.dortemex.squirrelsleep.home.service.AudioPage
import com.dortemex.squirrelsleep.home.ui.favorite_history.PlayHistoryFragment
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineFavoriteFragment
import com.dortemex.squirrelsleep.home.viewmodel.HomeTabSelected
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 *@Description: 首页
 */
@AndroidEntryPoint
class HomeHomeFragment : Hilt_HomeHomeFragment<FragmentHomeHomeBinding>() {
    /**
     * Scoped to the activity, so updateSelectedTab here changes state that other fragments of the
     * same activity also observe.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * Held by the fragment rather than the binding, so a recreated view reattaches this same
     * adapter.
     */
    private val musicsAdapter = HomeMusicsAdapter()

    override fun getPageName(): String {
        return "HomeHomeFragment"
    }

    override fun onPageStart() {
        super.onPageStart()
        // Runs on every page start; whether a load actually happens is left to the view model's
        // loadPageIfMissing.
        viewModel.loadPageIfMissing(AudioPage.HOME_PAGE)
    }

    override fun onViewBindingReady() {
    }

    override fun initView() {
        binding?.run {
            // The clip rectangle spans 0 to 500dp horizontally and 422 to 669dp vertically, a
            // 247dp-tall band of the decoded background image.
            bgClipSky.setImageDrawable(
                ClippedBitmapDrawable(
                    BitmapFactory.decodeResource(resources, R.drawable.background),
                    android.graphics.Rect(
                        0,
                        422.dpToPxInt() - 0,
                        500.dpToPxInt(),
                        669.dpToPxInt()
                    ),
                    500.dpToPxInt()
                )
            )

            // Only userStatus 2 counts as logged in; null and every other status take the else
            // branch. Each emission rewrites both text views.
            collectFlow(this@HomeHomeFragment, UserConstants.userDataFlow) { loginData ->
                if (loginData != null && loginData.userStatus == 2) {
                    // 已登录状态
                    tvGreetCustom.text = String.format(getString(R.string.greet_custom), loginData.nickName)
                    tvCompanionshipTime.text =
                        String.format(getString(R.string.companionship_time), loginData.registerDays)
                } else {
                    // 未登录或临时ID状态
                    tvGreetCustom.text = String.format(getString(R.string.greet_custom), "小松鼠")
                    with(TextViewEx) {
                        // Splits the line into two clickable segments: the first navigates to the
                        // login route, and the second has a null action.
                        tvCompanionshipTime.setClickTexts(
                            listOf(
                                // 这里跳转到登录页面
                                "立即登录" to {
                                    Navigations.navigate("/login/main")
                                },
                                // 这里不跳转
                                "以获得更好的使用体验" to null
                            )
                        )
                    }
                }
            }

            // 切换到睡眠页
            tvSleepTracking.setDelayClickListener {
                // Tab changes are not handled here; they go through the shared view model.
                viewModel.updateSelectedTab(HomeTabSelected.SLEEP)
            }
            // 切换到睡眠报告页
            tvSleepReport.setDelayClickListener {
                viewModel.updateSelectedTab(HomeTabSelected.REPORT)
            }
            // 浮层显示历史记录
            ivHistory.setDelayClickListener {
                // Uses the child fragment manager, so the dialog is tied to this fragment's
                // lifecycle.
                with(FragmentExt) {
                    PlayHistoryFragment.newInstance().showDialogFragment(
                        childFragmentManager,
                        "history"
                    )
                }
            }

            // 浮层显示收藏
            ivFavorite.setDelayClickListener {
                val loginData = UserConstants.userData
                // This check differs from the greeting's: only userStatus 1 is sent to login,
                // while null, status 2 and any other value open the favorites dialog.
                if (loginData != null && loginData.userStatus == 1) {
                    // 直接跳转登录页面
                    Navigations.navigate("/login/main")
                } else {
                    with(FragmentExt) {
                        DialogMineFavoriteFragment.newInstance(false)
                            .showDialogFragment(childFragmentManager, "Favorite Fragment")
                    }
                }
            }

            rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Every item gets 12dp above and 18dp below, so adjacent items are separated by 30dp.
            rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: android.graphics.Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.top = 12.dpToPxInt()
                    outRect.bottom = 18.dpToPxInt()
                }
            })
            rv.adapter = musicsAdapter.apply {
                itemClickListener = object : OnHomeItemClick {
                    override fun onAudioClick(groupId: Long) {
                        // 这里点击音频
                        viewModel.postElapsedTime(groupId)
                        viewModel.updateSelectedTab(HomeTabSelected.HELP_FALL_ASLEEP)
                    }

                    override fun onPageClick(audioPageData: AudioPageData) {
                        with(FragmentExt) {
                            // Passes the clicked page data to a playlist description dialog.
                            DialogPlaylistDescFragment.newInstance(audioPageData)
                                .showDialogFragment(childFragmentManager, "play list")
                        }
                    }

                }
            }

            // Keeps only groups with audioType 1 and sorts them by ascending sortOrder. For
            // example, groups with (type 1, order 3), (type 2, order 1) and (type 1, order 1)
            // become two items in order 1 then 3. The result replaces the adapter's items.
            observeInFragment(viewModel.homePageLiveData) { groupData ->
                val newList = groupData.childGroupList
                    .filter { it.audioType == 1 }
                    .sortedBy { it.sortOrder }
                    .map { MusicTypes(it) }
                musicsAdapter.setItems(newList)
            }
        }
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle; no parameters are passed in.
         */
        fun newInstance() =
            HomeHomeFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
