/*
 * Feeds a ViewPager2 with one page per child group of an audio page, keeping only groups that
 * resolve to audio type 1 or 2. setDataList filters and sorts the groups, then stores each one as
 * name, group id and a lazily built fragment. The position-based getters read that shared list, so
 * a position is only meaningful for the most recently set data.
 */
package com.dortemex.squirrelsleep.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dortemex.squirrelsleep.base.BaseFragment
import com.dortemex.squirrelsleep.home.model.AudioPageData
import com.dortemex.squirrelsleep.home.ui.fallasleep.HelpAsleepMusicFragment
import com.dortemex.squirrelsleep.home.ui.fallasleep.SoundEffectFragment

/**
 * 音乐课程的viewPager，根据分组动态展示子音乐列表fragment
 */
class HomeHelpAsleepFragmentAdapter(
    supportFragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(supportFragmentManager, lifecycle) {

    private val itemList: MutableList<Triple<String, Long, Lazy<BaseFragment<*>>>> = mutableListOf()

    override fun createFragment(position: Int): Fragment {
        return itemList[position].third.value
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun getGroupId(position: Int): Long {
        return itemList[position].second
    }

    /**
     * 按groupId查找位置，找不到返回-1
     */
    fun indexOfGroupId(groupId: Long) = kotlin.runCatching {
        // indexOfFirst already returns -1 when no entry has that group id.
        itemList.indexOfFirst { it.second == groupId }
    }.getOrDefault(-1)

    /**
     * audioData.audioType可能为空,所以得判断一下,需要递归查找最底层的audioType类型
     */
    fun AudioPageData.resolveAudioType(): Int {
        // Follows the last child at each level until a group with a non-null type is found. An
        // empty child list makes last() throw, which yields -1. Example: an untyped group whose
        // last child has type 2 resolves to 2.
        return kotlin.runCatching {
            var targetAudioData = this
            while (targetAudioData.audioType == null) {
                targetAudioData = targetAudioData.childGroupList.last()
            }
            targetAudioData.audioType!!
        }.getOrDefault(-1)
    }

    fun getGroupName(position: Int) = itemList[position].first

    /**
     * 只展示音乐和音效
     */
    fun setDataList(audioPageData: AudioPageData) {
        val newList = audioPageData.childGroupList.filter {
            // Groups that resolve to -1 or to any type other than 1 or 2 are dropped here, before
            // sorting by sortOrder.
            it.resolveAudioType() in arrayOf(1, 2)
        }.sortedBy { it.sortOrder }
            .map { audioContent ->
                Triple(audioContent.groupName,
                    audioContent.groupId, lazy {
                        // The type is resolved again when the page is first created: type 1 builds
                        // the music list fragment and type 2 the sound effect fragment.
                        when (audioContent.resolveAudioType()) {
                            1 -> HelpAsleepMusicFragment.newInstance(audioContent)
                            2 -> SoundEffectFragment.newInstance(audioContent)
                            else -> throw IllegalArgumentException("audioPageData filter by AudioType error")//可能出现的异常
                        }
                    })
            }
        itemList.clear()
        itemList.addAll(newList)
        // The whole list is replaced, so every page is treated as changed.
        notifyDataSetChanged()
    }
}
