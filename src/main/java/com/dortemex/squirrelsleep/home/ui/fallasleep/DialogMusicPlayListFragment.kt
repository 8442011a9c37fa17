/*
 * Shows the current play queue in a bottom-anchored dialog, lets the user play or remove tracks,
 * and switches between single-track and list looping. The queue is read once from the
 * activity-scoped MusicPlayViewModel when the view is created. After that, the list changes only
 * through removals made here. Collecting playingState keeps the highlighted row on the playing
 * track. Removing the last track closes this dialog and, when it is the parent,
 * DialogMusicDescFragment.
 */
package com.dortemex.squirrelsleep.home.ui.fallasleep

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.MusicBean
import com.dortemex.squirrelsleep.home.adapter.MusicsAdapter
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMusicListBinding
import com.dortemex.squirrelsleep.home.media.MediaManager
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel

class DialogMusicPlayListFragment : BaseDialogFragment(R.layout.dialog_fragment_music_list) {

    /**
     * Scoped to the activity, so the queue and playing state are shared with other fragments of
     * the same activity.
     */
    private val viewModel: MusicPlayViewModel by activityViewModels()

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onDialogReady() {
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        val vb = DialogFragmentMusicListBinding.bind(root)

        vb.rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val adapter = MusicsAdapter()
        adapter.setOnItemClickListener { _, it ->
            MediaManager.playAt(it)
        }
        // A null or empty queue leaves the adapter without rows.
        val queue = viewModel.playQueueLiveData.value?.second
        if (queue != null && queue.isNotEmpty()) {
            adapter.setItems(queue.map { MusicBean(it) { r ->
                val itemCount = viewModel.playQueueLiveData.value?.second?.size ?: 0
                if (itemCount > 1) {
                    viewModel.removeFromPlayQueue(r)
                    adapter.removeAudio(r)
                    false
                } else {
                    viewModel.removeFromPlayQueue(r)
                    dismiss()
                    (parentFragment as? DialogMusicDescFragment)?.dismiss()
                    true
                }
            } })
        }
        vb.rv.adapter = adapter

        // A null audio in the state leaves the current selection unchanged.
        collectFlow(viewModel.playingState) { state ->
            state.second?.let { audio ->
                (vb.rv.adapter as? MusicsAdapter)?.updateSelection(audio.audioId)
            }
        }
        vb.ivPointDown.setDelayClickListener {
            dismiss()
        }
        // Play mode 4 is the single-track loop, 1 the list loop
        vb.ivScheduleMode.isSelected = (MediaManager.getPlayMode() == 4)
        vb.ivScheduleMode.setDelayClickListener {
            // The icon's selected state mirrors the mode, so a tap flips it and sets the matching
            // mode.
            val isSingleMode = !vb.ivScheduleMode.isSelected
            if (isSingleMode) {
                FragmentExt.showToast(this, "已经切换为单曲循环")
                MediaManager.setPlayMode(4)
            } else {
                FragmentExt.showToast(this, "已经切换为列表循环")
                MediaManager.setPlayMode(1)
            }
            vb.ivScheduleMode.isSelected = isSingleMode
        }
    }

    companion object {
        fun newInstance() = DialogMusicPlayListFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
