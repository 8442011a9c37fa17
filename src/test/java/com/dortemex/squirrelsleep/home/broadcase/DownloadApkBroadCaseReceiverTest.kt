/*
 * Checks how DownloadApkBroadCaseReceiver handles a finished APK download. finish() enqueues a
 * download in Robolectric's shadow DownloadManager, has the receiver watch its id, sets the
 * request's status and then broadcasts ACTION_DOWNLOAD_COMPLETE for that id. A successful status
 * must start an install VIEW intent whose uri comes from the app's FileProvider, while a failed
 * one starts nothing. In both cases the receiver must end unregistered.
 */
package com.dortemex.squirrelsleep.home.broadcase

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.dortemex.squirrelsleep.forgetFileProviderRoots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The update's APK download as HomeActivity watches it: a finished download opens the installer, a failed one stops. */
@RunWith(RobolectricTestRunner::class)
class DownloadApkBroadCaseReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val downloads = app.getSystemService(DownloadManager::class.java)
    private val receiver = DownloadApkBroadCaseReceiver()

    private fun finish(status: Int): Long {
        forgetFileProviderRoots()
        // The destination file is created under filesDir, so the install intent's uri points to a
        // file that exists.
        val apk = File(app.filesDir, "squirrelSleep.apk").apply { writeBytes(ByteArray(64)) }
        val id = downloads.enqueue(
            DownloadManager.Request(Uri.parse("http://127.0.0.1/oss/release/squirrelSleep-1.0.0.apk")).setDestinationUri(Uri.fromFile(apk))
        )
        // Registration must happen before the broadcast, or the completion would reach no
        // receiver.
        receiver.watchDownload(id)
        // The status is set on the shadow request, which is what a query of the download manager
        // reports for this id.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(status)
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return id
    }

    @Test
    fun finishedDownloadOpensTheInstaller() {
        finish(DownloadManager.STATUS_SUCCESSFUL)

        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The uri's authority shows the APK is exposed through the app's FileProvider and not as a
        // raw file uri.
        assertEquals("com.dortemex.squirrelsleep.fileprovider", install.data!!.authority)
        // The receiver unregisters itself once it has handled its download.
        assertFalse(receiver.isRegistered)
    }

    @Test
    fun failedDownloadOpensNothingAndStopsWatching() {
        finish(DownloadManager.STATUS_FAILED)

        assertNull(shadowOf(app).nextStartedActivity)
        // A failure also ends the watch, so no later broadcast is handled.
        assertFalse(receiver.isRegistered)
    }
}
