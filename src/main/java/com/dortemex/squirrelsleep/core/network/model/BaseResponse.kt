/*
 * Holds a response's numeric code and message together with a payload of type T that may be null.
 */
package com.dortemex.squirrelsleep.core.network.model

data class BaseResponse<out T>(
    val code: Int,
    val data: T?,
    val msg: String,
)
