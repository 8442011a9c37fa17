/*
 * Shows a dialog with a fixed, non-scrolling list of four optimization steps. Each step either
 * opens a system settings screen or opens one of the guide dialogs as a child fragment.
 * onViewCreated caches the power and activity system services and sets up the RecyclerView. The
 * list is then rebuilt in every onResume, so the completion checks run again after the user
 * returns from a settings screen. onViewCreated runs before onResume, which means powerManager is
 * already set when the items are built.
 */
package com.dortemex.squirrelsleep.home.ui.optimize

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.HomeOptimizeOperationAdapter
import com.dortemex.squirrelsleep.home.adapter.OptimizeOperationMultiTypeItem
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentOptimizeBinding

class DialogOptimizeFragment : BaseDialogFragment(R.layout.D0) {
    /**
     * Both fields are nullable. If the context is null or the service is not the expected type,
     * they stay null and the status checks fall back to false.
     */
    private var powerManager: PowerManager? = null
    private var activityManager: ActivityManager? = null

    companion object {
        fun newInstance(): DialogOptimizeFragment {
            val fragment = DialogOptimizeFragment().apply {
                arguments = Bundle()
            }
            return fragment
        }
    }

    /**
     * One adapter instance lives as long as the fragment. onResume swaps its items, and
     * onViewCreated attaches it to the list.
     */
    private val adapter = HomeOptimizeOperationAdapter()
    override fun onDialogReady() {
    }

    override fun isBackPressedCancel(): Boolean {
        return true
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    /**
     * The items are rebuilt rather than cached so that their isComplete flags reflect the current
     * system state. For example, after the user grants the battery exemption and returns, the
     * first row flips to complete.
     */
    override fun onResume() {
        super.onResume()
        // The first row counts as complete below API 23, or when the app is exempt from battery
        // optimizations; a null powerManager gives false. The third row is complete when
        // power-save mode is off, and also gives false with a null manager. The second and fourth
        // rows pass no isComplete.
        adapter.setItems(
            listOf(
                OptimizeOperationMultiTypeItem(
                    bgRes = R.drawable.q4,
                    bgColor = "#33FF556E".toColorInt(),
                    title = getString(R.string.b1),
                    desc = getString(R.string.c1),
                    isComplete = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) powerManager?.isIgnoringBatteryOptimizations(
                        requireContext().packageName
                    ) ?: false else true,
                    onClick = {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The action string asks the system to exempt this package from
                            // battery optimizations. Below API 23 this click does nothing.
                            val intent = Intent().apply {
                                action =
                                    "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
                                data =
                                    "package:${AppUtils.getAppPackageName()}".toUri()
                            }
                            // When the user comes back, onResume rebuilds the list and re-reads
                            // isIgnoringBatteryOptimizations.
                            startActivity(intent)
                        }
                    }
                ),
                OptimizeOperationMultiTypeItem(
                    bgRes = R.drawable.E4,
                    bgColor = "#3341ACEB".toColorInt(),
                    title = getString(R.string.M),
                    desc = getString(R.string.N),
                    onClick = {
                        FragmentExt.showDialogFragment(
                            DialogAllowBackgroundFragment.newInstance(),
                            childFragmentManager,
                            "multiLock",

                            )
                    }
                ),
                OptimizeOperationMultiTypeItem(
                    bgRes = R.drawable.U4,
                    bgColor = "#2400DB8B".toColorInt(),
                    title = getString(R.string.p0),
                    desc = getString(R.string.q0),

                    isComplete = powerManager?.isPowerSaveMode?.not() ?: false,
                    onClick = {
                        FragmentExt.showDialogFragment(
                            DialogCloseBatteryFragment.newInstance(),
                            childFragmentManager,
                            "closeBatteryOptimize",

                            )
                    }
                ),
                OptimizeOperationMultiTypeItem(
                    bgRes = R.drawable.y4,
                    bgColor = "#33FEAC61".toColorInt(),
                    title = getString(R.string.A4),
                    desc = getString(R.string.B4),
                    onClick = {
                        FragmentExt.showDialogFragment(
                            DialogMultiLockGuideFragment.newInstance(),
                            childFragmentManager,
                            "multiLock",

                            )
                    }
                ),
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The as? casts yield null instead of throwing when the service is missing or has a
        // different type.
        powerManager = (context?.getSystemService(Context.POWER_SERVICE) as? PowerManager)
        activityManager = (context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
        val binding = DialogFragmentOptimizeBinding.bind(view)
        // Scrolling is turned off in both directions, so the rows cannot be dragged inside the
        // dialog.
        binding.rvOperation.layoutManager = object : LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        ) {
            override fun canScrollVertically() = false
            override fun canScrollHorizontally() = false
        }
        //间距处理
        binding.rvOperation.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // 设置左右边T、B
                val horizontalPadding = 14.dpToPxInt()
                val verticalPadding = 7.dpToPxInt()
                outRect.set(
                    horizontalPadding, verticalPadding, horizontalPadding, verticalPadding
                )
            }
        })
        binding.rvOperation.adapter = adapter

        //back
        binding.ivBack.setOnClickListener {
            // dismissAllowingStateLoss also closes the dialog after the host's state has been
            // saved, where plain dismiss would throw.
            this@DialogOptimizeFragment.dismissAllowingStateLoss()
        }


    }


}
