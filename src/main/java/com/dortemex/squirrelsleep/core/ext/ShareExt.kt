/*
 * Opens the system chooser to send one file through a FileProvider content URI, and logs any
 * failure instead of throwing.
 */
package com.dortemex.squirrelsleep.core.ext

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import java.io.File

/**
 * 分享
 */
fun Activity.shareFile(file: File) {
    runCatching {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority is the package name plus ".fileprovider", which must match a provider
        // declared by the app. A file outside that provider's configured paths makes getUriForFile
        // throw, which lands in onFailure.
        val contentUri = FileProvider.getUriForFile(
            this@shareFile, this@shareFile.packageName + ".fileprovider", file
        )
        shareIntent.putExtra(
            Intent.EXTRA_STREAM, contentUri
        )

        shareIntent.type = "*/*"
        this@shareFile.startActivity(
            Intent.createChooser(shareIntent, "分享")
        )
    }.onFailure {
        LogUtils.e(it.stackTraceToString())
    }
}
