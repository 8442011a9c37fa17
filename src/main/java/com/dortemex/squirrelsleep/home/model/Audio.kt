/*
 * Plain holder for one audio entry's ids, name, cover link and sort position.
 */
package com.dortemex.squirrelsleep.home.model

data class Audio(
        val id: Long,
        val audioId: Long,
        val audioName: String,
        val coverUrl: String,
        val sortOrder: Int
)
