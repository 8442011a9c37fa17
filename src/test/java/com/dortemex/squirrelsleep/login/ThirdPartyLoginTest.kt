/*
 * Drives LoginViewModel's one-key, WeChat and Alipay sign-in under Robolectric against
 * TestBackend's LoginService. Each test first initializes LoginSdk with a LoginConfig for one
 * provider, then calls the view model. Results are read through awaitMain, either on the view
 * model's error message or on UserConstants.userData, and the backend's sign-in is cleared before
 * and after every test. The WeChat tests install WeChat through WeChatApp and feed its answer in,
 * while the one-key and Alipay tests expect the SDKs to end in error messages here.
 */
package com.dortemex.squirrelsleep.login

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import backend.TestBackend
import com.dortemex.login_core.login.LoginConfig
import com.dortemex.login_core.login.LoginSdk
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.login_core.login.onekey.AuthOneKeyCall
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.login.repository.LoginRepository
import com.dortemex.squirrelsleep.login.service.LoginService
import com.dortemex.squirrelsleep.login.ui.OneKeyXmlUiConfig
import com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel
import com.dortemex.squirrelsleep.awaitMain
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in through the third parties' SDKs, up to where the host app answers: one-key login off a carrier network,
 * WeChat, whose answer comes back to the app's wxapi.WXEntryActivity and goes on to the server, and Alipay, whose
 * SDK answers without an auth code when the Alipay app is absent.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own view model and a freshly
     * set up activity.
     */
    private val viewModel = LoginViewModel(LoginRepository(TestBackend.service(LoginService::class.java)))
    private val activity = TestActivities.build(ComponentActivity::class.java).setup().get()

    @Before
    fun signOut() = TestBackend.signIn(null)

    @After
    fun release() {
        // Logs the SDK out before the backend's user is cleared, so a session from one provider
        // does not carry into the next test.
        LoginSdk.logout(activity)
        TestBackend.signIn(null)
        TestActivities.stopAll()
    }

    @Test
    fun oneKeyLoginIsReportedUnavailableAndNobodyIsLoggedIn() {
        val config = LoginConfig.Builder().withOneKeyAppSecretInfo("local-onekey-secret")
            .withUiConfig(OneKeyXmlUiConfig(activity)).build()
        LoginSdk.initialize(activity, config)
        // Runs work that initialize posted to the main thread before the login call reads the
        // SDK's state.
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.loginWithOneKeyAuth(activity)

        assertTrue(awaitMain { viewModel.getErrorMessage().value }.contains("当前手机不支持一键登录"))
        assertNull(UserConstants.userData)

        // On a phone whose check passed, the token request itself fails off a carrier network: that is reported too.
        AuthOneKeyCall.sdkAvailable = true
        // AuthOneKeyCall.sdkAvailable is static and outlives this test, so the finally block sets
        // it back to false even if the wait below fails.
        try {
            viewModel.loginWithOneKeyAuth(activity)
            // The wait ends only when an error message containing this code appears; the message
            // left by the first call does not match.
            awaitMain { viewModel.getErrorMessage().value?.takeIf { it.contains("600008") } }
        } finally {
            AuthOneKeyCall.sdkAvailable = false
        }
        assertNull(UserConstants.userData)
    }

    @Test
    fun weChatAnswerComesBackThroughWXEntryActivityAndLogsIn() {
        WeChatApp.install()
        LoginSdk.initialize(activity, LoginConfig.Builder().withWeChatAppId("wx0000000000000001").withUiConfig(OneKeyXmlUiConfig(activity)).build())
        viewModel.loginWithWeChat(activity)
        shadowOf(Looper.getMainLooper()).idle()

        WeChatApp.answer(activity, "wx-auth-code-7")

        // awaitMain hands back a non-null value, so this waits until the server's login has filled
        // the user slot; status 2 is what a member has, where a guest has 1 in AppStartTest.
        val user = awaitMain { UserConstants.userData }
        assertTrue(user.nickName.startsWith("微信用户"))
        assertEquals(2, user.userStatus)
        assertEquals(LoginType.WE_CHAT_AUTH.ordinal, UserConstants.preLoginType)
    }

    @Test
    fun weChatInstalledAfterTheSdkStartedIsUsedOnceItAnnouncesItself() {
        LoginSdk.initialize(activity, LoginConfig.Builder().withWeChatAppId("wx0000000000000001").withUiConfig(OneKeyXmlUiConfig(activity)).build())
        WeChatApp.install()
        // what WeChat broadcasts when it starts
        activity.sendBroadcast(Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.loginWithWeChat(activity)
        shadowOf(Looper.getMainLooper()).idle()

        WeChatApp.answer(activity, "wx-auth-code-8")

        assertEquals(2, awaitMain { UserConstants.userData }.userStatus)
    }

    @Test
    fun alipayWithoutTheAlipayAppGivesNoAuthCodeAndIsTakenAsCancelled() {
        val config = LoginConfig.Builder().withAliApiName("com.alipay.account.auth").withUiConfig(OneKeyXmlUiConfig(activity)).build()
        LoginSdk.initialize(activity, config)

        viewModel.loginWithAliAuth(activity)

        assertEquals("用户取消登录", awaitMain { viewModel.getErrorMessage().value })
        assertNull(UserConstants.userData)
    }
}
