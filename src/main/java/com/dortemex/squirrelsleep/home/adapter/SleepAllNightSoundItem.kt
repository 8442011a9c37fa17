/*
 * Builds one list item that charts a night's detected sound events and lets the user step through
 * and play their recordings. The constructor merges the four category lists into allAudios sorted
 * by time, and keeps playableAudios, the entries whose recording file exists. onBind wires chart
 * selection and the play, rewind and forward buttons to a shared currentIndex into playableAudios,
 * loads waveform bitmaps and hands files to audioPlayListener with a play flag. updateProgress,
 * isSelected and refreshWave reach views through viewHolder, so they only affect the screen after
 * a bind.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.ItemSleepAllNightSoundBinding
import com.dortemex.squirrelsleep.home.ui.view.AudioWaveTextureView
import com.sz.sleep.api.entity.SleepAudio
import java.io.File

/**
 * 睡眠过程中音频检测的
 */
class SleepAllNightSoundItem(
    val sleepStartTime: Long,
    val sleepEndTime: Long,
    var grindTeethAudioList: List<SleepAudio>?,
    var snoreAudioList: List<SleepAudio>?,
    var coughAudioList: List<SleepAudio>?,
    var dreamAudioList: List<SleepAudio>?,

    val audioPlayListener: (File, Boolean) -> Unit,
) :
    MultiTypeItem() {
    /**
     * Every event of every category, in time order; it feeds the chart and decides the empty view.
     */
    private val allAudios: List<SleepAudio>
    /**
     * currentIndex always indexes this list, not allAudios.
     */
    private val playableAudios: List<SleepAudio>

    override fun getItemType(): Int {
        return SPAN_SIZE
    }

    init {
        // The order of the addAll calls only matters for equal timeMillis, since sortedBy is
        // stable; null category lists are skipped.
        allAudios = ArrayList<SleepAudio>().apply {
            snoreAudioList?.let { this.addAll(it) }
            coughAudioList?.let { this.addAll(it) }
            dreamAudioList?.let { this.addAll(it) }
            grindTeethAudioList?.let { this.addAll(it) }
        }.sortedBy { it.timeMillis }
        // Checked once at construction, so a file deleted later stays in the list, which is why
        // the click handlers test exists() again.
        playableAudios = allAudios.filter { it.audioPath.isNotEmpty() && File(it.audioPath).exists() }
    }

    override fun <T : MultiTypeItem?> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)
        val binding = ItemSleepAllNightSoundBinding.bind(view!!)
        binding.allNightChart.setData(allAudios, sleepStartTime, sleepEndTime)
        // A chart selection acts only when its wave file exists. If its audioPath matches no
        // playable entry, indexOfFirst gives -1, takeIf rejects it, the thrown exception is caught
        // and currentIndex keeps its old value, so the previously current recording is the one
        // played.
        binding.allNightChart.onAudioSelectedListener = {
            it?.let {
                if (it.wavePath != null && File(it.wavePath).exists()) {
                    binding.awtv.loadBitmap(File(it.wavePath), it.timeLength)
                    currentIndex = try {
                        (playableAudios.indexOfFirst { x -> x.audioPath == it.audioPath }).takeIf { x -> x >= 0 && x <= playableAudios.lastIndex } ?: throw RuntimeException()
                    } catch (e: Throwable) {
                        currentIndex
                    }
                    playableAudios.getOrNull(currentIndex)?.let { audio ->
                        audioPlayListener(File(audio.audioPath), true)
                    }
                }
            }
        }

        // Before any selection the first playable waveform is shown while currentIndex stays -1.
        if (playableAudios.isNotEmpty()) {
            playableAudios.first().run {
                if (this.wavePath != null && File(this.wavePath).exists()) {
                    binding.awtv.loadBitmap(File(this.wavePath), timeLength)
                }
            }
        }

        // Tied to allAudios, so events without recordings still hide the empty view.
        holder?.getView(R.id.emptyView)?.visibility = if (allAudios.isEmpty()) View.VISIBLE else View.GONE

        // The flag passed is the inverse of the button's selected state, so a selected (playing)
        // button sends false; a -1 index starts at the first recording.
        binding.vPlayStart.setDelayClickListener {
            if (playableAudios.isNullOrEmpty()) return@setDelayClickListener
            try {
                if (currentIndex == -1) {
                    currentIndex = 0
                }
                if (File(playableAudios[currentIndex].audioPath).exists()) {
                    audioPlayListener(
                        File(playableAudios[currentIndex].audioPath),
                        !binding.vPlayStart.isSelected
                    )
                }
            } catch (e: Throwable) {
            }
        }

        binding.vRewind.setDelayClickListener {
            if (playableAudios.isNullOrEmpty()) return@setDelayClickListener
            try {
                if (currentIndex <= -1) {
                    currentIndex = playableAudios.lastIndex
                }
                // Example with 3 recordings: from index 0, (0 - 1 + 3) % 3 = 2 wraps to the last;
                // from -1 the index is first set to 2, so the first rewind lands on 1.
                currentIndex = (currentIndex - 1 + playableAudios.size) % playableAudios.size

                if (
                    playableAudios[currentIndex].wavePath != null &&
                    File(playableAudios[currentIndex].wavePath).exists()
                ) {
                    binding.awtv.loadBitmap(
                        File(playableAudios[currentIndex].wavePath),
                        playableAudios[currentIndex].timeLength
                    )
                }
                audioPlayListener(
                    File(playableAudios[currentIndex].audioPath),
                    true
                )
            } catch (e: Throwable) {
            }
        }

        binding.vForward.setDelayClickListener {
            if (playableAudios.isNullOrEmpty()) return@setDelayClickListener
            try {
                if (currentIndex <= -1) {
                    currentIndex = 0
                }
                // Example with 3 recordings: from index 2, (2 + 1) % 3 = 0 wraps to the first;
                // from -1 the index is first set to 0, so the first forward lands on 1.
                currentIndex = (currentIndex + 1) % playableAudios.size

                if (
                    playableAudios[currentIndex].wavePath != null &&
                    File(playableAudios[currentIndex].wavePath).exists()
                ) {
                    binding.awtv.loadBitmap(
                        File(playableAudios[currentIndex].wavePath),
                        playableAudios[currentIndex].timeLength
                    )
                }

                audioPlayListener(
                    File(playableAudios[currentIndex].audioPath),
                    true
                )
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Lives on the item, not the view, so the chosen recording survives rebinds; -1 means none
     * chosen yet.
     */
    private var currentIndex: Int = -1
    /**
     * Progress is ignored until a recording has been chosen, and applied only if the t1 view is an
     * AudioWaveTextureView.
     */
    fun updateProgress(progress: Long) {
        if (currentIndex <= -1) {
            return
        }
        (viewHolder?.getView(R.id.t1) as? AudioWaveTextureView)?.setProgress(progress)
    }

    /**
     * Mirrored onto the play button, whose selected state the play click reads to choose the flag.
     */
    var isSelected: Boolean = false
        set(value) {
            field = value
            viewHolder?.getView(R.id.vPlayStart)?.isSelected = value
        }

    /**
     * Clears the selection and reloads the waveform of the first event in allAudios.
     */
    fun refreshWave() {
        isSelected = false
        if (allAudios.isNotEmpty()) {
            allAudios.first().let {
                if (it.wavePath != null && File(it.wavePath).exists()) {
                    (viewHolder?.getView(R.id.t1) as? AudioWaveTextureView)?.loadBitmap(File(it.wavePath), it.timeLength)
                }
            }
        }
    }

    companion object {
        const val SPAN_SIZE = 8
        val LAYOUT_RES = R.layout.item_sleep_all_night_sound
    }
}
