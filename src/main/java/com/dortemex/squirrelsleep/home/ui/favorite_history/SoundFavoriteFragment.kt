/*
 * Shows one favorites list in a vertical RecyclerView: sound effects, music or playlists, picked
 * by the int argument. initView sets padding, layout manager, the empty-state group and a
 * FavoriteAdapter, then calls initData. initData asks the activity-scoped CollectionViewModel to
 * load the chosen kind and observes its LiveData. Each emission is filtered through
 * checkLocalCollectionChanged and mapped to adapter items whose callbacks play audio, open a
 * playlist dialog or cancel the favorite. The adapter must be installed before initData, because
 * every observer reads it back from rv.adapter.
 */
package com.dortemex.squirrelsleep.home.ui.favorite_history

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.adapter.FavoriteAdapter
import com.dortemex.squirrelsleep.home.adapter.SoundEffectItem
import com.dortemex.squirrelsleep.home.adapter.SoundListItem
import com.dortemex.squirrelsleep.home.adapter.SoundMusicItem
import com.dortemex.squirrelsleep.home.databinding.FragmentSoundFavoriteBinding
import com.dortemex.squirrelsleep.home.model.checkLocalCollectionChanged
import com.dortemex.squirrelsleep.home.ui.home.DialogPlaylistDescFragment
import com.dortemex.squirrelsleep.home.viewmodel.CollectionViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeTabSelected
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel
import com.dortemex.squirrelsleep.home.viewmodel.SoundFavoriteViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SoundFavoriteFragment : Hilt_SoundFavoriteFragment<FragmentSoundFavoriteBinding>() {

    companion object {
        const val FAVORITE_TYPE_KEY = "FAVORITE_TYPE"
        const val TYPE_SOUND_EFFECT = 0
        const val TYPE_MUSIC = 1
        const val TYPE_PLAYLIST = 2
        fun newInstance(type: Int): SoundFavoriteFragment {
            val bundle = Bundle()
            val fragment = SoundFavoriteFragment()
            fragment.arguments = bundle
            bundle.putInt(FAVORITE_TYPE_KEY, type)
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so playlist page data stays local to each list page. The three
     * activity-scoped models are shared with the host activity for playback, home tab selection
     * and favorites.
     */
    private val soundFavoriteViewModel: SoundFavoriteViewModel by viewModels()

    private val musicPlayViewModel: MusicPlayViewModel by activityViewModels()

    private val homeViewModel: HomeViewModel by activityViewModels()

    private val collectionViewModel: CollectionViewModel by activityViewModels()


    /**
     * getInt returns 0 for a missing key, which equals TYPE_SOUND_EFFECT; the elvis fallback
     * covers only null arguments. A value outside 0..2 matches no branch in initData, so the list
     * keeps its empty state.
     */
    private val favoriteType: Int
        get() {
            return arguments?.getInt(FAVORITE_TYPE_KEY) ?: TYPE_SOUND_EFFECT
        }

    override fun getPageName(): String = "SoundFavoriteFragment"

    override fun onViewBindingReady() {

    }

    override fun initView() {
        binding?.run {
            rv.setPadding(
                0,
                7.dpToPxInt(), 0, 7.dpToPxInt()
            )
            rv.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The empty state shows until the first emission decides otherwise.
            gEmpty.isVisible = true
            // Observers cast rv.adapter back to FavoriteAdapter; if the cast fails, the emission
            // is ignored.
            rv.adapter = FavoriteAdapter()
        }
        initData(binding)
    }

    private fun initData(binding: FragmentSoundFavoriteBinding?) {
        binding ?: return
        when (favoriteType) {
            TYPE_SOUND_EFFECT -> {
                // Only requests a load; results arrive through the LiveData observed next.
                collectionViewModel.getCollectionSound()
                observeInFragment(collectionViewModel.getSoundLiveData()) {
                    // all() is true on an empty list, so no favorites shows the empty state. An
                    // entry is hidden only when checkLocalCollectionChanged returns exactly false;
                    // true or null keep it. Results false, null and true give two rows.
                    if (it.all { checkLocalCollectionChanged(it.audioId) == false }) {
                        binding.gEmpty.isVisible = true
                        val adapter = binding.rv.adapter as? FavoriteAdapter
                        adapter ?: return@observeInFragment
                        adapter.items = emptyList()
                        return@observeInFragment
                    }else{
                        binding.gEmpty.isVisible = false
                        val adapter = binding.rv.adapter as? FavoriteAdapter
                        adapter ?: return@observeInFragment
                        adapter.items = it.filter { checkLocalCollectionChanged(it.audioId) != false }.map {
                            SoundEffectItem(it, {
                                it.changeToAudioConfig()?.let {
                                    // A sound effect replaces the playlist with itself. Nothing
                                    // plays when changeToAudioConfig yields null.
                                    musicPlayViewModel.setPlaylist(listOf(it))
                                }
                            },{
                                // The favorite is cancelled in the view model and the row is
                                // removed locally without waiting for a reload. The adapter
                                // decides when the lambda that shows the empty state runs.
                                collectionViewModel.cancelByIds(listOf(it.audioId))
                                adapter.removeByDate(it){
                                    binding.gEmpty.isVisible = true
                                }
                            })
                        }
                    }

                }
            }

            TYPE_MUSIC -> {
                collectionViewModel.getCollectionMusic()
                observeInFragment(collectionViewModel.getMusicLiveData()) {
                    if (it.all { checkLocalCollectionChanged(it.audioId) == false }) {
                        binding.gEmpty.isVisible = true
                        val adapter = binding.rv.adapter as? FavoriteAdapter
                        adapter ?: return@observeInFragment
                        adapter.items = emptyList()
                        return@observeInFragment
                    }else{
                        binding.gEmpty.isVisible = false
                        val adapter = binding.rv.adapter as? FavoriteAdapter
                        adapter ?: return@observeInFragment
                        adapter.items = it.filter { checkLocalCollectionChanged(it.audioId) != false }.map {
                            SoundMusicItem(it, {
                                it.changeToAudioConfig()?.let {
                                    // Unlike sound effects, music starts through setPlaylistAt at
                                    // index 0 of a one-item list.
                                    musicPlayViewModel.setPlaylistAt(listOf(it), 0)
                                }
                            },{
                                collectionViewModel.cancelByIds(listOf(it.audioId))
                                adapter.removeByDate(it){
                                    binding.gEmpty.isVisible = true
                                }
                            })
                        }
                    }
                }
            }

            TYPE_PLAYLIST -> {
                collectionViewModel.getCollectionAudioGroup()
                // Registered only for playlists. Each pageData emission opens a
                // DialogPlaylistDescFragment with that data, and row clicks feed it through
                // loadAudioPageData below.
                observeInFragment(soundFavoriteViewModel.pageData){
                    FragmentExt.showDialogFragment(DialogPlaylistDescFragment.newInstance(it), childFragmentManager, "dialog PlayList")
                }
                observeInFragment(collectionViewModel.getAudioGroupLiveData()) {
                    // Playlists are keyed by groupId, not audioId, for both filtering and
                    // cancelling.
                    if (it.all { checkLocalCollectionChanged(it.groupId) == false }) {
                        binding.gEmpty.isVisible = true
                        val adapter = binding.rv.adapter as? FavoriteAdapter
                        adapter ?: return@observeInFragment
                        adapter.items = emptyList()
                        return@observeInFragment
                    }else{
                        binding.gEmpty.isVisible = false
                        val adapter = binding.rv.adapter as? FavoriteAdapter
                        adapter ?: return@observeInFragment
                        adapter.items = it.filter { checkLocalCollectionChanged(it.groupId) != false }.map {
                            SoundListItem(it, {
                                // Clicking a row only loads page data; the dialog opens when the
                                // pageData observer above receives it.
                                soundFavoriteViewModel.loadAudioPageData(it.groupId)
                            },{
                                collectionViewModel.cancelByIds(listOf(it.groupId))
                                adapter.removeByDate(it){
                                    binding.gEmpty.isVisible = true
                                }
                            })
                        }
                    }
                }
            }
        }

        // Close the hosting dialog and switch to the fall-asleep tab
        binding.btnEmpty.setDelayClickListener {
            (parentFragment as? DialogFragment)?.dismiss()
            // Runs after the dismiss attempt. When the parent is not a DialogFragment, only the
            // tab changes.
            homeViewModel.updateSelectedTab(HomeTabSelected.HELP_FALL_ASLEEP)
        }
    }
}
