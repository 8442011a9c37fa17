/*
 * Holds one image folder: its id, name, cover Uri and mutable image list.
 */
package com.dortemex.squirrelsleep.core.util.image.model

import android.net.Uri

data class ImageFolderModel(
    val id: Long,
    val coverUri: Uri,
    val name: String,
    val images: MutableList<ImageModel>
)
