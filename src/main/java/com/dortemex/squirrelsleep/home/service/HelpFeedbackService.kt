/*
 * Serves help content: a paged topic list that can be filtered by name, one topic's detail by id,
 * and feedback submission sent as a PUT.
 */
package com.dortemex.squirrelsleep.home.service

import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.home.model.FeedbackBean
import com.dortemex.squirrelsleep.home.model.HelpTopicBean
import com.dortemex.squirrelsleep.home.model.HelpTopicDescBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HelpFeedbackService {
    /**
     * Each query parameter is nullable, and Retrofit leaves a null one out of the URL, so passing
     * all nulls requests /api/custom/helpTopics with no query string.
     */
    @GET("/api/custom/helpTopics")
    suspend fun listHelpTopics(
        @Query("topicName") topicName: String?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
    ): BaseResponse<List<HelpTopicBean>>

    @GET("/api/custom/topicDetail/{topicId}")
    suspend fun getTopicDetail(@Path("topicId") topicId: Long): BaseResponse<HelpTopicDescBean>

    @PUT("/api/custom/submitFeedback")
    suspend fun submitFeedback(@Body feedbackRequest: FeedbackBean): BaseResponse<Any>
}
