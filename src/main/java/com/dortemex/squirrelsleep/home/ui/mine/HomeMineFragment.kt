/*
 * Builds the "mine" tab screen: a clipped background image, a fixed list of three operation rows,
 * a settings button, and a header that switches between logged-in and logged-out forms. All wiring
 * happens in initView. The operation rows and the settings button open dialogs on the child
 * fragment manager, while the report row changes the selected tab through an activity-scoped
 * HomeViewModel. The header is rebound on every emission of UserConstants.userDataFlow, so its
 * visibility, text, avatar and click targets follow the latest user data rather than state kept in
 * the fragment.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.base.BaseFragment
import com.dortemex.squirrelsleep.base.view.ClippedBitmapDrawable
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.FragmentExt.showDialogFragment
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.loadViewImage
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.router.Navigations
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.HomeLoginOperationAdapter
import com.dortemex.squirrelsleep.home.adapter.OperationMultiTypeItem
import com.dortemex.squirrelsleep.home.databinding.FragmentHomeMineBinding
import com.dortemex.squirrelsleep.home.ui.optimize.DialogOptimizeFragment
import com.dortemex.squirrelsleep.home.viewmodel.HomeTabSelected
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel

class HomeMineFragment : BaseFragment<FragmentHomeMineBinding>() {

    /**
     * Scoped to the activity's ViewModelStore and factory, so this fragment gets the same
     * HomeViewModel instance as any other fragment of the activity that uses the activity store.
     * The lazy resolves on first access, which needs the fragment attached, because
     * requireActivity throws otherwise.
     */
    private val viewModelLazy = createViewModelLazy(
        HomeViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )
    private val viewModel: HomeViewModel
        get() = viewModelLazy.value

    override fun onViewBindingReady() {
    }

    override fun getPageName(): String {
        return "HomeMineFragment"
    }

    override fun initView() {
        // All view setup is skipped when the binding is null.
        viewBinding?.apply {
            // The background bitmap is decoded from resources and drawn through
            // ClippedBitmapDrawable with a fixed Rect and width.
            bgClipSky.setImageDrawable(
                ClippedBitmapDrawable(
                    BitmapFactory.decodeResource(resources, R.drawable.background),
                    Rect(0, 469, 375, 635),
                    375,
                )
            )
            // The operation list does not scroll on its own
            rvOperation.layoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {

                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }

            }
            // Adds 6 dp, converted to pixels, above and below the list.
            rvOperation.setPadding(0, dpToPxInt(6), 0, dpToPxInt(6))
            // Rows appear in list order (report, optimize, help feedback), and each row carries
            // its own click lambda.
            HomeLoginOperationAdapter().apply {
                setItems(
                    mutableListOf(
                        OperationMultiTypeItem(
                            R.drawable.ic_mine_report,
                            getString(R.string.mine_report)
                        ) {
                            // Unlike the other two rows, this one opens no dialog and only
                            // switches the shared view model's selected tab.
                            viewModel.updateSelectedTab(HomeTabSelected.REPORT)
                        },
                        OperationMultiTypeItem(
                            R.drawable.ic_mine_optimize,
                            getString(R.string.btn_optimized)
                        ) {
                            DialogOptimizeFragment.newInstance()
                                .showDialogFragment(childFragmentManager, "optimize")
                        },
                        OperationMultiTypeItem(
                            R.drawable.ic_mine_help_feedback,
                            getString(R.string.help_feedback)
                        ) {
                            DialogHelpFeedbackFragment.newInstance()
                                .showDialogFragment(childFragmentManager, "help feedback")
                        }
                    )
                )
            }.also { rvOperation.adapter = it }
            ivSetting.setDelayClickListener {
                DialogMineSettingFragment.newInstance()
                    .showDialogFragment(childFragmentManager, "mine_setting")
            }
            // Each emission rebinds the header. A null value falls into the else branch, because
            // the safe call makes the comparison false.
            collectFlow(this@HomeMineFragment, UserConstants.userDataFlow) {
                // Status 2 means a logged-in user
                if (it?.userStatus == 2) {
                    tvToLogin.isVisible = false
                    tvNickName.isVisible = true
                    tvNickName.text = it.nickName
                    // Loads the avatar URL, showing the default avatar while loading and on error,
                    // sized to the avatar view's current width and height and cropped to a circle.
                    root.loadViewImage(it.avatar)
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .override(ivAvatar.width, ivAvatar.height)
                        .circleCrop()
                        .into(ivAvatar)
                    // Inside forEach, it is each view and shadows the user data. Both the nickname
                    // and the avatar open the information dialog.
                    arrayOf(tvNickName, ivAvatar).forEach {
                        it.setDelayClickListener {
                            DialogMineInformationFragment.newInstance()
                                .showDialogFragment(childFragmentManager, "information")
                        }
                    }
                } else {
                    tvToLogin.isVisible = true
                    tvNickName.isVisible = false
                    // Resets the avatar explicitly because an earlier logged-in emission may have
                    // loaded a user image into it.
                    ivAvatar.setImageResource(R.drawable.ic_default_avatar)
                    // When logged out, both the login prompt and the avatar navigate to the
                    // "/login/main" route.
                    arrayOf(tvToLogin, ivAvatar)
                        .forEach {
                            it.setDelayClickListener {
                                Navigations.navigate("/login/main")
                            }
                        }
                }
            }
        }
    }

    companion object {
        /**
         * Arguments are always an empty Bundle, and nothing in this class reads them.
         */
        fun newInstance() = HomeMineFragment().apply { arguments = Bundle() }
    }

}
