/*
 * Immutable value holding a file's name, object path, size, type, duration and access URL.
 */
package com.dortemex.squirrelsleep.home.model

data class UploadFileResponse(
    val filed: Int,
    val name: String,
    val objectPath: String,
    val size: Int,
    val type: String,
    val duration: Int,
    val authAccessUrl: String
)
