/*
 * Describes a file to upload by original name, path prefix and content type.
 */
package com.dortemex.squirrelsleep.home.model

data class OssFileUploadRequest(
    val originFileName: String,
    val pathPrefix: String,
    val contentType: String
)
