/*
 * Lists cached sleep-audio files as items that each carry a title, a total byte size and a delete
 * action, and lets the UI delete them one category at a time or all at once. loadAllCache fills
 * two StateFlows. One holds a single item for the AudioCachePath location. The other holds four
 * items built from every history sleep record in the repository. Each item's delete action, and
 * clearAllCache, deletes files, recomputes sizes and replaces the affected list on the main
 * thread. allCacheFlow pairs both lists for observers. Until loadAllCache has emitted, both lists
 * hold items with no files and size 0, so clearAllCache deletes nothing.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.ext.AudioCachePath
import com.dortemex.squirrelsleep.home.adapter.ClearCacheItem
import com.dortemex.squirrelsleep.home.repository.HomeSleepMonitorRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@HiltViewModel
class ClearCacheViewModel @Inject constructor(
    private val sleepMonitorRepository: HomeSleepMonitorRepository
) : BaseViewModel() {
    /**
     * A single path, passed as is to FileUtils for both size and deletion.
     */
    private val sleepAudioPath by AudioCachePath

    /**
     * Placeholder items with no files, no size and no delete action. loadAllCache replaces them
     * with four items in this same title order.
     */
    private val reportFlowBase = MutableStateFlow(
        listOf(
            ClearCacheItem(emptyList(), "鼾声音频", 0),
            ClearCacheItem(emptyList(), "梦话音频", 0),
            ClearCacheItem(emptyList(), "磨牙音频", 0),
            ClearCacheItem(emptyList(), "咳嗽音频", 0),
        )
    )
    private val fallAsleepFlowBase = MutableStateFlow(
        listOf(
            ClearCacheItem(emptyList(), "人声音频", 0),
        )
    )

    /**
     * Sizes are recomputed after deletion, so a file that could not be removed still counts toward
     * its item's size.
     */
    fun clearAllCache() {
        ToastUtils.showLong("清理中,请稍等")
        launch {
            // runCatching discards any deletion exception, so every item is still rebuilt. Each
            // rebuilt item keeps its file list and its delete action.
            val newFallAsleepFlow = fallAsleepFlowBase.value.map {
                runCatching {
                    it.getParentFiles().forEach { file -> FileUtils.delete(file) }
                }
                ClearCacheItem(
                    it.getParentFiles(),
                    it.getTitleText(),
                    it.getParentFiles().sumOf { file -> FileUtils.getLength(file) },
                    it.getClearAction(),
                )
            }
            val newReportFlow = reportFlowBase.value.map {
                runCatching {
                    it.getParentFiles().forEach { file -> FileUtils.delete(file) }
                }
                ClearCacheItem(
                    it.getParentFiles(),
                    it.getTitleText(),
                    it.getParentFiles().sumOf { file -> FileUtils.getLength(file) },
                    it.getClearAction(),
                )
            }
            // MutableStateFlow.tryEmit always succeeds, so these two calls just set the new
            // values.
            withContext(Dispatchers.Main) {
                ToastUtils.showLong("清理完成")
                fallAsleepFlowBase.tryEmit(newFallAsleepFlow)
                reportFlowBase.tryEmit(newReportFlow)
            }
        }
    }

    // Reads the voice cache and the report audio files, then publishes both lists on the main thread.
    fun loadAllCache(): Job = launch {
        // flowOn moves the getLength call below onto the IO dispatcher.
        val fallAsleepAudioFlow = flow {
            emit(
                listOf(
                    ClearCacheItem(listOf(sleepAudioPath), "人声音频", FileUtils.getLength(sleepAudioPath)) {
                        runCatching {
                            launch {
                                withContext(Dispatchers.Main) {
                                    ToastUtils.showLong("清理中,请稍等")
                                }
                                FileUtils.delete(sleepAudioPath)
                                // Measured again after deletion, so this reads 0 only if the whole
                                // path was removed.
                                val length = FileUtils.getLength(sleepAudioPath)
                                withContext(Dispatchers.Main) {
                                    ToastUtils.showLong("清理完成")
                                    // This maps over the whole list, but the list holds just this
                                    // one item. Only its size changes.
                                    fallAsleepFlowBase.tryEmit(
                                        fallAsleepFlowBase.value.map {
                                            ClearCacheItem(
                                                it.getParentFiles(),
                                                it.getTitleText(),
                                                length,
                                                it.getClearAction()
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
                )
            )
        }.flowOn(Dispatchers.IO)
        // Gathers file paths into four buckets by category. Index 0 is snore, 1 is dream talk, 2
        // is teeth grinding and 3 is cough, matching the titles zipped in below.
        val reportAudioFlow = flow {
            val list: List<MutableList<String>> = listOf(
                mutableListOf(),
                mutableListOf(),
                mutableListOf(),
                mutableListOf(),
            )
            // A category list that is null in a record adds nothing. Each audio entry adds both
            // its audio path and its wave path.
            sleepMonitorRepository.getAllHistorySleepRecords()
                .records
                .forEach { sleepRecord ->
                    sleepRecord
                        .sleepData
                        .snoreAudioList
                        ?.forEach {
                            list[0].addAll(
                                listOf(it.audioPath, it.wavePath)
                            )
                        }
                    sleepRecord
                        .sleepData
                        .dreamAudioList
                        ?.forEach {
                            list[1].addAll(
                                listOf(it.audioPath, it.wavePath)
                            )
                        }
                    sleepRecord
                        .sleepData
                        .grindTeethAudioList
                        ?.forEach {
                            list[2].addAll(
                                listOf(it.audioPath, it.wavePath)
                            )
                        }
                    sleepRecord
                        .sleepData
                        .coughAudioList
                        ?.forEach {
                            list[3].addAll(
                                listOf(it.audioPath, it.wavePath)
                            )
                        }
                }

            // The paths are deduplicated, keeping first-seen order, so each file counts once. For
            // example, [a.mp3, a.wav, a.mp3, a.wav] becomes [a.mp3, a.wav], and the size is the
            // sum of those two.
            emit(
                list.zip(
                    listOf("鼾声音频", "梦话音频", "磨牙音频", "咳嗽音频")
                ).map { (files, text) ->
                    val newList = files.toSet().toList()
                    // The delete action captures newList and finds its own item by comparing file
                    // lists.
                    ClearCacheItem(newList, text, newList.sumOf { FileUtils.getLength(it) }) {
                        launch {
                            withContext(Dispatchers.Main) {
                                ToastUtils.showLong("清理中,请稍等")
                            }
                            runCatching {
                                newList.forEach { file ->
                                    FileUtils.delete(file)
                                }
                            }
                            val length = newList.sumOf { FileUtils.getLength(it) }
                            val newReportList =
                                reportFlowBase.value.map {
                                    // Items are matched by list equality, not by title. Two
                                    // categories with equal lists, such as two empty lists, would
                                    // both be rebuilt.
                                    if (it.getParentFiles() == newList) {
                                        ClearCacheItem(
                                            it.getParentFiles(),
                                            it.getTitleText(),
                                            length,
                                            it.getClearAction()
                                        )
                                    } else {
                                        // Other categories keep their current item unchanged.
                                        it
                                    }
                                }
                            withContext(Dispatchers.Main) {
                                ToastUtils.showLong("清理完成")
                                reportFlowBase.tryEmit(newReportList)
                            }
                        }
                    }
                }
            )
        }.flowOn(Dispatchers.IO)
        // Each source flow emits once, so combine yields a single pair after both have emitted.
        val combine = combine(fallAsleepAudioFlow, reportAudioFlow) { a, b -> a to b }
        // Both StateFlows are set together, so allCacheFlow sees the pair update through its
        // combine.
        combine.collect {
            withContext(Dispatchers.Main) {
                fallAsleepFlowBase.value = it.first
                reportFlowBase.value = it.second
            }
        }
    }

    /**
     * The pair order is the report list first, then the fall-asleep list. This is the reverse of
     * the pair used inside loadAllCache.
     */
    val allCacheFlow = combine(reportFlowBase, fallAsleepFlowBase) { a, b -> a to b }
}
