/*
 * Shows a dialog for the audio that is playing and keeps it in step with the activity-scoped
 * playback, collection and home view models. Each `playingState` emission pairs a position in
 * milliseconds with an audio config, and the dialog redraws the cover, blurred backdrop, progress,
 * times, tag and favorite state from it. `isPlayingState` drives the pause button. Controls pass
 * their work to `MediaManager`, the view model's timer and child dialogs, so this fragment holds
 * no playback state of its own.
 */
package com.dortemex.squirrelsleep.home.ui.fallasleep

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.request.RequestOptions
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.applyBottomSidesInsetPadding
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.formatHourMinute
import com.dortemex.squirrelsleep.core.ext.loadViewImage
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMusicDescBinding
import com.dortemex.squirrelsleep.home.media.MediaManager
import com.dortemex.squirrelsleep.home.model.checkLocalCollectionChanged
import com.dortemex.squirrelsleep.home.ui.DialogScheduleShutdownFragment
import com.dortemex.squirrelsleep.home.viewmodel.CollectionViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel
import jp.wasabeef.glide.transformations.BlurTransformation

class DialogMusicDescFragment : BaseDialogFragment(R.layout.u0) {

    override fun onDialogReady() {

    }

    /**
     * Back press dismisses the dialog, but touches outside it do not (next override).
     */
    override fun isBackPressedCancel(): Boolean {
        return true
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    companion object {
        /**
         * The argument bundle is empty, so every instance starts the same and reads all its data
         * from the shared view models.
         */
        fun newInstance(): DialogMusicDescFragment {
            val arguments = Bundle()
            val fragment = DialogMusicDescFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Because `activityViewModels` is used, these are the host activity's instances, shared with
     * any other fragment of that activity that uses them.
     */
    private val homeViewModel:HomeViewModel by activityViewModels()
    private val musicPlayViewModel: MusicPlayViewModel by activityViewModels()
    private val collectionViewModel: CollectionViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window -> window.applyBottomSidesInsetPadding(view) }
        val binding = DialogFragmentMusicDescBinding.bind(view)


        // A null config skips the whole render. The position in `first` is in milliseconds: with
        // duration 180 and position 90500, the bar max is 180000 and the played time passes 90
        // seconds to `formatHourMinute`.
        collectFlow(this, musicPlayViewModel.playingState) {
            val audioConfig = it.second ?: return@collectFlow

            // A locally recorded change for this `audioId` takes precedence. Only when it returns
            // null does the server flag decide, where 1 means collected.
            val isCollection = checkLocalCollectionChanged(audioConfig.audioId) ?: (audioConfig.collectionFlag == 1)
            binding.ivFavorite.isSelected = isCollection
            binding.tvFavoriteNum.isSelected = isCollection
            binding.root.loadViewImage(audioConfig.coverUrl).into(binding.imgMusic)
            binding.root.loadViewImage(audioConfig.coverUrl)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(12, 2)))
                .into(binding.imgMusicBig)

            // The listener is set again on every emission, so it always captures the latest
            // `audioConfig`. The icons flip at once, before the view model call.
            binding.vFavorite.setDelayClickListener {
                val status = !binding.ivFavorite.isSelected
                binding.ivFavorite.isSelected = status
                binding.tvFavoriteNum.isSelected = status

                if (status) {
                    collectionViewModel.updateAudioConfigs(listOf(audioConfig))
                } else {
                    collectionViewModel.cancelByIds(listOf(audioConfig.audioId))
                }
            }

            // Only the first comma-separated tag is shown; "A,B" displays "A".
            if (audioConfig.showTag.isNotEmpty()) {
                binding.tvVip.visibility = View.VISIBLE
                binding.tvVip.text = audioConfig.showTag.split(",").firstOrNull()
            }

            binding.pbPlayMusic.max = audioConfig.duration * 1000
            binding.pbPlayMusic.progress = it.first

            binding.tvMusicName.text = audioConfig.title
            binding.tvMusicDesc.text = audioConfig.title
            binding.tvPlayTime.text = formatHourMinute(it.first / 1000)
            binding.tvMusicTime.text = formatHourMinute(audioConfig.duration)

            // A positive shutdown value is shown as formatted time; zero or below hides the label.
            observeInFragment(musicPlayViewModel.shutDownTimeLiveData) {
                if (it > 0) {
                    binding.tvTimeSet.visibility = View.VISIBLE
                    binding.tvTimeSet.text = formatHourMinute(it)
                } else if (it <= 0) {
                    binding.tvTimeSet.visibility = View.GONE
                }
            }

        }

        collectFlow(this, musicPlayViewModel.isPlayingState) {
            // Selected means not playing, which the pause click handler below depends on.
            binding.vPause.isSelected = !it
            binding.vPause.setImageResource(if (it) {
                R.drawable.m1
            } else {
                R.drawable.n1
            })
        }

        binding.ivPointDown.setDelayClickListener {
            dismiss()
        }

        binding.vRewind.setDelayClickListener {
            MediaManager.rewind()
        }

        binding.vForward.setDelayClickListener {
            MediaManager.next()
        }

        // The pause button is selected while playback is stopped
        binding.vPause.setDelayClickListener {
            if (binding.vPause.isSelected) {
                // Playback starts and stops through the view model's timer methods rather than
                // through `MediaManager`.
                musicPlayViewModel.startTimer()
            } else {
                musicPlayViewModel.stopTimer()
            }
        }

        binding.vTimeSeek.setDelayClickListener {
            // It is shown with `childFragmentManager`, so it belongs to this dialog rather than to
            // the activity.
            FragmentExt.showDialogFragment(DialogScheduleShutdownFragment.newInstance(), childFragmentManager, "ScheduleShutdown")
        }

        // Unlike the other controls, this one uses plain `setOnClickListener` instead of
        // `setDelayClickListener`.
        binding.vList.setOnClickListener {
            onMusicListClicked(it)
        }
    }

    /**
     * The playlist dialog is likewise shown as a child of this dialog.
     */
    private fun onMusicListClicked(v: View) {
        val dialog = DialogMusicPlayListFragment.newInstance()
        dialog.show(childFragmentManager, "musicList")
    }
}
