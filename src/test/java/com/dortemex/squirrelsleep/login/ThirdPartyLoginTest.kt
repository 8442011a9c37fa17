package com.dortemex.squirrelsleep.login

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import backend.TestBackend
import com.dortemex.login_core.login.LoginConfig
import com.dortemex.login_core.login.LoginSdk
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.login.repository.LoginRepository
import com.dortemex.squirrelsleep.login.service.LoginService
import com.dortemex.squirrelsleep.login.ui.OneKeyXmlUiConfig
import com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel
import com.dortemex.squirrelsleep.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.a.a as MMessageChecksum
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in through the third parties' SDKs, up to where the host app answers: one-key login off a carrier network,
 * and WeChat, whose answer comes back to the app's wxapi.WXEntryActivity and goes on to the server.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {

    private val viewModel = LoginViewModel(LoginRepository(TestBackend.service(LoginService::class.java)))
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Before
    fun signOut() = TestBackend.signIn(null)

    @After
    fun release() {
        LoginSdk.logout(activity)
        TestBackend.signIn(null)
    }

    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun oneKeyLoginIsReportedUnavailableAndNobodyIsLoggedIn() {
        val config = LoginConfig.Builder().withOneKeyAppSecretInfo("local-onekey-secret")
            .withUiConfig(OneKeyXmlUiConfig(activity)).build()
        LoginSdk.initialize(activity, config)
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.loginWithOneKeyAuth(activity)

        assertTrue(await { viewModel.getErrorMessage().value }.contains("当前手机不支持一键登录"))
        assertNull(UserConstants.userData)
    }

    @Test
    fun weChatAnswerComesBackThroughWXEntryActivityAndLogsIn() {
        // WeChat on the device: the SDK knows it by its package and signing certificate
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
            signatures = arrayOf(Signature(WECHAT_CERTIFICATE))
        })
        LoginSdk.initialize(activity, LoginConfig.Builder().withWeChatAppId("wx0000000000000001").build())
        viewModel.loginWithWeChat(activity)
        shadowOf(Looper.getMainLooper()).idle()

        // WeChat's answer: it opens <package>.wxapi.WXEntryActivity with the auth code
        val answer = Bundle().also {
            SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-auth-code-7"; state = "com_example_wechat_login" }.toBundle(it)
        }
        val content = "weixin://sendresp?appid=wx0000000000000001"
        val intent = Intent(activity, WXEntryActivity::class.java).putExtras(answer)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x27000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", MMessageChecksum.a(content, 0x27000000, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", 1)
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()

        val user = await { UserConstants.userData }
        assertTrue(user.nickName.startsWith("微信用户"))
        assertEquals(2, user.userStatus)
        assertEquals(LoginType.WE_CHAT_AUTH.ordinal, UserConstants.preLoginType)
    }

    private companion object {
        /** WeChat's public signing certificate, the one the WeChat SDK checks the installed app against. */
        const val WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355040613023836" +
            "31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c" +
            "54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a30380603" +
            "55040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e74204365" +
            "6e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d343130313131313433" +
            "3933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713" +
            "085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e292043" +
            "6f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f752052657365617263" +
            "6820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a" +
            "864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d6" +
            "0cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8ba" +
            "d12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e9302" +
            "03010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce5458" +
            "42d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9" +
            "d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b8914" +
            "99"
    }
}
