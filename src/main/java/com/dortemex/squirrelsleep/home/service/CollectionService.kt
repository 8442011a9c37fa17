/*
 * Lists collected items by category and changes collections. The four list calls are bodyless GETs
 * returning lists; music and sound share GetCollectionResponse, while sleep sounds and audio
 * groups each use their own type. addOrUpdate and cancel are POSTs with a request body.
 */
package com.dortemex.squirrelsleep.home.service

import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.home.model.CollectionCancelRequest
import com.dortemex.squirrelsleep.home.model.GetCollectionAudioGroupResponse
import com.dortemex.squirrelsleep.home.model.GetCollectionResponse
import com.dortemex.squirrelsleep.home.model.GetCollectionSleepResponse
import com.dortemex.squirrelsleep.home.model._CollectionAddOrUpdateRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CollectionService {
    @GET("/api/collection/music")
    suspend fun listMusic(): BaseResponse<List<GetCollectionResponse>>

    @GET("/api/collection/sound")
    suspend fun listSound(): BaseResponse<List<GetCollectionResponse>>

    @GET("/api/collection/sleepSound")
    suspend fun listSleepSound(): BaseResponse<List<GetCollectionSleepResponse>>

    @GET("/api/collection/audioGroup")
    suspend fun listAudioGroup(): BaseResponse<List<GetCollectionAudioGroupResponse>>

    /**
     * The reply payload maps Long keys to Boolean flags rather than returning one result.
     */
    @POST("/api/collection/addOrUpdate")
    suspend fun addOrUpdate(@Body collectionAddOrUpdateRequest: _CollectionAddOrUpdateRequest): BaseResponse<Map<Long, Boolean>>

    /**
     * The payload is typed Any, so only the BaseResponse wrapper is used.
     */
    @POST("/api/collection/cancel")
    suspend fun cancel(@Body collectionCancelRequest: CollectionCancelRequest): BaseResponse<Any>
}
