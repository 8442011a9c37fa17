/*
 * Holds one topic description, with create and update times each given as a Long and an Int list.
 */
package com.dortemex.squirrelsleep.home.model

data class HelpTopicDescBean(
    val createTime: Long,
    val createTimeAsDateTime: List<Int>,
    val id: Long,
    val topicDesc: String,
    val topicId: Long,
    val topicName: String,
    val updateTime: Long,
    val updateTimeAsDateTime: List<Int>
)
