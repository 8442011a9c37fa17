/*
 * Bridges collection features to CollectionService, wrapping each remote call in normalFlow, and
 * forwards local collection bookkeeping to top-level model functions. The sleep-sound listing is
 * the only call that post-processes its response, filtering entries through the local change check
 * before emitting it.
 */
package com.dortemex.squirrelsleep.home.repository

import com.dortemex.squirrelsleep.base.BaseRepository
import com.dortemex.squirrelsleep.base.normalFlow
import com.dortemex.squirrelsleep.home.model.AudioConfig
import com.dortemex.squirrelsleep.home.model.AudioPageData
import com.dortemex.squirrelsleep.home.model.CollectionAddOrUpdateRequest
import com.dortemex.squirrelsleep.home.model.CollectionCancelRequest
import com.dortemex.squirrelsleep.home.model.GetCollectionSleepResponse
import com.dortemex.squirrelsleep.home.model._CollectionAddOrUpdateRequest
import com.dortemex.squirrelsleep.home.model.addCancelIdToLocalCollectionData
import com.dortemex.squirrelsleep.home.model.addMusicListToLocalCollectionData
import com.dortemex.squirrelsleep.home.model.addSoundToLocalCollectionData
import com.dortemex.squirrelsleep.home.model.checkLocalCollectionChanged
import com.dortemex.squirrelsleep.home.service.CollectionService
import javax.inject.Inject

class CollectionRepository @Inject constructor(
    private val service: CollectionService
) : BaseRepository {

    fun addCancelIdsToLocal(cancelId: List<Long>) {
        addCancelIdToLocalCollectionData(cancelId)
    }

    /**
     * Both add methods lock the same repository instance, so a music update and a sound update
     * never run at once; cancel ids are added without that lock.
     */
    @Synchronized
    fun addMusicListToLocal(changeList: List<AudioPageData>) {
        addMusicListToLocalCollectionData(changeList)
    }

    @Synchronized
    fun addSoundToLocal(changeList: List<AudioConfig>) {
        addSoundToLocalCollectionData(changeList)
    }

    /**
     * Null is passed through as a third outcome; callers that compare with false treat it like
     * true.
     */
    fun isLocalCollectionChanged(time: Long): Boolean? {
        return checkLocalCollectionChanged(time)
    }

    //添加收藏
    suspend fun collectionAddOrUpdate(requests : MutableList<CollectionAddOrUpdateRequest>) = normalFlow {
        service.addOrUpdate(_CollectionAddOrUpdateRequest(requests))
    }

    //删除收藏
    suspend fun collectionCancelById(ids : MutableList<Long>) = normalFlow {
        service.cancel(CollectionCancelRequest(ids))
    }

    //获取收藏夹-声音
    suspend fun getCollectionSound() = normalFlow {
        service.listSound()
    }

    //获取收藏夹-助眠
    suspend fun getCollectionSleepSound() = normalFlow {
        val result = service.listSleepSound()
        val data = result.data
        if (data != null) {
            val collection = mutableListOf<GetCollectionSleepResponse>()
            data.forEach {
                // Each entry's collectionId is the value checked; an entry is dropped only on
                // false, so true or null keeps it, e.g. results false, null, true keep the last
                // two entries.
                if (isLocalCollectionChanged(it.collectionId) != false) {
                    collection.add(it)
                }
            }
            // The copy keeps the response's other fields and replaces only data with the filtered
            // list.
            return@normalFlow result.copy(data = collection)
        }
        // Without data the response is emitted untouched.
        result
    }

    //获取收藏夹-助眠组
    suspend fun getCollectionAudioGroup() = normalFlow {
        service.listAudioGroup()
    }

    suspend fun getCollectionMusic() = normalFlow {
        service.listMusic()
    }
}
