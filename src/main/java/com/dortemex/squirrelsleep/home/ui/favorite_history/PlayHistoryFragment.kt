/*
 * Shows the current user's play history as a list, newest first, with a bottom play bar that
 * follows MusicPlayViewModel. The history lives in one persisted JSON string that maps a user id
 * to that user's MediaPlayHistory records. onViewCreated sets up the list, the buttons, the play
 * bar callbacks and the observers, then calls updateData. updateData reads the list through
 * loadPlayHistory and gives each row a delete callback that runs removePlayEntry and then
 * updateData again. clearUserHistory and removePlayEntry each decode the whole map, change only
 * the current user's entry and write the map back.
 */
package com.dortemex.squirrelsleep.home.ui.favorite_history

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.MMKVStringDelegate
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.network.config_moshi.listType
import com.dortemex.squirrelsleep.core.network.config_moshi.mapType
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.HistoryAdapter
import com.dortemex.squirrelsleep.home.adapter.SoundEffectHistoryItem
import com.dortemex.squirrelsleep.home.adapter.SoundMusicHistoryItem
import com.dortemex.squirrelsleep.home.databinding.FragmentPlayHistoryBinding
import com.dortemex.squirrelsleep.home.media.MediaManager
import com.dortemex.squirrelsleep.home.media.model.MediaPlayHistory
import com.dortemex.squirrelsleep.home.model.AudioConfig
import com.dortemex.squirrelsleep.home.ui.DialogScheduleShutdownFragment
import com.dortemex.squirrelsleep.home.ui.fallasleep.DialogMusicDescFragment
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel

class PlayHistoryFragment : BaseDialogFragment(R.layout.fragment_play_history) {

    /**
     * Every read and write goes through the MMKV-backed delegate, so each assignment below
     * persists at once; an empty string means no history has been stored.
     */
    var history: String by MMKVStringDelegate("_music_play_history_")
    private val musicPlayViewModel by activityViewModels<MusicPlayViewModel>()
    private val homeViewModel by activityViewModels<HomeViewModel>()
    companion object {
        fun newInstance() = PlayHistoryFragment().apply {
            val args = Bundle()
            arguments = args
        }
    }

    override fun onDialogReady() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPlayHistoryBinding.bind(view)
        // The 7dp vertical padding plus the 7dp top/bottom item offsets give 14dp between adjacent
        // rows and 14dp above the first row (7 + 7), matching the 14dp side padding.
        binding.rv.setPadding(14.dpToPxInt(), 7.dpToPxInt(), 14.dpToPxInt(), 7.dpToPxInt())
        binding.rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = 7.dpToPxInt()
                outRect.bottom = 7.dpToPxInt()
            }
        })
        binding.rv.adapter = HistoryAdapter()
        // Storage is cleared first, then the list is emptied directly instead of re-reading
        // through updateData.
        binding.tvClear.setDelayClickListener {
            clearUserHistory()
            (binding.rv.adapter as? HistoryAdapter)?.setItems(emptyList())
            binding.gEmpty.isVisible = true
        }
        binding.ivBack.setDelayClickListener {
            dismiss()
        }
        //初始化底部播放控制器
        collectFlow(musicPlayViewModel.isPlayingState) { isplaying ->
            binding.mpbView.updatePlayState(isplaying)
        }
        // The four callbacks, in order: play toggle (true starts the timer, false stops it), open
        // the shutdown schedule dialog, stop playback, and open the description dialog.
        binding.mpbView.setOnMusicBarClickListener({
            if (!it) {
                musicPlayViewModel.stopTimer()
            } else {
                musicPlayViewModel.startTimer()
            }
        }, {
            val fragment = DialogScheduleShutdownFragment.newInstance()
            FragmentExt.showDialogFragment(fragment, childFragmentManager, "shutdown schedule")
        }, {
            // Setting the shutdown time to -1 matches the branch in the observer below that leaves
            // the time display unchanged.
            MediaManager.stop()
            musicPlayViewModel.setShutDownTime(-1)
        }, {
            // The description dialog opens only when MediaManager has a non-empty playlist; a null
            // playlist counts as empty.
            if (MediaManager.playlist?.isNotEmpty() == true) {
                FragmentExt.showDialogFragment(DialogMusicDescFragment.newInstance(), childFragmentManager, "musicDesc")
            }
        })
        // Cases: a positive time shows the countdown, 0 hides it, -1 does nothing, and any other
        // negative value shows the bar with -1.
        observeInFragment(musicPlayViewModel.shutDownTimeLiveData) { time ->
            if (time > 0) {
                binding.mpbView.showTimeSet(time)
            } else if (time == 0) {
                binding.mpbView.hideTimeSet()
            } else if (time != -1) {
                binding.mpbView.showTimeSet(-1)
            }
        }
        // The second value of the pair is the current item; the bar is shown with its title and
        // description only while that value is non-null.
        collectFlow(musicPlayViewModel.playingState) { pair ->
            if (pair.second != null) {
                binding.mpbView.isVisible = true
                binding.mpbView.setMusicTitles(pair.second!!.title, pair.second!!.audioDesc)
            } else {
                binding.mpbView.isVisible = false
            }
        }
        // The initial load runs after the adapter is attached, so the rows built in updateData
        // have an adapter to go into.
        updateData(binding)
    }

    /**
     * Any parse or write failure is swallowed silently, so malformed stored JSON is left in place
     * unchanged.
     */
    private fun clearUserHistory() {
        try {
            if (history.isNotEmpty()) {
                // The keys are decoded as boxed Long so they match the Long user ids used to look
                // them up.
                val adapter = moshi.adapter<Map<Long, List<MediaPlayHistory>>>(
                    mapType(
                        Long::class.javaObjectType,
                        listType(MediaPlayHistory::class.java)
                    )
                )
                val historyMap = adapter.fromJson(history)!!.toMutableMap()
                val userData = UserConstants.userData
                // With no user data, the history kept under -1L is the one removed; the same
                // fallback key is used in the other two methods.
                historyMap.remove(userData?.userId ?: -1L)
                val json = moshi.adapter(Map::class.java).toJson(historyMap)
                this.history = json
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Returns null when storage is empty, when the user has no entry, or when parsing fails (the
     * failure is logged). Otherwise it returns the music of each record, sorted by playTime
     * descending; for example, play times 100, 300, 200 come out in the order 300, 200, 100.
     */
    private fun loadPlayHistory(): List<AudioConfig>? {
        return try {
            if (history.isNotEmpty()) {
                val adapter = moshi.adapter<Map<Long, List<MediaPlayHistory>>>(
                    mapType(
                        Long::class.javaObjectType,
                        listType(MediaPlayHistory::class.java)
                    )
                )
                // A null parse result throws here, is caught below, and yields null.
                val historyMap = adapter.fromJson(history)!!
                val userData = UserConstants.userData
                historyMap[userData?.userId ?: -1L]?.sortedByDescending {
                    it.playTime
                }?.map {
                    it.music
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            LogUtils.e(e.stackTraceToString())
            null
        }
    }

    /**
     * Removes every record whose audioId matches, so repeated plays of the same audio all
     * disappear together. If the user has no list, the map is still written back without changes.
     */
    private fun removePlayEntry(audioConfig: AudioConfig) {
        try {
            if (history.isNotEmpty()) {
                val adapter = moshi.adapter<Map<Long, List<MediaPlayHistory>>>(
                    mapType(
                        Long::class.javaObjectType,
                        listType(MediaPlayHistory::class.java)
                    )
                )
                // Unlike the other two methods, a null parse result returns early without writing
                // anything.
                val historyMap = adapter.fromJson(history)?.toMutableMap() ?: return
                val userData = UserConstants.userData
                val historyList = historyMap[userData?.userId ?: -1L]
                if (historyList != null) {
                    val toMutableList = historyList.toMutableList()
                    toMutableList.removeAll { it.music.audioId == audioConfig.audioId }
                    historyMap[userData?.userId ?: -1L] = toMutableList
                }
                val json = moshi.adapter(Map::class.java).toJson(historyMap)
                this.history = json
            }
        } catch (e: Throwable) {

        }
    }

    /**
     * The hasData flag makes the empty state show when the history is null or when the adapter is
     * not a HistoryAdapter.
     */
    private fun updateData(binding: FragmentPlayHistoryBinding) {
        val playlist = loadPlayHistory()
        var hasData = false
        if (playlist != null) {
            if (playlist.isNotEmpty()) {
                binding.gEmpty.isVisible = false
                val historyAdapter = binding.rv.adapter as? HistoryAdapter
                if (historyAdapter != null) {
                    historyAdapter.setItems(playlist.map {
                        // audioType 1 builds a music row, which plays through setPlaylistAt at
                        // index 0; every other type builds an effect row, which plays through
                        // setPlaylist. Either way the playlist is replaced with just that one
                        // item.
                        if (it.audioType == 1) {
                            SoundMusicHistoryItem(it, ivPlayClick = { config ->
                                musicPlayViewModel.setPlaylistAt(listOf(config), 0)
                            }, deleteHistoryClick = { config ->
                                removePlayEntry(config)
                                updateData(binding)
                            })
                        } else {
                            // Deleting a row writes to storage first, then rebuilds the whole list
                            // from storage, so the screen always shows the persisted state.
                            SoundEffectHistoryItem(it, ivPlayClick = { config ->
                                musicPlayViewModel.setPlaylist(listOf(config))
                            }, deleteHistoryClick = { config ->
                                removePlayEntry(config)
                                updateData(binding)
                            })
                        }
                    })
                    hasData = true
                }
            } else {
                binding.gEmpty.isVisible = true
                val historyAdapter = binding.rv.adapter as? HistoryAdapter
                if (historyAdapter != null) {
                    historyAdapter.setItems(emptyList())
                    hasData = true
                }
            }
        }
        // This branch covers a null history from loadPlayHistory, which the branches above never
        // reach.
        if (!hasData) {
            binding.gEmpty.isVisible = true
            (binding.rv.adapter as? HistoryAdapter)?.setItems(emptyList())
        }
    }
}
