/*
 * Shows the sound section of a sleep report: a list of featured clips grouped by sound type, and a
 * whole-night waveform, both built from the activity-scoped report flow into one recycler adapter.
 * Both items drive the same SimpleAudioPlayer, and SleepSoundViewModel holds their shared playback
 * state. In it, playProgress tags which item started the clip (0 for the clip list, 1 for the
 * night view, -1 after a reset), title holds the clip path and playCompleted holds the last
 * play/pause choice. Progress from progressFlow goes only to the item that playProgress names, and
 * a finished clip clears both items. When notReportFlow emits true the player is released and both
 * items are reset.
 */
package com.dortemex.squirrelsleep.home.ui.report

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.base.common.DialogOneTitleOneMessageOneBtnOneCloseFragment
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import androidx.lifecycle.repeatOnLifecycle
import com.dortemex.squirrelsleep.core.ext.shareFile
import com.dortemex.squirrelsleep.home.adapter.DailyReportRecyclerViewAdapter
import com.dortemex.squirrelsleep.home.adapter.SleepAllNightSoundItem
import com.dortemex.squirrelsleep.home.adapter.SleepSoundRecordItem
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepSoundBinding
import com.dortemex.squirrelsleep.home.media.SimpleAudioPlayer
import com.dortemex.squirrelsleep.home.viewmodel.CollectionViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import com.dortemex.squirrelsleep.home.viewmodel.SleepSoundViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.File

/**
 * Hilt entry point whose view is set up in initView.
 */
@AndroidEntryPoint
class SleepSoundFragment: Hilt_SleepSoundFragment<FragmentSleepSoundBinding>() {
    override fun getPageName() = "SleepSoundFragment"

    companion object {
        /**
         * Builds the fragment with an empty arguments Bundle, so it needs no input from the
         * caller.
         */
        fun newInstance(): SleepSoundFragment {
            val args = Bundle()
            val fragment = SleepSoundFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These three view models are activity-scoped and so shared with sibling screens, while
     * sleepSoundViewModel below belongs to this fragment alone.
     */
    private val sleepTrendsViewModel by activityViewModels<HomeSleepTrendsViewModel>()
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val collectionViewModel by activityViewModels<CollectionViewModel>()
    private val sleepSoundViewModel by viewModels<SleepSoundViewModel>()
    /**
     * Lazy so that requireContext is not called before the fragment is attached; the first use is
     * in initView, where it is handed to the view model.
     */
    private val audioPlayer by lazy { SimpleAudioPlayer(context = requireContext()) }
    /**
     * Both references stay null until the report flow emits a non-null report, so every use goes
     * through a safe call.
     */
    private var allNightSoundItem: SleepAllNightSoundItem? = null
    private var recordSoundItem: SleepSoundRecordItem? = null
    /**
     * The label order must match the order of the audio lists passed to SleepSoundRecordItem:
     * snore, dream, cough, then grind-teeth.
     */
    val soundTypeNames = arrayOf("鼾声", "梦话", "咳嗽", "磨牙")

    override fun initView() {
        sleepSoundViewModel.mediaPlayer = audioPlayer
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Reassigned each time the lifecycle reaches STARTED; on end of a clip it clears
                // the clip list's playing row and deselects the night view.
                sleepSoundViewModel.onMusicPlayOver = {
                    LogUtils.e("播放完成2")
                    recordSoundItem?.updatePlayback(null, false)
                    allNightSoundItem?.isSelected = false
                }
            }
        }

        // With no binding, none of the collectors or the adapter below are set up.
        viewBinding?.apply {
            collectFlow(this@SleepSoundFragment, homeViewModel.notReportFlow) {
                if (it) {
                    // Setting playProgress to -1 means neither item matches it, so progress
                    // updates stop reaching both items and the next play starts fresh.
                    audioPlayer.release()
                    sleepSoundViewModel.playProgress = -1
                    recordSoundItem?.updatePlayback(null, false)
                    allNightSoundItem?.refreshWave()
                }
            }

            // The adapter is set once here, and each report emission only swaps its items.
            rv.adapter = DailyReportRecyclerViewAdapter()

            // Each non-null report rebuilds both items and replaces the stored references, so
            // callbacks always act on the items currently shown; a null report leaves the list as
            // it was.
            collectFlow(this@SleepSoundFragment, sleepTrendsViewModel.sleepInfoStateFlow) { info ->
                info?.also { report ->
                    (rv.adapter as? DailyReportRecyclerViewAdapter)?.setItems(
                        listOf(
                            SleepSoundRecordItem(
                                soundTypeNames.toList(),
                                listOf(
                                    report.featuredSnoreAudioList,
                                    report.featuredDreamAudioList,
                                    report.featuredCoughAudioList,
                                    report.featuredGrindTeethAudioList,
                                )
                            , { audio, callback ->
                                with(FragmentExt) {
                                    // The delete callback runs after the confirm click even if a
                                    // file deletion throws, because runCatching swallows the
                                    // failure.
                                    DialogOneTitleOneMessageOneBtnOneCloseFragment.newInstance(
                                        title = "温馨提示",
                                        message = "您确定要删除本条音频记录么？",
                                        btnString = "确定",
                                        onClickListener = {
                                            runCatching {
                                                audio?.deleteAudioFile()
                                                audio?.deleteWaveFile()
                                            }
                                            callback()
                                        }
                                    ).showDialogFragment(childFragmentManager, "deleteFile")
                                }
                            }, {
                                // The callback hands over a path string, which is wrapped as a
                                // File for sharing.
                                requireActivity().shareFile(File(it))
                            }, { file, isPlay ->
                                allNightSoundItem?.isSelected = false
                                val playing = if (isPlay) {
                                    // Play restarts unless the last action was a pause of this
                                    // same clip on this list. For example, after pausing clip A
                                    // here, playProgress is 0, playCompleted is false and title is
                                    // A, so tapping A resumes; tapping B instead plays B from the
                                    // start.
                                    if (sleepSoundViewModel.playProgress != 0 || sleepSoundViewModel.playCompleted == true || sleepSoundViewModel.title != file) {
                                        audioPlayer.play(file)
                                    } else {
                                        audioPlayer.resume()
                                    }
                                    recordSoundItem?.updatePlayback(file, true)
                                    true
                                } else {
                                    audioPlayer.pause()
                                    recordSoundItem?.updatePlayback(file, false)
                                    false
                                }
                                // These three writes record the state that the next tap and the
                                // progress collector read; playCompleted ends up true after play
                                // and false after pause.
                                sleepSoundViewModel.playCompleted = playing
                                sleepSoundViewModel.playProgress = 0
                                sleepSoundViewModel.title = file
                            })
                            .also { recordSoundItem = it },
                            SleepAllNightSoundItem(
                                sleepStartTime = report.startTimeMillis,
                                sleepEndTime = report.endTimeMillis,
                                grindTeethAudioList = report.grindTeethAudioList,
                                snoreAudioList = report.snoreAudioList,
                                coughAudioList = report.coughAudioList,
                                dreamAudioList = report.dreamAudioList,
                                audioPlayListener = { file, play ->
                                    recordSoundItem?.updatePlayback(null, false)
                                    val playing = if (play == true) {
                                        // It resumes only if the last action was a pause of this
                                        // same clip on this item (playProgress 1).
                                        if (sleepSoundViewModel.playProgress != 1 || sleepSoundViewModel.playCompleted == true || sleepSoundViewModel.title != file.absolutePath) {
                                            audioPlayer.play(file.absolutePath)
                                        } else {
                                            audioPlayer.resume()
                                        }
                                        // Clears the clip list's row and marks the night view
                                        // active, the mirror of the clip-list handler.
                                        allNightSoundItem?.isSelected = true
                                        true
                                    } else {
                                        audioPlayer.pause()
                                        allNightSoundItem?.isSelected = false
                                        false
                                    }
                                    sleepSoundViewModel.playCompleted = playing
                                    sleepSoundViewModel.playProgress = 1
                                    sleepSoundViewModel.title = file.absolutePath
                                }
                            )
                                .also { allNightSoundItem = it }
                        )
                    )
                }
            }
            // The progress value is converted to Long and sent only to the item whose tag is in
            // playProgress; a null value is dropped.
            collectFlow(this@SleepSoundFragment, sleepSoundViewModel.progressFlow) {
                it?.toLong()?.also { progress ->
                    if (sleepSoundViewModel.playProgress == 0) {
                        recordSoundItem?.updateProgress(sleepSoundViewModel.title, progress)
                    }
                    if (sleepSoundViewModel.playProgress == 1) {
                        allNightSoundItem?.updateProgress(progress)
                    }
                }
            }
            // Runs on every emission, true or false, unlike the collector above, which only acts
            // on true.
            collectFlow(this@SleepSoundFragment, homeViewModel.notReportFlow) {
                sleepSoundViewModel.cancelPlaybackJob()
            }
            this@SleepSoundFragment.observeInFragment(collectionViewModel.getSleepSoundLiveData()) {
            }
            // Asks the collection view model to load the collected sleep sounds.
            collectionViewModel.getCollectionSleepSound()
            viewLifecycleOwner.lifecycleScope.launch {
                // Rerun each time the view returns to RESUMED, so the playing-audio config is
                // refreshed after the user comes back to this screen.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    sleepSoundViewModel.updatePlayingAudioConfig()
                }
            }
        }
    }

    override fun onViewBindingReady() {
    }
}
