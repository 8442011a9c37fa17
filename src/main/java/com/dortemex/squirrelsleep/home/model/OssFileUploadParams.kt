/*
 * Bundles what one file upload needs: bucket, endpoint, region, target path, and callback URL and
 * body.
 */
package com.dortemex.squirrelsleep.home.model

data class OssFileUploadParams(
    val bucketName: String,
    val fileId: Long,
    val fileName: String,
    val fileOssPath: String,
    val ossEndpoint: String,
    val region: String,
    val callBackUrl: String,
    val callBackBody: String
)
