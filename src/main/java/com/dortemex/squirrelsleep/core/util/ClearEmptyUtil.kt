/*
 * Removes empty folders from a tree, bottom up.
 */
package com.dortemex.squirrelsleep.core.util

import java.io.File

object ClearEmptyUtil {
    fun deleteEmptyDirectories(directoryPath: String) {
        val directory = File(directoryPath)
        if (directory.exists() && directory.isDirectory) {
            val files = directory.listFiles() ?: arrayOf()
            for (file in files) {
                if (file.isDirectory) {
                    // Children are handled first, so a folder holding only empty folders is empty
                    // by the check below. For example, with a/b/c all empty, c is deleted, then b,
                    // then a itself.
                    deleteEmptyDirectories(file.absolutePath)
                }
            }
            // If list() returns null, the folder is kept.
            if (directory.list()?.isEmpty() == true) {
                directory.delete()
            }
        }
    }
}
