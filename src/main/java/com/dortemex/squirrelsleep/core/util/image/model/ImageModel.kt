/*
 * One image's id, content Uri, file path, name and added date.
 */
package com.dortemex.squirrelsleep.core.util.image.model

import android.net.Uri
import java.util.Date

data class ImageModel(
    val id: Long,
    val contentUri: Uri,
    val path: String,
    val name: String,
    val dataAdded: Date
) {
    companion object {
        fun createSimpleFileModel(path: String): ImageModel {
            // Only the path is meaningful here; the id is 0, the Uri is Uri.EMPTY, the name is
            // blank and the date is the current time.
            return ImageModel(0, Uri.EMPTY, path, "", Date())
        }
    }
}
