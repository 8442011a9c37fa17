/*
 * Lists every collection id to cancel in a single request.
 */
package com.dortemex.squirrelsleep.home.model

data class CollectionCancelRequest(
    val collectionIds: List<Long>
)
