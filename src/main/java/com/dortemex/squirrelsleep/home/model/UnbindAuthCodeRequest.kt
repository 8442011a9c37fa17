/*
 * Holds just one non-null string, authTypeCode.
 */
package com.dortemex.squirrelsleep.home.model

data class UnbindAuthCodeRequest(
    val authTypeCode: String
)
