/*
 * Keeps a per-user queue of pending collection changes in MMKV storage, keyed by the user id as a
 * string, plus an in-memory copy in _collectionLocal for fast lookups. The add functions merge new
 * adds or cancels into both copies. In the stored list, an add and a cancel for the same id undo
 * each other. checkLocalCollectionChanged reads the in-memory copy, the prepare functions extract
 * the requests to send, and the Success functions drop the entries they name. Each function
 * returns early when UserConstants.userData is null, and @Synchronized on these top-level
 * functions makes them share one lock.
 */
package com.dortemex.squirrelsleep.home.model

import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.MMKVMapValueAdapterDelegate
import com.dortemex.squirrelsleep.core.ext.MMKVStringDelegate
import com.dortemex.squirrelsleep.core.network.config_moshi.listType
import com.dortemex.squirrelsleep.core.network.config_moshi.mapType
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi

const val AUDIO_PAGE_DATA = "AUDIO_PAGE_DATA"

// user
val userInfo = MMKVMapValueAdapterDelegate<GetUserInfoResponse>(
    "__local_user_info__",
    moshi.adapter(mapType(String::class.java, GetUserInfoResponse::class.java))
)

// collection
val collectionLocal = MMKVMapValueAdapterDelegate<List<CollectionChanges>>(
    "__local__collection_",
    moshi.adapter(
        mapType(
            String::class.java,
            listType(CollectionChanges::class.java)
        )
    )
)

/**
 * Queues cancels for the given ids. Example: stored [add(5), cancel(7)] with cancelId [5, 8] drops
 * add(5), keeps cancel(7) and appends cancel(8). Id 5 gets no cancel because dropping its pending
 * add already undoes it. With no stored list, every id gets a cancel.
 */
@Synchronized
fun addCancelIdToLocalCollectionData(cancelId: List<Long>) {
    val user = UserConstants.userData ?: return
    collectionLocal[user.userId.toString()]?.let { data ->
        val changes = data.toMutableList()
        val removeList =
            changes.filter { it.addOrUpdateRequest?.collectionId in cancelId || it.cancelCollectionId in cancelId }
        changes.removeAll(removeList)

        changes.addAll(
            cancelId.filter { fid -> fid !in removeList.map { it.addOrUpdateRequest?.collectionId ?: 0L } }
                .map { CollectionChanges(cancelCollectionId = it) })

        // The merged list replaces the user's stored list as a whole.
        collectionLocal.put(user.userId.toString(), changes)
    } ?: run {
        collectionLocal.put(user.userId.toString(), cancelId.map { CollectionChanges(cancelCollectionId = it) })
    }
    // The cached copy is rebuilt from storage when it was loaded for another user; otherwise it is
    // edited in place. On that path a cancel is appended for every id, including ids whose pending
    // add was just dropped from storage, so checkLocalCollectionChanged returns false for them
    // until the cache is reloaded.
    if (_collectionLocal.first != user.userId) {
        // The !! relies on the put just above having stored a list for this user.
        _collectionLocal = user.userId to (collectionLocal[user.userId.toString()]!!.toMutableList())
    } else {
        val data = _collectionLocal.second.apply {
            removeAll { it.addOrUpdateRequest?.collectionId in cancelId || it.cancelCollectionId in cancelId }
        }
        data.addAll(cancelId.map { CollectionChanges(cancelCollectionId = it) })
    }
}

/**
 * Queues type-3 add requests keyed by groupId. Example: stored [cancel(5)] with groupIds [5, 6]
 * drops cancel(5) and appends only add(6), because re-adding an id with a pending cancel just
 * undoes that cancel. With no stored list, every item becomes an add.
 */
@Synchronized
fun addMusicListToLocalCollectionData(changeList: List<AudioPageData>) {
    val user = UserConstants.userData ?: return
    collectionLocal[user.userId.toString()]?.let { data ->
        val changes = data.toMutableList()
        val removeList = mutableListOf<CollectionChanges>()
        val changeIds = changeList.map { it.groupId }
        changes.forEach {
            if (it.addOrUpdateRequest?.collectionId in changeIds || it.cancelCollectionId in changeIds) removeList.add(
                it
            )
        }
        changes.removeAll(removeList)

        changes.addAll(
            changeList.filter { fid -> fid.groupId !in removeList.map { it.cancelCollectionId ?: 0L } }
                .map { CollectionChanges(CollectionAddOrUpdateRequest(it.groupId, 3, null, null, null, UserConstants.userData!!.userId)) })

        collectionLocal.put(user.userId.toString(), changes)
    } ?: run {
        collectionLocal.put(user.userId.toString(), changeList.map { CollectionChanges(
            CollectionAddOrUpdateRequest(it.groupId, 3, null, null, null, UserConstants.userData!!.userId)) })
    }
    // When the cached copy is reused, it gets an add for every item, including ids whose pending
    // cancel was just dropped from storage.
    if (_collectionLocal.first != user.userId) {
        _collectionLocal = user.userId to (collectionLocal[user.userId.toString()]!!.toMutableList())
    } else {
        val data = _collectionLocal.second.apply {
            val changeIds = changeList.map { it.groupId }
            removeAll { it.addOrUpdateRequest?.collectionId in changeIds || it.cancelCollectionId in changeIds }
        }
        data.addAll(changeList.map { CollectionChanges(
            CollectionAddOrUpdateRequest(it.groupId, 3, null, null, null, UserConstants.userData!!.userId)) })
    }
}

/**
 * Same merge as addMusicListToLocalCollectionData, also keyed by groupId with the fixed type 3.
 */
@Synchronized
fun addSleepSoundListToLocalCollectionData(changeList: List<AudioPageData>) {
    val user = UserConstants.userData ?: return
    collectionLocal[user.userId.toString()]?.let { data ->
        val changes = data.toMutableList()
        // Pending adds and cancels for ids in changeList are dropped; other entries stay.
        val changeIds = changeList.map { it.groupId }
        val removeList =
            changes.filter { it.addOrUpdateRequest?.collectionId in changeIds || it.cancelCollectionId in changeIds }
        changes.removeAll(removeList)

        changes.addAll(
            changeList.filter { fid -> fid.groupId !in removeList.map { it.cancelCollectionId ?: 0L } }
                .map {
                    CollectionChanges(
                        CollectionAddOrUpdateRequest(it.groupId, 3, null, null, null, UserConstants.userData!!.userId)
                    )
                })

        collectionLocal.put(user.userId.toString(), changes)
    } ?: run {
        collectionLocal.put(user.userId.toString(), changeList.map { CollectionChanges(
            CollectionAddOrUpdateRequest(it.groupId, 3, null, null, null, UserConstants.userData!!.userId)) })
    }
    if (_collectionLocal.first != user.userId) {
        _collectionLocal = user.userId to (collectionLocal[user.userId.toString()]!!.toMutableList())
    } else {
        // The in-memory copy only drops entries whose id is in changeList, including their cancels.
        val data = _collectionLocal.second.apply {
            val changeIds = changeList.map { it.groupId }
            removeAll { it.addOrUpdateRequest?.collectionId in changeIds || it.cancelCollectionId in changeIds }
        }
        data.addAll(changeList.map {
            CollectionChanges(
                CollectionAddOrUpdateRequest(it.groupId, 3, null, null, null, UserConstants.userData!!.userId)
            )
        })
    }
}

/**
 * Same merge as the groupId variants, but keyed by audioId and carrying each item's audioType
 * instead of the fixed type 3.
 */
@Synchronized
fun addSoundToLocalCollectionData(changeList: List<AudioConfig>) {
    val user = UserConstants.userData ?: return
    collectionLocal[user.userId.toString()]?.let { data ->
        val changes = data.toMutableList()
        val removeList = mutableListOf<CollectionChanges>()
        val changeIds = changeList.map { it.audioId }
        changes.forEach {
            if (it.addOrUpdateRequest?.collectionId in changeIds || it.cancelCollectionId in changeIds) removeList.add(
                it
            )
        }
        changes.removeAll(removeList)

        changes.addAll(
            changeList.filter { fid -> fid.audioId !in removeList.map { it.cancelCollectionId ?: 0L } }
                .map {
                    CollectionChanges(
                        CollectionAddOrUpdateRequest(
                            it.audioId,
                            it.audioType,
                            null,
                            null,
                            null,
                            UserConstants.userData!!.userId
                        )
                    )
                })

        collectionLocal.put(user.userId.toString(), changes)
    } ?: run {
        collectionLocal.put(
            user.userId.toString(),
            changeList.map {
                CollectionChanges(
                    CollectionAddOrUpdateRequest(
                        it.audioId,
                        it.audioType,
                        null,
                        null,
                        null,
                        UserConstants.userData!!.userId
                    )
                )
            })
    }
    if (_collectionLocal.first != user.userId) {
        _collectionLocal = user.userId to (collectionLocal[user.userId.toString()]!!.toMutableList())
    } else {
        val data = _collectionLocal.second.apply {
            val changeIds = changeList.map { it.audioId }
            removeAll { it.addOrUpdateRequest?.collectionId in changeIds || it.cancelCollectionId in changeIds }
        }
        data.addAll(changeList.map {
            CollectionChanges(
                CollectionAddOrUpdateRequest(
                    it.audioId,
                    it.audioType,
                    null,
                    null,
                    null,
                    UserConstants.userData!!.userId
                )
            )
        })
    }
}

/**
 * In-memory copy of one user's queue, paired with the user id it was loaded for. The 0L start
 * value makes the first lookup for any non-zero user id load from storage.
 */
var _collectionLocal: Pair<Long, MutableList<CollectionChanges>> = 0L to mutableListOf()

/**
 * Returns true if the first cached entry for id is a pending add and false if it is a pending
 * cancel. Returns null when there is no user or no entry for id.
 */
@Synchronized
fun checkLocalCollectionChanged(id: Long): Boolean? {
    val user = UserConstants.userData ?: return null
    // Reloads the cache whenever the signed-in user differs from the one it was built for; a
    // missing stored list gives an empty cache.
    if (_collectionLocal.first != user.userId) {
        _collectionLocal =
            user.userId to (collectionLocal[user.userId.toString()]?.toMutableList()
                ?: mutableListOf())
    }
    val target =
        _collectionLocal.second.firstOrNull { it.cancelCollectionId == id || it.addOrUpdateRequest?.collectionId == id }
            ?: return null
    return target.cancelCollectionId == null
}

/**
 * Drops pending adds the server reported as done. Example: stored [add(1), add(2), cancel(3)] with
 * data {1: true, 2: false} keeps add(2) and cancel(3). An add whose id is missing from data is
 * kept as well.
 */
@Synchronized
fun collectionAddOrUpdateSuccess(data: Map<Long, Boolean>) {
    val user = UserConstants.userData ?: return
    collectionLocal[user.userId.toString()]?.let { oldData ->
        oldData.filter {
            // Cancels always pass the filter. Entries with neither field fail it and are dropped.
            // If the check throws, the getOrDefault(true) keeps the entry.
            it.cancelCollectionId != null || runCatching {
                it.addOrUpdateRequest != null && (data[it.addOrUpdateRequest.collectionId] == null ||
                        data[it.addOrUpdateRequest.collectionId] != true)
            }.getOrDefault(
                true
            )
        }
            .also {
                // Only the stored list is rewritten here; _collectionLocal keeps its entries.
                collectionLocal.put(user.userId.toString(), it)
            }
    } ?: run {
        // Without a stored list, an empty list is stored for the user.
        collectionLocal.put(user.userId.toString(), mutableListOf())
    }
}

/**
 * Removes queued cancels whose ids are in data and leaves pending adds untouched. Nothing is
 * written when no list is stored.
 */
@Synchronized
fun collectionCancelByIdSuccess(data: List<Long>) {
    val user = UserConstants.userData ?: return
    collectionLocal[user.userId.toString()]?.let { oldData ->
        val newData = oldData.toMutableList().apply {
            removeAll { it.cancelCollectionId != null && it.cancelCollectionId in data }
        }
        collectionLocal.put(user.userId.toString(), newData)
    }
}

/**
 * Returns the ids of entries that hold only a cancel. Returns null when there is no user or no
 * stored list; an empty list means there is nothing to cancel.
 */
@Synchronized
fun prepareCollectionCancelById(): List<Long>? {
    val user = UserConstants.userData ?: return null
    val data = collectionLocal[user.userId.toString()] ?: return null
    return data.filter { it.addOrUpdateRequest == null && it.cancelCollectionId != null }.mapNotNull { it.cancelCollectionId }
}

/**
 * Counterpart of prepareCollectionCancelById that returns the add requests of entries holding no
 * cancel.
 */
@Synchronized
fun prepareCollectionAddOrUpdate(): List<CollectionAddOrUpdateRequest>? {
    val user = UserConstants.userData ?: return null
    val data = collectionLocal[user.userId.toString()] ?: return null
    return data.filter { it.addOrUpdateRequest != null && it.cancelCollectionId == null }
        .mapNotNull { it.addOrUpdateRequest }
}

/**
 * String kept in MMKV under its own key and read and written through the delegate.
 */
var tmpPlayedAudio: String by MMKVStringDelegate("_play_or_delete_audio_")
