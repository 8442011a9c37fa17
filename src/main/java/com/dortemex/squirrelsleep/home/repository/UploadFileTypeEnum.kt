/*
 * Upload categories, each carrying its lowercase string form in type.
 */
package com.dortemex.squirrelsleep.home.repository

enum class UploadFileTypeEnum(val type:String) {
    AUDIO("audio"),
    IMAGE("image"),
    FILE("file"),
    VIDEO("video"),
    COMPLAINT("complaint"),
    CUSTOM("custom")
}
