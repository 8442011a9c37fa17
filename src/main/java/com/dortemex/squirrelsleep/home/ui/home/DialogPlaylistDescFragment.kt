/*
 * Shows a playlist detail dialog for one AudioPageData, which arrives as JSON in the fragment
 * arguments: blurred cover, title, description, track and play counts, total duration, a favorite
 * toggle, a track list and a mini music bar. newInstance writes the JSON with moshi, and the
 * audioPageData getter parses it again on every access. Sort, play-all and row clicks all call
 * setPlaylistAt on the activity-scoped MusicPlayViewModel. Favorite toggles go to
 * CollectionViewModel, and onDismiss then calls cancelCollectionById before addOrUpdateCollection.
 */
package com.dortemex.squirrelsleep.home.ui.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.loadViewImage
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.PlayListDescAdapter
import com.dortemex.squirrelsleep.home.adapter.PlaylistDescItem
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentPlaylistDescBinding
import com.dortemex.squirrelsleep.home.media.MediaManager
import com.dortemex.squirrelsleep.home.model.AudioPageData
import com.dortemex.squirrelsleep.home.model.checkLocalCollectionChanged
import com.dortemex.squirrelsleep.home.ui.DialogScheduleShutdownFragment
import com.dortemex.squirrelsleep.home.ui.fallasleep.DialogMusicDescFragment
import com.dortemex.squirrelsleep.home.viewmodel.CollectionViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel
import jp.wasabeef.glide.transformations.BlurTransformation

class DialogPlaylistDescFragment : BaseDialogFragment(R.layout.dialog_fragment_playlist_desc) {
    /**
     * Activity-scoped, so playback and collection state are shared with other fragments of the
     * same activity and outlive this dialog.
     */
    private val collectionViewModel: CollectionViewModel by activityViewModels()
    private val musicPlayViewModel: MusicPlayViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * No caching: each read decodes the JSON again, so every use in onViewCreated builds a new
     * object. Either !! throws if the key is absent or parsing yields null, so the fragment must
     * be created through newInstance.
     */
    private val audioPageData: AudioPageData get() {
        val audioPageDataJson = requireArguments().getString("AUDIO_PAGE_DATA")!!
        return moshi.adapter(AudioPageData::class.java).fromJson(audioPageDataJson)!!
    }

    override fun onDialogReady() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogFragmentPlaylistDescBinding.bind(view).run {
            // The same cover is loaded twice: as a background blurred with Glide's
            // BlurTransformation (radius 12, sampling 2), and unblurred for the title image.
            view.loadViewImage(audioPageData.coverUrl)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(12, 2)))
                .into(imgMusicBig)
            view.loadViewImage(audioPageData.coverUrl).into(ivTitle)
            ivBack.setDelayClickListener {
                dismiss()
            }
            tvTitle.text = audioPageData.groupName
            tvSoundSource.text = String.format(getString(R.string.sound_source), "松鼠睡眠")
            tvPlaylistDesc.text = audioPageData.groupDesc
            ivSort.setDelayClickListener {
                // The selected state of ivSort is the only record of the sort order. The row click
                // listeners read it later to rebuild the reversed list.
                ivSort.isSelected = !ivSort.isSelected
                (rv.adapter as? PlayListDescAdapter)?.refreshDescItems()
                // Passes -1 as the index, unlike play-all and row clicks, which pass a real
                // position.
                musicPlayViewModel.setPlaylistAt(
                    if (ivSort.isSelected) audioPageData.allAudioConfig.reversed() else audioPageData.allAudioConfig, -1
                )
            }
            ivPlayAll.setDelayClickListener {
                // Always uses the original order from index 0, whatever the sort toggle shows.
                musicPlayViewModel.setPlaylistAt(audioPageData.allAudioConfig, 0)
            }
            tvPlayCount.text = String.format(
                getString(R.string.music_count_concat_play_count),
                audioPageData.audioCount.toString(),
                audioPageData.playCount.toString()
            )
            // The takeIf guard is needed because reduce throws on an empty list, so an empty
            // playlist yields 0.
            val duration = audioPageData.allAudioConfig.takeIf { it.isNotEmpty() }?.run {
                map { it.duration }
                    .reduce { acc, i -> acc + i }
            } ?: 0
            // Treats the total as seconds. Seconds are shown only under an hour, so 3725 gives
            // "1小时2分钟", 125 gives "2分钟5秒", 60 gives "1分钟0秒" and 7200 gives "2小时".
            val durationStr = if (duration == 0) "0秒"
            else {
                StringBuffer().run {
                    if (duration / 3600 > 0) {
                        append(duration / 3600)
                        append("小时")
                    }
                    if ((duration / 60) % 60 > 0) {
                        append((duration / 60) % 60)
                        append("分钟")
                    }
                    if (duration < 3600) {
                        append(duration % 60)
                        append("秒")
                    }
                    this.toString()
                }
            }
            tvAllCountTime.text = String.format(getString(R.string.music_count_time), audioPageData.audioCount.toString(), durationStr)
            // A non-null local value wins over the server flag. Null means no local change, so the
            // display falls back to collectionFlag == 1.
            val tmpIsFav = checkLocalCollectionChanged(audioPageData.groupId)
            ivFavorite.isSelected = tmpIsFav ?: (audioPageData.collectionFlag == 1)
            vFavorite.setDelayClickListener {
                // The icon flips before the request, so the new selected state decides whether the
                // group is added or cancelled by groupId.
                ivFavorite.isSelected = !ivFavorite.isSelected
                if (ivFavorite.isSelected) {
                    collectionViewModel.updateAudioPages(listOf(audioPageData))
                } else {
                    collectionViewModel.cancelByIds(listOf(audioPageData.groupId))
                }
            }


            collectFlow(musicPlayViewModel.isPlayingState) {
                mpbView.updatePlayState(it)
            }
            // playStateClick receives the new play state: false stops the timer, true starts it.
            // Closing the bar stops MediaManager and resets the shutdown time to -1.
            mpbView.setOnMusicBarClickListener( playStateClick = {
                if (!it) {
                    musicPlayViewModel.stopTimer()
                } else {
                    musicPlayViewModel.startTimer()
                }
            }, timeShutDownCLick = {
                FragmentExt.showDialogFragment(
                    DialogScheduleShutdownFragment.newInstance(),
                    childFragmentManager,
                    "shutdown schedule"
                )
            }, closeMusicBarClickListener = {
                MediaManager.stop()
                musicPlayViewModel.setShutDownTime(-1)
                Unit
            }, hotAreaClickListener = {
                if (!MediaManager.playlist.isNullOrEmpty()) {
                    // Opens the track description only when MediaManager has a non-empty playlist,
                    // since there is nothing to describe otherwise.
                    FragmentExt.showDialogFragment(
                        DialogMusicDescFragment.newInstance(),
                        childFragmentManager,
                        "musicDesc"
                    )
                }
            })
            observeInFragment(musicPlayViewModel.shutDownTimeLiveData) {
                // A positive value is a countdown in seconds, 0 hides the timer, and -1 leaves the
                // bar unchanged. Any other negative value shows the timer with -1.
                when {
                    it  > 0 -> mpbView.showTimeSet(seconds = it)
                    it == 0 -> mpbView.hideTimeSet()
                    it != -1 -> mpbView.showTimeSet(-1)
                    else ->  {  }
                }
            }

            collectFlow(musicPlayViewModel.playingState) {
                // The second element of the pair is the current track. The bar stays hidden while
                // it is null.
                val currentAudioConfig = it.second
                if (currentAudioConfig != null) {
                    mpbView.visibility = View.VISIBLE
                    mpbView.setMusicTitles(currentAudioConfig.title, currentAudioConfig.audioDesc)
                } else {
                    mpbView.visibility = View.GONE
                }
            }

            rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Each row's favorite state comes first from isInCollection and falls back to the
            // track's own collectionFlag. A row click looks up the track by audioId in the order
            // currently shown, so the clicked track plays in either sort order. A missing id gives
            // index -1, and duplicate ids resolve to the first match.
            rv.adapter = PlayListDescAdapter().apply {
                setItems(audioPageData.allAudioConfig.map {
                    PlaylistDescItem(
                        audioConfig = it,
                        isFavorite = collectionViewModel.isInCollection(it.audioId) ?: (it.collectionFlag == 1),
                        onRootClickListener = {

                            musicPlayViewModel.setPlaylistAt(
                                if (ivSort.isSelected) audioPageData.allAudioConfig.reversed() else audioPageData.allAudioConfig,
                                if (ivSort.isSelected) audioPageData.allAudioConfig.reversed().indexOfFirst { curr -> curr.audioId == it.audioId }
                                else  audioPageData.allAudioConfig.indexOfFirst { curr -> curr.audioId == it.audioId }
                            )
                        },
                        onFavoriteClickListener = { audioConfig, isFav ->
                            if (isFav) {
                                collectionViewModel.updateAudioConfigs(listOf(audioConfig))
                            } else {
                                collectionViewModel.cancelByIds(listOf(audioConfig.audioId))
                            }
                        }
                    )
                })
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancellations run before additions. A track toggled off and on within the dialog
        // therefore ends with the add step.
        collectionViewModel.cancelCollectionById()
        collectionViewModel.addOrUpdateCollection()
    }

    companion object {

        /**
         * Serializes the data into arguments rather than holding a reference, so the fragment can
         * be recreated from its Bundle.
         */
        fun newInstance(audioPageData: AudioPageData) = DialogPlaylistDescFragment().apply {
            val args = Bundle()
            val data = moshi.adapter(AudioPageData::class.java).toJson(audioPageData)
            args.putString("AUDIO_PAGE_DATA", data)
            arguments = args
        }
    }
}
