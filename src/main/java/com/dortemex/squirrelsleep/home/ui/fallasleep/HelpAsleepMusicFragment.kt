/*
 * Shows a group of audio items as a three-column grid, with a tab strip for its child groups,
 * starting from an AudioPageData passed as JSON in the fragment's arguments. newInstance writes
 * that JSON and readPageData parses it back. initView builds a root tab plus one tab per child
 * group, and each tab carries its group id as its tag. Selecting a tab asks the view model to load
 * that group, and the observer of viewModel.audioPageData turns each page it receives into adapter
 * items whose click opens a playlist dialog.
 */
package com.dortemex.squirrelsleep.home.ui.fallasleep

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.HelpAsleepMusicAdapter
import com.dortemex.squirrelsleep.home.adapter.HelpAsleepMusicBean
import com.dortemex.squirrelsleep.home.databinding.FragmentHelpAlseepMusicBinding
import com.dortemex.squirrelsleep.home.model.AudioPageData
import com.dortemex.squirrelsleep.home.ui.home.DialogPlaylistDescFragment
import com.dortemex.squirrelsleep.home.viewmodel.HelpAsleepDescViewModel
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HelpAsleepMusicFragment : Hilt_HelpAsleepMusicFragment<FragmentHelpAlseepMusicBinding>() {

    /**
     * newInstance serializes the page data with the shared moshi instance under the key
     * AUDIO_PAGE_DATA, and readPageData must read it back with the same key and adapter.
     */
    companion object {

        // 使用 Bundle 传递参数
        fun newInstance(audioPageData: AudioPageData): HelpAsleepMusicFragment {
            val args = Bundle().apply {
                // 这里可以传递 key-value 数据
                val jsonStr = moshi.adapter(AudioPageData::class.java)
                    .toJson(audioPageData)
                putString("AUDIO_PAGE_DATA", jsonStr)
            }
            val fragment = HelpAsleepMusicFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel by viewModels<HelpAsleepDescViewModel>()

    override fun getPageName() = "HelpAsleepMusicFragment"

    override fun onViewBindingReady() {
    }

    /**
     * Holds the root group id taken from the arguments and is set once in initView. The observer
     * compares each incoming page against it to tell the root page from a child group's page.
     */
    private var selectedGroupId = 0L

    /**
     * Adds a tab whose custom TextView keeps the group id in its tag. The tab listener casts that
     * tag back to Long, so the value stored here must stay a Long.
     */
    private fun TabLayout.addGroupTab(name: String, groupId: Long) {

        val tab = this.newTab()
        val customView = TextView(requireContext()).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxInt(14).toFloat())
            text = name

            setPadding(
                dpToPxInt(8),
                dpToPxInt(3),
                dpToPxInt(8),
                dpToPxInt(3)
            )

            setTextColor("#B5C2E3".toColorInt())

            maxLines = 1
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            tag = groupId
        }

        tab.customView = customView
        this.addTab(tab)
    }

    /**
     * Returns null instead of throwing when the arguments are missing, when the key is absent (the
     * !! throws inside runCatching) or when the JSON does not parse.
     */
    private fun readPageData() = runCatching {
        moshi.adapter(AudioPageData::class.java)
            .fromJson(requireArguments().getString("AUDIO_PAGE_DATA")!!)
    }.getOrNull()

    override fun initView() {
        binding?.let {
            // The listener is registered before any tab is added because TabLayout selects the
            // first tab it receives. Adding the root tab below therefore already fires
            // onTabSelected, which styles that tab and loads the root group.
            it.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val customView = tab?.customView as? TextView
                    customView?.run {
                        setTextColor(Color.WHITE)
                        setBackgroundResource(R.drawable.h1)
                        viewModel.loadAudioPageDataByGroupId(tag as Long)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val customView = tab?.customView as? TextView
                    customView?.run {
                        setTextColor("#B5C2E3".toColorInt())
                        background = null
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            it.rv.layoutManager = GridLayoutManager(requireContext(), 3)
            it.rv.adapter = musicAdapter

            // If the arguments cannot be read, no tabs are added and no page is posted.
            val data = readPageData()
            if (data != null) {
                runCatching {
                    selectedGroupId = data.groupId
                    // The first tab stands for the root group itself and is tagged with the root
                    // id.
                    it.tabLayout.addGroupTab("全部", data.groupId)
                    data.childGroupList.sortedBy {  it.sortOrder }.forEach { group ->
                        it.tabLayout.addGroupTab(group.groupName, group.groupId)
                    }
                    viewModel.postAudioPageData(data)
                }.onFailure {
                    // A failure while building tabs or posting is only logged, and any tabs added
                    // before it stay in place.
                    LogUtils.e(it.stackTraceToString())
                }
            }

            observeInFragment(viewModel.audioPageData) { pageData ->
                val childGroupList = pageData.childGroupList
                // A page with child groups lists those groups, while a page without any is shown
                // as a single item for itself.
                if (childGroupList.isNullOrEmpty().not()) {
                    // On the root page the grandchildren are merged. For example, child A
                    // (sortOrder 2, items a1, a2) and child B (sortOrder 1, item b1) give a1, a2,
                    // b1, which is then sorted by each item's own sortOrder. The check above keeps
                    // reduce from ever seeing an empty list.
                    if (selectedGroupId == pageData.groupId) {
                        musicAdapter.setItems(
                            childGroupList.map {
                                // Each inner list is copied, so addAll on the accumulator grows a
                                // new list and leaves pageData's own lists unchanged.
                                it.childGroupList.toList().toMutableList()
                            }.reduce { acc, mutableList -> acc.apply { addAll(mutableList) } }
                                .sortedBy { it.sortOrder }
                                .map {
                                    HelpAsleepMusicBean(it){ item ->
                                        FragmentExt.showDialogFragment(
                                            DialogPlaylistDescFragment.newInstance(item),
                                            childFragmentManager,
                                            "play list",
                                        )
                                    }
                                }
                        )
                    } else {
                        // Any other group's page shows its direct child groups, ordered by
                        // sortOrder.
                        musicAdapter.setItems(
                            childGroupList.sortedBy{it.sortOrder}.map {
                                HelpAsleepMusicBean(it){ item ->
                                    FragmentExt.showDialogFragment(
                                        DialogPlaylistDescFragment.newInstance(item),
                                        childFragmentManager,
                                        "play list",
                                    )
                                }
                            }
                        )
                    }
                } else {
                    musicAdapter.setItems(
                        listOf(
                            HelpAsleepMusicBean(pageData){
                                FragmentExt.showDialogFragment(
                                    DialogPlaylistDescFragment.newInstance(it),
                                    childFragmentManager,
                                    "play list",
                                )
                            }
                        )
                    )
                }
            }
        }

    }

    /**
     * The adapter is created with the fragment, so it already exists when initView attaches it,
     * even though it is declared below.
     */
    private val musicAdapter = HelpAsleepMusicAdapter()
}
