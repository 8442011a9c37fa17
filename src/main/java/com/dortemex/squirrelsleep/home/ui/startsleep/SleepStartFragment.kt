/*
 * Builds the start-sleep screen. initView shows the accelerate label only in power-save mode and
 * wires it and the alarm icon to open dialogs in the child fragment manager. It also draws the sky
 * from a clipped bitmap region and, on start-sleep click, writes index 1 to a view model shared
 * with the host activity.
 */
package com.dortemex.squirrelsleep.home.ui.startsleep

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.dortemex.squirrelsleep.base.view.ClippedBitmapDrawable
import com.dortemex.squirrelsleep.core.ext.FragmentExt.showDialogFragment
import com.dortemex.squirrelsleep.core.ext.powerManager
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepStartBinding
import com.dortemex.squirrelsleep.home.ui.optimize.DialogOptimizeFragment
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SleepStartFragment : Hilt_SleepStartFragment<FragmentSleepStartBinding>() {

    companion object {
        fun newInstance() = SleepStartFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Both view models are scoped to the host activity, so values set here are the same instances
     * other fragments of that activity get through activityViewModels.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val homeSleepTrendsViewModel by activityViewModels<HomeSleepTrendsViewModel>()

    override fun getPageName() = "SleepStartFragment"

     override fun onViewBindingReady() {
    }

    override fun initView() {
        viewBinding?.tvAccelerate?.let {
            val powerManager = requireContext().powerManager()
            // powerManager() may return null; comparing with == true treats that as not in
            // power-save mode, so the label stays hidden.
            it.visibility = if (powerManager?.isPowerSaveMode == true) {
              View.VISIBLE
            }else {
                View.GONE
            }
        }

        viewBinding?.tvAccelerate?.setDelayClickListener {
            DialogOptimizeFragment.newInstance().showDialogFragment(childFragmentManager, "Optimize")
        }

        viewBinding?.bgClipSky?.let {
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.background)
            // The region is 437 - 62 = 375 pixels wide and 835 pixels tall, measured in the pixels
            // of the decoded bitmap.
            val clippedRect = Rect(62, 0, 437, 835)
            val clippedBitmapDrawable =
                ClippedBitmapDrawable(bitmap, clippedRect, 500)
            it.setImageDrawable(clippedBitmapDrawable)
        }

       viewBinding?.ivAlarm?.setDelayClickListener {
           DialogWorkAndRestFragment.newInstance().showDialogFragment(childFragmentManager, "workAndRest")
      }

         viewBinding?.tvStartSleep?.setOnClickListener {
            onStartSleepClick(it)
        }

    }

    private fun onStartSleepClick(it: View) {
        // Only the shared selection index changes here; whatever the index selects is decided by
        // HomeViewModel and its observers.
        homeViewModel.setSelectedIndex(1)
    }

}
