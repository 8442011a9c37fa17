/*
 * Shows recorded sleep sounds as a list item with one tab per entry of tabTexts, each tab backed
 * by the list at the same index in soundDatas. onBind rebuilds the tabs, gives each a badge
 * counting unplayed recordings, installs a new SleepAudioAdapter and loads tab 0.
 * updateRecyclerView turns the selected tab's recordings into SleepAudioItem rows and routes play,
 * share and delete back through the constructor callbacks. Playback state reported through
 * updatePlayback is stored and applied again after every reload, so new rows show the current play
 * state.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.core.ext.layoutInflater
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.ItemSleepSoundRecordBinding
import com.dortemex.squirrelsleep.home.databinding.ItemTabSleepSoundBinding
import com.dortemex.squirrelsleep.home.model.tmpPlayedAudio
import com.google.android.material.tabs.TabLayout
import com.sz.sleep.api.entity.SleepAudio
import java.io.File
import java.text.SimpleDateFormat

class SleepSoundRecordItem(
    val tabTexts: List<String>,
    val soundDatas: List<List<SleepAudio?>?>,
    val onDeleteFileClick: (SleepAudio, () -> Unit) -> Unit,
    val onSharedSleepSound: (String) -> Unit,
    val onPlayAudio: (audioPath: String, isFullAudio: Boolean) -> Unit
) : MultiTypeItem() {
    companion object {
        const val ITEM_TYPE = 7
        val layoutRes = R.layout.item_sleep_sound_record
    }

    val pendingItems = mutableListOf<String>()

    /**
     * Formats each row's start time and its end time (timeMillis plus timeLength) as 24-hour
     * HH:mm:ss; a 90000 timeLength gives an end time 90 seconds after the start.
     */
    val timeFormat = SimpleDateFormat("HH:mm:ss")

    /**
     * Last state passed to updatePlayback, kept so that rows rebuilt later can be given it again.
     */
    private var playing: Boolean = false
    private var currentPath: String? = null

    override fun getItemType(): Int = ITEM_TYPE

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)
        if (view == null) return
        ItemSleepSoundRecordBinding.bind(view)?.apply {
            // The view is reused for each night shown, so only this item's listener may stay.
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                    // Adding the first tab can select it before a SleepAudioAdapter is installed
                    // further down, so this check skips loading at that point.
                    if (rv.adapter is SleepAudioAdapter) {
                        updateRecyclerView(tab)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })
            // 清空 tabLayout Tab
            tabLayout.removeAllTabs()
            tabTexts.forEachIndexed { index, tabText ->
                tabLayout.newTab().also { tab ->
                    tab.setCustomView(ItemTabSleepSoundBinding.inflate(view.context.layoutInflater()!!).apply {
                        tvSleepSound.text = tabText
                    }.root)
                    // Long press is turned off on tabs, and on API 26+ the tooltip text is cleared
                    // as well.
                    tab.view.isLongClickable = false
                    tab.customView?.isLongClickable = false
                    // The index has to be valid in soundDatas, otherwise this throws.
                    val sleepSounds = soundDatas[index]
                    if (!sleepSounds.isNullOrEmpty()) {
                        // The badge counts recordings that have a path, whose file still exists
                        // and whose path is not yet in tmpPlayedAudio; with 3 recordings, one file
                        // gone and one played, it shows 1, and a count of 0 hides it.
                        val curTmpAudios = sleepSounds.filter {
                            it != null && it.audioPath != null && File(it.audioPath!!).exists() && !tmpPlayedAudio.contains(
                                it.audioPath!!
                            )
                        }.size
                        val pointBubble = tab.customView?.findViewById<TextView>(R.id.Sc)
                        if (pointBubble != null) {
                            if (curTmpAudios > 0) {
                                pointBubble.isVisible = true
                                pointBubble.text = curTmpAudios.toString()
                            } else {
                                pointBubble.isVisible = false
                            }
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        tab.view.tooltipText = ""
                    }
                }.also { tabLayout.addTab(it) }
            }

            rv.layoutManager = LinearLayoutManager(root.context, RecyclerView.VERTICAL, false)
            // A new adapter is made on every bind, so rows from the previous night shown in this
            // view are dropped.
            rv.adapter = SleepAudioAdapter()
            // Tab 0 is usually already selected by addTab, so selecting it again counts as a
            // reselect, which the listener ignores; the data has to be loaded by hand below.
            tabLayout.selectTab(tabLayout.getTabAt(0))
            // 手动更新第一个 tabs  RecyclerView 数据
            tabLayout.getTabAt(0)?.let {
                updateRecyclerView(it)
            }
        }
    }

    fun updatePlayback(audioPath: String?, isPlaying: Boolean) {
        playing = isPlaying
        currentPath = audioPath
        applyPlayState(isPlaying, audioPath)
    }

    /**
     * Passes the position on to the current adapter, and does nothing if there is no holder or
     * adapter.
     */
    fun updateProgress(audioPath: String?, positionMs: Long) {
        ((viewHolder?.getView(R.id.P9) as? RecyclerView)?.adapter as? SleepAudioAdapter)
            ?.updateAudioPosition(audioPath, positionMs)
    }

    fun updateRecyclerView(tab: TabLayout.Tab) {
        // A null list clears the rows and shows the empty layout, and the let below skips it; an
        // empty non-null list reaches the empty layout through the check further down.
        if (soundDatas[tab.position] == null) {
            (viewHolder.getView(R.id.P9) as? RecyclerView)?.apply {
                val sleepSoundAdapter = adapter as? SleepAudioAdapter
                sleepSoundAdapter?.setItems(emptyList())
            }
            viewHolder.getView(R.id.layoutEmpty)?.isVisible = true
        }
        soundDatas[tab.position]?.let {
            it.filter {
                // Recordings whose file is gone are left out, so a deleted recording disappears on
                // the next reload.
                it != null && it.audioPath != null && File(it.audioPath!!).exists()
            }.map {
                SleepAudioItem(
                    timeFormat.format(it!!.timeMillis), timeFormat.format(it.timeMillis + it.timeLength), it.timeLength, it.audioPath, it.wavePath, false,
                    onPlayBtnClick = { audioPath, fullAudio ->
                        tmpPlayedAudio = "$tmpPlayedAudio,$audioPath"
                        soundDatas[tab.position]?.let {
                            if (it.isNotEmpty()) {
                                val curTmpAudios =
                                    it.filter {
                                        it != null && it.audioPath != null && File(it.audioPath!!).exists() && !tmpPlayedAudio.contains(
                                            it.audioPath!!
                                        )
                                    }.size
                                val pointBubble = tab.customView?.findViewById<TextView>(R.id.Sc)
                                if (pointBubble != null) {
                                    if (curTmpAudios > 0) {
                                        pointBubble.isVisible = true
                                        pointBubble.text = curTmpAudios.toString()
                                    } else {
                                        pointBubble.isVisible = false
                                    }
                                }
                            }
                        }
                        onPlayAudio.invoke(audioPath, fullAudio)
                    },
                    onCollectionBtnClick = { audioPath, isCollected ->
                    },
                    onShareBtnClick = {
                        onSharedSleepSound.invoke(it)
                    },
                    onDeleteBtnClick = { _ ->
                        onDeleteFileClick.invoke(it) {
                                // Reloading after the caller's delete drops the row, because its
                                // file no longer passes the exists filter.
                                updateRecyclerView(tab)
                        }
                    }
                )
            }.let {
                viewHolder.getView(R.id.layoutEmpty)?.isVisible = it.isEmpty()
                ((viewHolder.getView(R.id.P9) as? RecyclerView)?.adapter as? SleepAudioAdapter)?.setItems(
                    it
                )
            }
        }
        // setItems replaced the rows, which don't know the play state, so the stored state is
        // applied again.
        applyPlayState(playing, currentPath)
    }

    private fun applyPlayState(isPlaying: Boolean, audioPath: String?) {
        val adapter = ((viewHolder?.getView(R.id.P9) as? RecyclerView)?.adapter as? SleepAudioAdapter)
        // A null path gives a null file to updatePlayingState.
        val file = audioPath?.let { File(it) }
        adapter?.updatePlayingState(isPlaying, file)
    }
}
