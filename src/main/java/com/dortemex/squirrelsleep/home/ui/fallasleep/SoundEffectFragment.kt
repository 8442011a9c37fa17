/*
 * Shows an audio page's sound effects as a four-column grid under a row of group tabs. newInstance
 * stores AudioPageData as JSON in the arguments. initView parses it back, adds an "all" tab plus
 * one tab per child group, and posts the data to the fragment-scoped HelpAsleepDescViewModel.
 * Selecting a tab reloads that view model by group id, and each emission of its audioPageData
 * rebuilds the grid. Checking or unchecking a grid item adds or removes that audio through the
 * activity-scoped MusicPlayViewModel.
 */
package com.dortemex.squirrelsleep.home.ui.fallasleep

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.SoundEffectAdapter
import com.dortemex.squirrelsleep.home.adapter.SoundEffectBean
import com.dortemex.squirrelsleep.home.databinding.FragmentSoundEffectsBinding
import com.dortemex.squirrelsleep.home.model.AudioPageData
import com.dortemex.squirrelsleep.home.viewmodel.HelpAsleepDescViewModel
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SoundEffectFragment : Hilt_SoundEffectFragment<FragmentSoundEffectsBinding>() {

    companion object {
        fun newInstance(audioPageData: AudioPageData): SoundEffectFragment {
            val bundle = Bundle().apply {
                val data = moshi
                    .adapter(AudioPageData::class.java)
                    .toJson(audioPageData)
                // The key must match the one read back in parseAudioPageData.
                putString("AUDIO_PAGE_DATA", data)
            }
            return SoundEffectFragment().apply {
                arguments = bundle
            }
        }
    }
    
    private val helpAsleepViewModel: HelpAsleepDescViewModel by viewModels()
    /**
     * Scoped to the activity, so the playlist it holds outlives this fragment, unlike
     * helpAsleepViewModel.
     */
    private val musicPlayViewModel: MusicPlayViewModel by activityViewModels()
    
    private val soundEffectAdapter = SoundEffectAdapter()

    override fun getPageName(): String = "SoundEffectFragment"

    override fun initView() {
        binding?.apply {

            // Registered before any tab is added, so TabLayout's automatic selection of the first
            // added tab also fires onTabSelected and loads that group.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                // The Long cast relies on addTab always storing the group id as a Long tag.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val selectedTab = tab?.customView as? TextView
                    if (null != selectedTab) {
                        selectedTab.setTextColor(Color.WHITE)
                        selectedTab.setBackgroundResource(R.drawable.h1)
                        // the tab's tag holds its group id
                        helpAsleepViewModel.loadAudioPageDataByGroupId(selectedTab.tag as Long)
                    }
                }

                // Restores the same colour addTab gives a new tab and clears the selected
                // background.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val unSelectedTab = tab?.customView as? TextView
                    if (null != unSelectedTab) {
                        unSelectedTab.setTextColor("#B5C2E3".toColorInt())
                        unSelectedTab.background = null
                    }
                }
            })

            val audioPageData = parseAudioPageData()
            if (null != audioPageData) {
                // Any exception while adding tabs or posting is swallowed, which can leave only
                // some tabs and no posted data. If parsing returned null, no tabs are added at
                // all.
                runCatching {
                    // The first tab uses the page's own group id, and the child tabs follow in
                    // ascending sortOrder.
                    addTab(this, "全部", audioPageData.groupId)
                    audioPageData.childGroupList
                        .sortedBy { it.sortOrder }
                        .forEach { addTab(this, it.groupName, it.groupId) }
                    helpAsleepViewModel.postAudioPageData(audioPageData)
                }
            }

            rv.layoutManager = GridLayoutManager(requireContext(), 4)
            rv.adapter = soundEffectAdapter

            // Each emission replaces the whole item list, so check states are not carried over
            // between loads.
            this@SoundEffectFragment.observeInFragment(helpAsleepViewModel.audioPageData) {
                val items = it.allAudioConfig.map { audioConfig ->
                    SoundEffectBean(
                        audioConfig = audioConfig
                    ) { _, checkStatus ->
                        if (checkStatus) {
                            musicPlayViewModel.setSingleAudio(audioConfig)
                        } else {
                            musicPlayViewModel.removeFromPlaylist(audioConfig)
                        }
                    }
                }
                soundEffectAdapter.setItems(items)
            }
        }
    }

    fun initData() {
    }

    private fun parseAudioPageData(): AudioPageData? {
        // Yields null when there are no arguments, since the exception from requireArguments is
        // caught, or when the key is missing or the JSON fails to parse.
        return runCatching {
            requireArguments().getString("AUDIO_PAGE_DATA")?.let {
                moshi
                    .adapter(AudioPageData::class.java)
                    .fromJson(it)
            }
        }.getOrNull()
    }

    private fun addTab(binding: FragmentSoundEffectsBinding, tabName: String, groupId: Long) {
        binding.tabLayout.apply {
            val tab = newTab()
            
            val tabTextView = TextView(requireContext())
            tabTextView.apply {
                // A 14dp size is converted to pixels and set in pixel units, so it scales with
                // screen density.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 14.dpToPxInt().toFloat())
                text = tabName
                setPadding(8.dpToPxInt(), 3.dpToPxInt(), 8.dpToPxInt(), 3.dpToPxInt())
                setTextColor("#B5C2E3".toColorInt())
                maxLines = 1
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The boxed Long here is what onTabSelected reads back as the group id.
                tag = groupId
            }
            
            tab.customView = tabTextView
            addTab(tab)
        }
    }
}
