/*
 * Runs the Mine tab's account, profile, settings and help features through their view models
 * against TestBackend. Most tests start with member(), which registers a new mobile and signs in.
 * code() triggers an SMS through MineAccountViewModel and reads the new code from the server.
 * passwordWorks checks a password by trying a real login. Results are read through awaitMain, and
 * @After cancels the account view model's scope and stops the activities the tests built.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import android.graphics.Bitmap
import android.os.Looper
import androidx.activity.ComponentActivity
import backend.TestBackend
import com.dortemex.login_core.login.LoginConfig
import com.dortemex.login_core.login.LoginSdk
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.login_core.login.wechat.model.WxLoginRequest
import com.dortemex.login_core.login.wechat.service.WechatLoginService
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.awaitMain
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import com.dortemex.squirrelsleep.home.model.AppUpgradeResponse
import com.dortemex.squirrelsleep.home.model.SetUserInfoRequest
import com.dortemex.squirrelsleep.home.repository.AppConfigRepository
import com.dortemex.squirrelsleep.home.repository.AuthApiRepository
import com.dortemex.squirrelsleep.home.repository.HelpFeedbackRepository
import com.dortemex.squirrelsleep.home.repository.UploadFileRepository
import com.dortemex.squirrelsleep.home.repository.UserInfoRepository
import com.dortemex.squirrelsleep.home.service.AppConfigService
import com.dortemex.squirrelsleep.home.service.AuthApiService
import com.dortemex.squirrelsleep.home.service.BindAuthType
import com.dortemex.squirrelsleep.home.service.HelpFeedbackService
import com.dortemex.squirrelsleep.home.service.UploadFileService
import com.dortemex.squirrelsleep.home.service.UserInfoService
import com.dortemex.squirrelsleep.login.WeChatApp
import com.dortemex.squirrelsleep.login.model.LoginPasswordRequest
import com.dortemex.squirrelsleep.login.ui.OneKeyXmlUiConfig
import com.dortemex.squirrelsleep.login.repository.LoginRepository
import com.dortemex.squirrelsleep.login.service.LoginService
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random

/**
 * The Mine tab's jobs through the app's own view models, repositories and services, against the backend stand-in:
 * profile, update check, log out, password, phone, third-party accounts, help and feedback, account cancel.
 */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {

    private val server = TestBackend.server
    private val login = TestBackend.service(LoginService::class.java)
    private val userInfo = UserInfoRepository(TestBackend.service(UserInfoService::class.java))
    private val uploads = UploadFileRepository(TestBackend.service(UploadFileService::class.java))
    private val auth = AuthApiRepository(TestBackend.service(AuthApiService::class.java))
    private val account = MineAccountViewModel(LoginRepository(login), auth)
    /**
     * A random markId gives each test instance its own device identity. Channel 81001 also appears
     * in the release built by the version test.
     */
    private val platform = PlatformInfo().apply { markId = "device-" + Random.nextLong(); channelId = 81001 }

    @Before
    fun signOut() = TestBackend.signIn(null)

    /** Stops the code countdowns this test started, as leaving the dialogs does. */
    @After
    fun leave() {
        // The account view model is a field that lives for the whole test, so its scope has to be
        // cancelled by hand.
        account.viewModelScope.cancel()
        TestBackend.signIn(null)
        TestActivities.stopAll()
    }

    /** A registered member, signed in as the login screens leave one; returns the mobile. */
    private fun member(password: String = "abc12345"): String =
        TestBackend.newMobile().also { TestBackend.signIn(TestBackend.register(it, password, platform)) }

    /** Sends a code as the account dialogs do (MineAccountViewModel) and returns what the phone received. */
    private fun code(mobile: String): String {
        val before = server.lastSmsCode(mobile)
        account.sendSmsCode(mobile)
        // Comparing against the code read before the send makes sure the value returned is the new
        // code, not an old one for that number.
        return awaitMain { server.lastSmsCode(mobile)?.takeIf { it != before } }
    }

    /**
     * Code 0 from a password login is what this test counts as success.
     */
    private fun passwordWorks(mobile: String, password: String) =
        runBlocking { login.mobilePasswordLogin(LoginPasswordRequest(platform, mobile, password)).code == 0 }

    @Test
    fun profileLoadsForTheSignedInUser() {
        val mobile = member()

        val profile = MineInformationViewModel(userInfo, uploads).userInfoFlow

        // A new member's default nickname is the prefix "用户" plus the last four digits of the
        // mobile.
        assertEquals("用户" + mobile.takeLast(4), awaitMain { profile.value.nickName })
    }

    @Test
    fun profileEditsAndAvatarAreSaved() {
        member()
        val viewModel = MineInformationViewModel(userInfo, uploads)
        awaitMain { viewModel.userInfoFlow.value.nickName }

        viewModel.uploadAvatar(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // The avatar path comes from the upload. It is then passed in the profile request so the
        // server stores it.
        val avatar = awaitMain { (viewModel.avatarPathFlow as StateFlow).value }
        var saved = false
        // The fields are given in order: nickname, avatar, gender 2, birthday, height 175 and
        // weight 65. The asserted list reads them back in the matching order from the server.
        viewModel.updateUserInfo(SetUserInfoRequest("睡个好觉", avatar, 2, "1990-05-01", 175, 65)) { saved = true }
        awaitMain { saved.takeIf { it } }

        assertEquals("睡个好觉", viewModel.userInfoFlow.value.nickName)
        val stored = runBlocking { TestBackend.service(UserInfoService::class.java).getProfile().data!! }
        assertEquals(listOf("睡个好觉", "1990-05-01", 2, 175, 65), listOf(stored.nickName, stored.birthday, stored.gender, stored.height, stored.weight))
        // The stored avatar only has to end with the uploaded path; it may carry more in front.
        assertTrue(stored.avatar!!.endsWith(avatar))
    }

    @Test
    fun updateCheckFindsNothingNewerThanThisVersion() {
        val viewModel = MineSettingViewModel(userInfo, AppConfigRepository(TestBackend.service(AppConfigService::class.java)))
        val answers = mutableListOf<AppUpgradeResponse?>()
        // Every value posted to upgradeData is recorded, including null, so the test can tell "no
        // update" from "no answer yet".
        viewModel.upgradeData.observeForever { answers += it }

        viewModel.checkAppConfig()

        // Exactly one answer is expected, and it is null: the server has nothing newer than the
        // app.
        assertNull(awaitMain { answers.takeIf { it.isNotEmpty() } }.single())
    }

    @Test
    fun serverVersionIsNewerOnlyWhenItRanksAboveTheAppVersion() {
        // Only the version string varies between the releases built here; the other constructor
        // arguments stay fixed.
        fun release(version: String) = AppUpgradeResponse(0, "", "", "", 0, 1, 81001, "", "", 0, version, 1)

        // Going by these assertions, a release compares below an app version string exactly when
        // its version is higher. For example, v2.0 compares below v1.9.9 even though it has fewer
        // parts, while an equal or lower version does not compare below.
        assertTrue(release("v1.2.0") < "v1.0.0")
        assertTrue(release("v2.0") < "v1.9.9")
        assertFalse(release("v1.0.0") < "v1.0.0")
        assertFalse(release("v1.0.0") < "v1.2.0")
    }

    @Test
    fun logOutLeavesAGuest() {
        val mobile = member()
        var done = false

        MineSettingViewModel(userInfo, AppConfigRepository(TestBackend.service(AppConfigService::class.java))).logout { done = true }
        awaitMain { done.takeIf { it } }

        // After logout the user has status 1, the guest status these tests check. The old mobile
        // is kept in preLoginInfo.
        assertEquals(1, UserConstants.userData!!.userStatus)
        assertEquals(mobile, UserConstants.preLoginInfo!!.phoneNumber)
    }

    @Test
    fun changePasswordWithTheOldOne() {
        val mobile = member("abc12345")

        ChangePasswordViewModel(auth).changePasswordByOldPassword(mobile, "abc12345", "new12345")

        // The change counts as done once the new password logs in, so the test waits for that
        // rather than for any view-model flag.
        awaitMain { passwordWorks(mobile, "new12345").takeIf { it } }
    }

    @Test
    fun wrongOldPasswordIsShown() {
        val mobile = member("abc12345")
        val viewModel = ChangePasswordViewModel(auth)

        viewModel.changePasswordByOldPassword(mobile, "wrong999", "new12345")

        assertEquals("原密码错误", awaitMain { viewModel.errorMessage.value })
        // After the rejected change, the old password still logs in.
        assertTrue(passwordWorks(mobile, "abc12345"))
    }

    @Test
    fun changePasswordWithAnSmsCode() {
        val mobile = member("abc12345")

        ChangePasswordViewModel(auth).changePasswordByCode(mobile, "new12345", code(mobile))

        awaitMain { passwordWorks(mobile, "new12345").takeIf { it } }
    }

    @Test
    fun mismatchedSmsCodeIsShown() {
        val mobile = member("abc12345")
        val sent = code(mobile)
        val viewModel = ChangePasswordViewModel(auth)

        // The code is always wrong but stays six digits. For example, sent "123456" becomes
        // "123457", and "999999" wraps to 1,000,000 % 1,000,000 = 0, which is padded to "000000".
        viewModel.changePasswordByCode(mobile, "new12345", ((sent.toInt() + 1) % 1_000_000).toString().padStart(6, '0'))

        assertEquals("验证码错误或已过期", awaitMain { viewModel.errorMessage.value })
    }

    @Test
    fun changeTheBoundPhone() {
        member()
        val newMobile = TestBackend.newMobile()

        ChangePhoneViewModel(auth).changePhoneByCode(newMobile, code(newMobile))

        // The new number shows in the local user data once the change succeeds.
        assertEquals(newMobile, awaitMain { UserConstants.userData?.phoneNumber?.takeIf { it == newMobile } })
    }

    @Test
    fun bindAPhoneToAWeChatAccount() {
        // A login through the WeChat service with a random code gives a user with no phone, which
        // bindMobile then fills in.
        TestBackend.signIn(runBlocking {
            TestBackend.service(WechatLoginService::class.java)
                .loginByWechat(WxLoginRequest(platform, "81001", "wx-code-" + Random.nextLong())).data
        })
        val mobile = TestBackend.newMobile()

        account.bindMobile(mobile, code(mobile))

        assertEquals(mobile, awaitMain { UserConstants.userData?.phoneNumber?.takeIf { it == mobile } })
    }

    @Test
    fun bindThenUnbindWeChat() {
        member()
        // The bind flow needs a live activity and an initialized LoginSdk, so both are set up
        // before the view model is used.
        val activity = TestActivities.build(ComponentActivity::class.java).setup().get()
        WeChatApp.install()
        // as DialogThirdAccountFragment sets the SDK up
        LoginSdk.initialize(activity, LoginConfig.Builder().withWeChatAppId("wx0000000000000001").withUiConfig(OneKeyXmlUiConfig(activity)).build())
        val viewModel = MineThirdAccountBindViewModel(auth)
        var shown: List<Int>? = null
        // Each auth result from the account view model is passed on to the bind view model. shown
        // then reflects the authTypes the server reports.
        account.launch { account.userAuthFlow.collect { viewModel.updateAuthInfo(it) } }
        account.getUserAuth()
        // The first wait only confirms that the auth list has loaded, so that later changes can be
        // told from the start.
        viewModel.authInfo.observeForever { shown = it?.authItems?.map { item -> item.authType } }
        awaitMain { shown }

        viewModel.bindThirdAccount(activity, platform, LoginType.WE_CHAT_AUTH)
        // Idling lets the SDK start its request before WeChatApp.answer replies with a random
        // code.
        shadowOf(Looper.getMainLooper()).idle()
        WeChatApp.answer(activity, "wx-bind-" + Random.nextLong())
        assertEquals(listOf(BindAuthType.WECHAT.value), awaitMain { shown?.takeIf { it.isNotEmpty() } })

        viewModel.unbindThirdAccount(BindAuthType.WECHAT)
        awaitMain { shown?.takeIf { it.isEmpty() } }
        // The server's list is also checked, not only the list on screen.
        assertTrue(runBlocking { TestBackend.service(AuthApiService::class.java).getUserAuth().data!!.authItems.isEmpty() })
        // Logging the SDK out keeps its state from leaking into later tests.
        LoginSdk.logout(activity)
    }

    @Test
    fun helpTopicsAndATopicsDetail() {
        val viewModel = HelpFeedbackViewModel(HelpFeedbackRepository(TestBackend.service(HelpFeedbackService::class.java)), uploads)

        // No member is signed in here, so topics and their details load without a user.
        viewModel.fetchTopics(null, null, null)
        val topic = awaitMain { viewModel.topics.value.firstOrNull() }
        viewModel.fetchTopicDesc(topic.topicId)

        assertEquals(topic.topicId, awaitMain { viewModel.topicDescLiveData.value }.topicId)
    }

    @Test
    fun sendFeedbackWithAnImage() {
        member()
        val viewModel = HelpFeedbackViewModel(HelpFeedbackRepository(TestBackend.service(HelpFeedbackService::class.java)), uploads)

        viewModel.uploadImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // The first part of imageFlow's value is the uploaded image's reference, which the
        // feedback request then carries.
        val image = awaitMain { viewModel.imageFlow.value }.first
        var sent: Boolean? = null
        // sent stays null until one of the two callbacks runs. awaitMain waits for it, and the
        // assertion tells failure apart from success.
        viewModel.submitFeedback("sleep", "夜里总是醒", "13800000000", image, onFailure = { sent = false }, onSuccess = { sent = true })

        assertEquals(true, awaitMain { sent })
    }

    @Test
    fun cancelTheAccount() {
        val mobile = member("abc12345")
        var done = false

        // The account is cancelled using the same platform info it was registered with.
        AccountCancelViewModel(userInfo).cancelPhone("注销掉多余的账号", platform, onFailure = {}, onSuccess = { done = true })
        awaitMain { done.takeIf { it } }

        // After cancelling, the user is a guest with a different phone number, and the old
        // password no longer logs in.
        assertEquals(1, UserConstants.userData!!.userStatus)
        assertNotEquals(UserConstants.userData!!.phoneNumber, mobile)
        assertFalse(passwordWorks(mobile, "abc12345"))
    }
}
