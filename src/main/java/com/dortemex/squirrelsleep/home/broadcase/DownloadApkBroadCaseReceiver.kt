/*
 * Watches DownloadManager completion broadcasts for a set of download ids and opens the downloaded
 * APK when one succeeds. watchDownload queues an id and registers this receiver on the app
 * context, but only on its first call. onReceive looks up the status of each queued id. It removes
 * the id from the queue on success or failure. It unregisters once no ids remain, so a later
 * watchDownload registers again.
 */
package com.dortemex.squirrelsleep.home.broadcase

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.MainThread
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dortemex.squirrelsleep.core.ext.ApplicationEx
import com.dortemex.squirrelsleep.core.ext.downloadManager

class DownloadApkBroadCaseReceiver : BroadcastReceiver() {
    /**
     * Stops a second registration. It is cleared only when unregisterReceiver succeeds.
     */
    var isRegistered = false
    /**
     * Ids still awaiting completion. Duplicates are allowed, and each remove drops one occurrence.
     */
    private val pendingIds = mutableListOf<Long>()

    fun getPendingIds(): MutableList<Long> {
        return pendingIds
    }

    @MainThread
    fun watchDownload(downloadId: Long) {
        // The id is queued even while already registered, so several downloads share one
        // registration.
        pendingIds.add(downloadId)
        if (isRegistered) {
            return
        }
        isRegistered = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Utils.getApp().registerReceiver(
                this, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED
            )
        } else {
            Utils.getApp().registerReceiver(this, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }

    @MainThread
    fun unregister() {
        // Exceptions, such as unregistering a receiver that is not registered, are swallowed and
        // leave isRegistered unchanged.
        try {
            Utils.getApp().unregisterReceiver(this)
            isRegistered = false
        } catch (e: Throwable) {
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val longExtra = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            ?: return
        // -1 is the default when the broadcast carries no id. Ids that are not queued are ignored
        // below.
        if (longExtra == -1L) return
        if (pendingIds.contains(longExtra)) {
            val downloadManager = context?.downloadManager()
            val query = downloadManager?.query(
                DownloadManager.Query().setFilterById(longExtra)
            ) ?: return
            kotlin.runCatching {
                query.moveToFirst()
                val columnIndex = query.getColumnIndex(DownloadManager.COLUMN_STATUS)
                // Without a status column the id stays queued.
                if (columnIndex == -1) return@runCatching
                val status = query.getInt(columnIndex)
                // Other statuses, such as running or paused, keep the id queued for a later
                // broadcast.
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        getPendingIds().remove(longExtra)
                        LogUtils.e(with(ApplicationEx) { context!!.getDownloadedFilePath(longExtra) } ?: "")
                        with(ApplicationEx) { context!!.openDownloadedApk(longExtra) }
                    }

                    DownloadManager.STATUS_FAILED -> {
                        ToastUtils.showLong("下载失败")
                        getPendingIds().remove(longExtra)
                    }
                }
            }.onFailure {
                ToastUtils.showLong("下载失败")
                getPendingIds().remove(longExtra)
            }
            query.close()
            // Unregisters once the last watched download has finished.
            if (pendingIds.isEmpty()) unregister()
        }
    }
}
