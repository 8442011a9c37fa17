package com.dortemex.squirrelsleep.core.ext

import android.app.Activity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * assets目录拷贝到指定的目录下
 *
 * @param filePath
 * @param activity
 */
fun copyAssetDirectory(activity: Activity, filePath: String) {
    // Mirrors the asset path under filesDir; for example "a/b.txt" becomes filesDir/a/b.txt.
    try {
        val fileList = activity.assets.list(filePath)
        // An empty listing is taken to mean a file, so directories recurse and leaves are copied.
        if (fileList!!.isNotEmpty()) {
            val file = File(activity.filesDir.absolutePath + File.separator + filePath)
            file.mkdirs()
            for (fileName in fileList) {
                copyAssetDirectory(activity, filePath + File.separator + fileName)
            }
        } else {
            val inputStream = activity.assets.open(filePath)
            val file = File(activity.filesDir.absolutePath + File.separator + filePath)
            // Existing non-empty files are never overwritten, so a changed asset does not replace
            // an earlier copy.
            if (!file.exists() || file.length() == 0L) {
                val fileOutputStream = FileOutputStream(file)
                var count = 0
                val buffer = ByteArray(1024)
                while (inputStream.read(buffer).also { count = it } != -1) {
                    fileOutputStream.write(buffer, 0, count)
                }
                fileOutputStream.flush()
                inputStream.close()
                fileOutputStream.close()
            }
        }
    } catch (e: IOException) {
        // Only IOException is caught; it is printed and the walk stops.
        e.printStackTrace()
    }
}

/**
 * assets目录单文件拷贝到指定的目录下
 *
 * @param fileName
 * @param activity
 */
fun copyAssetFile(activity: Activity, fileName: String, outFile:String) {
    // outFile is a full path, and its parent directory must already exist because it is not
    // created here.
    try {
        val inputStream = activity.assets.open(fileName)
        val file = File(outFile)
        // Skips the copy when a non-empty file is already there.
        if (!file.exists() || file.length() == 0L) {
            val fileOutputStream = FileOutputStream(file)
            var count = 0
            val buffer = ByteArray(1024)
            while (inputStream.read(buffer).also { count = it } != -1) {
                fileOutputStream.write(buffer, 0, count)
            }
            fileOutputStream.flush()
            fileOutputStream.close()
        }
        inputStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
