/*
 * Wraps a list of CollectionAddOrUpdateRequest items under one field, which is empty when none are
 * given.
 */
package com.dortemex.squirrelsleep.home.model

data class _CollectionAddOrUpdateRequest(
    val userCollectionForms: List<CollectionAddOrUpdateRequest> = emptyList())
