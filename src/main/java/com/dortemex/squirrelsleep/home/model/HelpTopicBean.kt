/*
 * Immutable help topic record holding ids, a name, a description, and creation and update times in
 * two forms.
 */
package com.dortemex.squirrelsleep.home.model

data class HelpTopicBean(
    val createTime: Int,
    val createTimeAsDateTime: String,
    val id: Long,
    val topicDesc: String,
    val topicId: Long,
    val topicName: String,
    val updateTime: Int,
    val updateTimeAsDateTime: String
)
