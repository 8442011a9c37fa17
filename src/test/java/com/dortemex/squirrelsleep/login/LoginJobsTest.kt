/*
 * Runs LoginViewModel and its sibling view models over a single LoginRepository against
 * TestBackend. sendCode triggers an SMS, waits for the countdown to start, and returns the new
 * server-side code. register() goes through registerAndLogin and then signs out, so tests that use
 * it begin as a guest with a known password. Results are read from UserConstants, the view model's
 * flows and the error message.
 */
package com.dortemex.squirrelsleep.login

import backend.TestBackend
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.login.repository.LoginRepository
import com.dortemex.squirrelsleep.login.service.LoginService
import com.dortemex.squirrelsleep.login.viewmodel.LoginConfigViewModel
import com.dortemex.squirrelsleep.login.viewmodel.LoginRegisterAndForgetCheckPhoneViewModel
import com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import com.dortemex.squirrelsleep.awaitMain
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The login jobs through the app's own view models, repository and service, against the backend stand-in: SMS code,
 * password, registration, forgotten password, the login parameters, QQ; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    private val server = TestBackend.server
    private val repository = LoginRepository(TestBackend.service(LoginService::class.java))
    private val viewModel = LoginViewModel(repository)

    @Before
    fun signOut() = TestBackend.signIn(null)

    /** Stops the code countdowns this test started, as leaving the screen does. */
    @After
    fun leave() {
        viewModel.viewModelScope.cancel()
        TestBackend.signIn(null)
    }

    /**
     * This is the state of the login-success flow, read through a cast to StateFlow.
     */
    private val loggedIn get() = (viewModel.getLoginSuccessFlow() as StateFlow<Boolean>).value

    /** Sends a code as the code button does and returns what the phone received. */
    private fun sendCode(mobile: String): String {
        val before = server.lastSmsCode(mobile)
        viewModel.sendSmsCode(mobile)
        // A countdown above zero shows the send went through the view model. After that, the code
        // on the server is awaited.
        awaitMain { (viewModel.getSmsCountdownFlow() as StateFlow<Int>).value.takeIf { it > 0 } }
        return awaitMain { server.lastSmsCode(mobile)?.takeIf { it != before } }
    }

    private fun register(mobile: String, password: String) {
        viewModel.registerAndLogin(mobile, password, sendCode(mobile))
        awaitMain { UserConstants.userData?.takeIf { it.phoneNumber == mobile } }
        // The sign-out leaves the user registered but not logged in, so the calling test's login
        // is what the assertions see.
        TestBackend.signIn(null)
    }

    @Test
    fun registerAndLogIn() {
        val mobile = TestBackend.newMobile()
        viewModel.registerAndLogin(mobile, "abc12345", sendCode(mobile))

        val user = awaitMain { UserConstants.userData?.takeIf { it.phoneNumber == mobile } }
        // A new registration gives userStatus 2 and hasPassword 1, and the ordinal of the login
        // type used is saved for the quick re-login offer.
        assertEquals(2, user.userStatus)
        assertEquals(1, user.hasPassword)
        assertEquals(LoginType.REGISTER_AND_LOGIN.ordinal, UserConstants.preLoginType)
        assertTrue(loggedIn)
    }

    @Test
    fun logInWithSmsCode() {
        val mobile = TestBackend.newMobile()
        register(mobile, "abc12345")

        viewModel.verifySmsCode(mobile, sendCode(mobile))

        assertEquals(mobile, awaitMain { UserConstants.userData }.phoneNumber)
        assertEquals(LoginType.SEND_CODE.ordinal, UserConstants.preLoginType)
        assertTrue(loggedIn)
    }

    @Test
    fun logInWithPassword() {
        val mobile = TestBackend.newMobile()
        register(mobile, "abc12345")

        viewModel.loginWithPassword(mobile, "abc12345")

        assertEquals(mobile, awaitMain { UserConstants.userData }.phoneNumber)
        assertEquals(LoginType.PASSWORD_LOGIN.ordinal, UserConstants.preLoginType)
    }

    @Test
    fun resetForgottenPasswordThenLogIn() {
        val mobile = TestBackend.newMobile()
        register(mobile, "abc12345")
        val checkPhone = LoginRegisterAndForgetCheckPhoneViewModel(repository)

        checkPhone.forgetChangePassword(mobile, "new12345", sendCode(mobile))
        // The forgotten-password reset reports a Success result before the new password is tried.
        assertTrue(awaitMain { checkPhone.result.value } is BaseResponseResult.Success)

        viewModel.loginWithPassword(mobile, "new12345")
        assertEquals(mobile, awaitMain { UserConstants.userData }.phoneNumber)
    }

    @Test
    fun loginParamsLoadFromTheServer() {
        val config = LoginConfigViewModel(repository)

        val params = awaitMain { (config.getLoginParams() as StateFlow).value }

        // The login parameters come from the server's answer.
        assertEquals("wx0000000000000001", params.wxAppid)
        assertEquals("com.alipay.account.auth", params.aliApiname)
    }

    @Test
    fun qqLoginIsNotSupported() {
        // Any activity will do; the call only sets the error message.
        viewModel.showLoginNotSupported(org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).get())

        assertEquals("暂不支持", viewModel.getErrorMessage().value)
    }

    @Test
    fun wrongSmsCodeIsShownAndNobodyIsLoggedIn() {
        val mobile = TestBackend.newMobile()
        register(mobile, "abc12345")
        val code = sendCode(mobile)

        // This builds a wrong six-digit code from the sent one, as in the password-change test:
        // (code + 1) % 1,000,000, padded to six digits.
        viewModel.verifySmsCode(mobile, ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0'))

        assertEquals("验证码错误或已过期", awaitMain { viewModel.getErrorMessage().value })
        // A failed login leaves no user data behind.
        assertNull(UserConstants.userData)
    }

    @Test
    fun wrongPasswordIsShown() {
        val mobile = TestBackend.newMobile()
        register(mobile, "abc12345")

        viewModel.loginWithPassword(mobile, "wrong999")

        assertEquals("密码错误", awaitMain { viewModel.getErrorMessage().value })
        assertNull(UserConstants.userData)
    }

    @Test
    fun codeCountdownStartsAtSixtyAndCountsDown() {
        val countdown = viewModel.getSmsCountdownFlow() as StateFlow<Int>
        viewModel.sendSmsCode(TestBackend.newMobile())

        // The first value above zero is 60. The next wait accepts any value below 60, and it sees
        // 59, which shows the count drops one step at a time.
        assertEquals(60, awaitMain { countdown.value.takeIf { it > 0 } })
        assertEquals(59, awaitMain { countdown.value.takeIf { it < 60 } })
    }
}
