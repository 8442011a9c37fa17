/*
 * Context and Application helpers for two jobs: finding a finished DownloadManager download and
 * launching the system installer on it, and showing toasts for nullable messages.
 * openDownloadedApk depends on getDownloadedFilePath for the newer-API path.
 */
package com.dortemex.squirrelsleep.core.ext

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import java.io.File

object ApplicationEx {

    fun Context.getDownloadedFilePath( id: Long): String? {
        val query = DownloadManager.Query()
        query.setFilterById(id)
        val dm = this.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // use closes the cursor even on the early return. No matching row or an empty local URI
        // gives null.
        dm.query(query).use { downloadedCursor ->
            if (downloadedCursor.moveToFirst()) {
                val uriString = downloadedCursor.getString(downloadedCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                if (!TextUtils.isEmpty(uriString)) {
                    val uri = Uri.parse(uriString)
                    return uri.path
                }
            }
        }
        return null
    }

    fun Context.openDownloadedApk(toDownloadId: Long) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Only API 25 and above take the FileProvider path; API 24 itself goes to the else branch.
        // If the path lookup fails, the method returns without starting anything.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            val filePath = getDownloadedFilePath(toDownloadId)?:return
            val file = File(filePath)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie in its configured paths, or getUriForFile throws.
            val contentUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(downloadManager()!!.getUriForDownloadedFile(toDownloadId), "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        this.startActivity(intent)
    }

    /**
     * A null message shows nothing; the template passes the string through unchanged.
     */
    fun Application.showShortToast(msg: String?) {
        msg?.let {
            ToastUtils.showShort("$it")
        }
    }

    fun Application.showLongToast(msg: String?) {
        msg?.let {
            ToastUtils.showLong("$it")
        }
    }
}
