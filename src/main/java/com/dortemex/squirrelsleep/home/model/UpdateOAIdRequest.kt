/*
 * Wraps one non-null oaid string as its only property.
 */
package com.dortemex.squirrelsleep.home.model

data class UpdateOAIdRequest(
    val oaid: String
)
