/*
 * Opens CommonWebViewDialogFragment with a relative agreement path and a title. It checks that R7
 * shows the title and that the inner fragment tagged "web" loads the base URL joined with the
 * path. BaseUrlDelegate is global, so its value is saved when the class is instantiated and
 * written back after each test, along with stopping the built activities.
 */
package com.dortemex.squirrelsleep.base.common

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.core.ext.BaseUrlDelegate
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An agreement link opens the page at the server's base URL + the path the caller builds from its channel. */
@RunWith(RobolectricTestRunner::class)
class CommonWebViewDialogFragmentTest {
    /**
     * Read before the test changes it; JUnit makes a new instance for each test, so each run saves
     * the value current at its start.
     */
    private val savedBaseUrl = BaseUrlDelegate.baseUrl

    @After
    fun restoreBaseUrl() {
        BaseUrlDelegate.baseUrl = savedBaseUrl
        TestActivities.stopAll()
    }

    @Test
    fun agreementPageLoadsUnderTheBaseUrl() {
        // A fixed base URL ending in a slash, so the expected URL below is just the two strings
        // joined.
        BaseUrlDelegate.baseUrl = "http://127.0.0.1:8480/"
        val activity = TestActivities.build(FragmentActivity::class.java).setup().get()
        val dialog = CommonWebViewDialogFragment.newInstance("api/agreement/user/" + ChannelIdExt.channelId + ".html", "用户协议")
        dialog.show(activity.supportFragmentManager, "agreement")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("用户协议", dialog.requireView().findViewById<TextView>(R.id.R7).text.toString())
        val web = dialog.childFragmentManager.findFragmentByTag("web")!!.requireView().findViewById<WebView>(R.id.mWebView)
        // The shadow records what loadUrl was given, so no network is touched.
        assertEquals("http://127.0.0.1:8480/api/agreement/user/${ChannelIdExt.channelId}.html", shadowOf(web).lastLoadedUrl)
    }
}
