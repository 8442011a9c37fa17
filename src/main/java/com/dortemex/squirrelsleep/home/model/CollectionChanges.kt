/*
 * Optional add-or-update request and optional cancel id, both null by default.
 */
package com.dortemex.squirrelsleep.home.model

data class CollectionChanges(
    val addOrUpdateRequest: CollectionAddOrUpdateRequest? = null,
    val cancelCollectionId: Long? = null
)
