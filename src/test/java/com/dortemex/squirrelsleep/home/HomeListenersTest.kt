package com.dortemex.squirrelsleep.home

import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import backend.TestBackend
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.awaitMain
import com.dortemex.squirrelsleep.core.constants.UserConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random

/**
 * What HomeActivity starts in the background once the app has started: the analytics and OAID SDKs
 * with the server's app config, and the network listener that reports a pending agreement read.
 */
@RunWith(RobolectricTestRunner::class)
class HomeListenersTest {
    @After
    fun stopActivities() = TestActivities.stopAll()


    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theDevicesOaidReachesTheServerForItsUser() {
        val oaid = "oaid-" + Random.nextLong()
        // where the phone keeps its OAID (Honor), which OaidFetcher reads first
        Settings.Global.putString(app.contentResolver, "oaid", oaid)

        HomeApp.start()

        val token = awaitMain { UserConstants.userData?.token }
        assertEquals(oaid, awaitMain { TestBackend.server.oaidOf(token) })
    }

    @Test
    fun aPendingAgreementReadIsReportedWhenTheNetworkComesBack() {
        // a normal permission, which the phone grants at install
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
        val home = HomeApp.start()
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        @Suppress("DEPRECATION") val network = manager.activeNetworkInfo
        // the agreement page was read, and the report of it has not reached the server yet
        home.splashViewModel.setPrivacyRead(true)

        connectivity.setActiveNetworkInfo(null)
        @Suppress("DEPRECATION") app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        HomeApp.idle(1100)
        assertTrue(home.splashViewModel.isAgreementPending())
        connectivity.setActiveNetworkInfo(network)
        @Suppress("DEPRECATION") app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))

        awaitMain { home.splashViewModel.isAgreementPending().takeIf { !it } }
    }
}
