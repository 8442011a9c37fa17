/*
 * Keeps the user's collection lists and pushes collection changes from the UI. Edits are staged
 * first: cancelByIds, updateAudioPages and updateAudioConfigs hand lists to CollectionRepository
 * and make no request. addOrUpdateCollection and cancelCollectionById then build a batch from the
 * prepare functions and send it. Four fetch methods each collect a repository flow. On a Success
 * whose data is a List, each writes that list into a private MutableLiveData, which is exposed
 * read-only through a matching getter, and other results leave the previous value in place.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.ext.registerJob
import com.dortemex.squirrelsleep.home.model.GetCollectionAudioGroupResponse
import com.dortemex.squirrelsleep.home.model.GetCollectionResponse
import com.dortemex.squirrelsleep.home.model.GetCollectionSleepResponse
import com.dortemex.squirrelsleep.home.model.AudioConfig
import com.dortemex.squirrelsleep.home.model.AudioPageData
import com.dortemex.squirrelsleep.home.model.collectionAddOrUpdateSuccess
import com.dortemex.squirrelsleep.home.model.collectionCancelByIdSuccess
import com.dortemex.squirrelsleep.home.model.prepareCollectionCancelById
import com.dortemex.squirrelsleep.home.model.prepareCollectionAddOrUpdate
import com.dortemex.squirrelsleep.home.repository.CollectionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CollectionViewModel @Inject constructor(private val collectionRepository: CollectionRepository) :
    BaseViewModel() {

    /**
     * Each private mutable list is paired with a read-only LiveData view below, so observers that
     * reach it through the getters cannot write to it.
     */
    private val soundList = MutableLiveData<List<GetCollectionResponse>>()
    private val musicList = MutableLiveData<List<GetCollectionResponse>>()
    private val soundLiveData: LiveData<List<GetCollectionResponse>> = soundList
    private val musicLiveData: LiveData<List<GetCollectionResponse>> = musicList
    private val audioGroupList = MutableLiveData<List<GetCollectionAudioGroupResponse>>()
    private val audioGroupLiveData: LiveData<List<GetCollectionAudioGroupResponse>> = audioGroupList
    val sleepSoundList = MutableLiveData<List<GetCollectionSleepResponse>>()
    private val sleepSoundLiveData: LiveData<List<GetCollectionSleepResponse>> = sleepSoundList

    /**
     * This only hands the ids to the repository. No request is made until cancelCollectionById
     * runs.
     */
    fun cancelByIds(cancelId:List<Long>){
        collectionRepository.addCancelIdsToLocal(cancelId)
    }

    fun updateAudioPages(changeList:List<AudioPageData>){
        // Like updateAudioConfigs, this only hands the changed items to the repository, and no
        // request is made here.
        collectionRepository.addMusicListToLocal(changeList)
    }

    fun updateAudioConfigs(changeList:List<AudioConfig>){
        collectionRepository.addSoundToLocal(changeList)
    }


    fun isInCollection(id: Long): Boolean? {
        // The repository's nullable answer is passed through unchanged, so callers must handle
        // null as well as true and false.
        return collectionRepository.isLocalCollectionChanged(id)
    }

    fun addOrUpdateCollection() {
        launch {
            // A null or empty batch ends the coroutine before any request, so calling this with
            // nothing staged does nothing.
            val list = prepareCollectionAddOrUpdate() ?: return@launch
            if (list.isEmpty()) return@launch
            // toMutableList gives the repository a fresh copy instead of the prepared list itself.
            collectionRepository.collectionAddOrUpdate(list.toMutableList())
                .collect { result ->
                    if (result is BaseResponseResult.Success) {
                        val data = result.data
                        // Generic types are erased at runtime, so this check only confirms that
                        // the data is a Map. The Long keys and Boolean values are assumed by the
                        // cast and are not verified.
                        if (data is Map<*, *>) {
                            collectionAddOrUpdateSuccess(data as Map<Long, Boolean>)
                        }
                    }
                }
        }.registerJob("collectionAddOrUpdate")
    }


    /**
     * 取消用户收藏的歌单或音频
     */
    fun cancelCollectionById() {
        launch {
            val list = prepareCollectionCancelById()?:return@launch
            if (list.isEmpty()) return@launch
            collectionRepository.collectionCancelById(list.toMutableList())
                .collect { result ->
                    if (result is BaseResponseResult.Success) {
                        // Success is reported with the list that was sent, because the response
                        // data is never read. A non-success result skips this, so those ids are
                        // not reported as cancelled.
                        collectionCancelByIdSuccess(list)
                    }
                }
        }.registerJob("collectionCancelById")
    }


    fun getAudioGroupLiveData() = audioGroupLiveData

    /**
     * 获取音频组收藏列表
     */
    fun getCollectionAudioGroup() = launch {
        collectionRepository.getCollectionAudioGroup()
            .collect { result ->
                if (result is BaseResponseResult.Success) {
                    val data = result.data
                    if (data is List<*>) {
                        // As in the other fetches, the List check cannot confirm the element type.
                        // A Success with non-list data is ignored and the old value stays.
                        audioGroupList.value = data as List<GetCollectionAudioGroupResponse>
                    }
                }
            }
    }

    fun getMusicLiveData() = musicLiveData

    /**
     * 获取个人歌单收藏列表(音频)
     */
    fun getCollectionMusic() = launch {
        collectionRepository.getCollectionMusic()
            .collect { result ->
                if (result is BaseResponseResult.Success) {
                    val data = result.data
                    if (data is List<*>) {
                        musicList.value = data as List<GetCollectionResponse>
                    }
                }
            }
    }

    fun getSleepSoundLiveData() = sleepSoundLiveData

    /**
     * 获取助眠音频收藏列表
     */
    fun getCollectionSleepSound() = launch {
        collectionRepository.getCollectionSleepSound()
            .collect { result ->
                if (result is BaseResponseResult.Success) {
                    val data = result.data
                    if (data is List<*>) {
                        sleepSoundList.value = data as List<GetCollectionSleepResponse>
                    }
                }
            }
    }


    fun getSoundLiveData() = soundLiveData

    /**
     * This follows the same collect-and-publish pattern as the other fetches and feeds the list
     * returned by getSoundLiveData.
     */
    fun getCollectionSound() = launch {
        collectionRepository.getCollectionSound()
            .collect { result ->
                if (result is BaseResponseResult.Success) {
                    val data = result.data
                    if (data is List<*>) {
                        soundList.value = data as List<GetCollectionResponse>
                    }
                }
            }
    }
}
