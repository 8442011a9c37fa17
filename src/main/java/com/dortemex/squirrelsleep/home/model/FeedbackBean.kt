/*
 * Holds one feedback submission: type, text, contact details and images, all as strings.
 */
package com.dortemex.squirrelsleep.home.model

data class FeedbackBean(
    val feedbackType: String,
    val content: String,
    val contactInfo: String,
    val images: String
)
