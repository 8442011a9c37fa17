/*
 * Checks the server's account rules by calling it through the app's own Retrofit services and
 * TestBackend. A code is always requested before registering, and the server's lastSmsCode
 * supplies the code it issued. Each test builds its own platform with a random device id and signs
 * out afterwards, so no token carries over to the next test. The tests cover SMS login,
 * registration and password login, and the difference between no token, a guest token and a member
 * token.
 */
package backend

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import com.dortemex.squirrelsleep.home.model.PlatFormInfoBean
import com.dortemex.squirrelsleep.home.repository.SplashRepository
import com.dortemex.squirrelsleep.home.service.SplashService
import com.dortemex.squirrelsleep.home.service.UserInfoService
import com.dortemex.squirrelsleep.login.model.LoginPasswordRequest
import com.dortemex.squirrelsleep.login.model.LoginRegisterRequest
import com.dortemex.squirrelsleep.login.model.MobileVerifyLoginRequest
import com.dortemex.squirrelsleep.login.model.SendCodeRequest
import com.dortemex.squirrelsleep.login.model.VerifyAuthMobileRequest
import com.dortemex.squirrelsleep.login.service.LoginService
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.random.Random

/**
 * The account rules of the app's server, through the app's own services (the eagle ones encrypted by XXTeaInterceptor
 * and decrypted by the server): SMS codes, registration, passwords, and what the token lets a user ask.
 */
@RunWith(RobolectricTestRunner::class)
class BackendRulesTest {

    private val server = TestBackend.server
    private val login = TestBackend.service(LoginService::class.java)
    /**
     * The random markId makes each test instance a separate device to the server.
     */
    private val platform = PlatformInfo().apply {
        markId = "device-" + Random.nextLong()
        channelId = 81001
    }

    /**
     * Requests a code first so that the server holds one for this mobile; the !! fails the test if
     * none was issued.
     */
    private suspend fun register(mobile: String, password: String) = run {
        login.sendVerifyCode(SendCodeRequest(mobile))
        login.mobileRegister(LoginRegisterRequest(platform, mobile, password, server.lastSmsCode(mobile)!!))
    }

    @After
    fun signOut() {
        // Clears the signed-in user so that a later test starts without a token.
        TestBackend.signIn(null)
    }

    @Test
    fun smsLoginTakesTheLastIssuedCodeOnce() = runBlocking {
        val mobile = TestBackend.newMobile()
        // A mobile that is not registered is refused before its code is even checked.
        assertEquals(BackendCodes.MOBILE_UNKNOWN, login.mobileVerifyLogin(MobileVerifyLoginRequest(platform, mobile, "123456")).code)
        register(mobile, "secret1")
        login.sendVerifyCode(SendCodeRequest(mobile))
        val code = server.lastSmsCode(mobile)!!
        // Adds one and wraps at six digits, for example "000123" gives "000124" and "999999" gives
        // "000000", so the code is always wrong.
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')

        assertEquals(BackendCodes.SMS_CODE_WRONG, login.mobileVerifyLogin(MobileVerifyLoginRequest(platform, mobile, wrong)).code)
        val signedIn = login.mobileVerifyLogin(MobileVerifyLoginRequest(platform, mobile, code))
        assertEquals(0, signedIn.code)
        assertEquals(mobile, signedIn.data!!.phoneNumber)
        // A registered member has status 2; the guest at 910 has status 1.
        assertEquals(2, signedIn.data!!.userStatus)
        // Reusing a code that has already been accepted is refused, so each code works once.
        assertEquals(BackendCodes.SMS_CODE_WRONG, login.mobileVerifyLogin(MobileVerifyLoginRequest(platform, mobile, code)).code)
    }

    @Test
    fun aMobileRegistersOnceAndLogsInWithItsPassword() = runBlocking {
        val mobile = TestBackend.newMobile()
        assertFalse(login.verifyAuthMobile(VerifyAuthMobileRequest("81001", mobile)).data!!)
        val registered = register(mobile, "secret1")
        assertEquals(0, registered.code)
        assertTrue(login.verifyAuthMobile(VerifyAuthMobileRequest("81001", mobile)).data!!)

        val again = register(mobile, "other22")
        // A second registration fails and leaves the first password in place, as the next line
        // checks.
        assertEquals(BackendCodes.MOBILE_REGISTERED, again.code)
        assertEquals("该手机号已注册", again.msg)
        assertEquals(BackendCodes.PASSWORD_WRONG, login.mobilePasswordLogin(LoginPasswordRequest(platform, mobile, "other22")).code)
        assertEquals(BackendCodes.MOBILE_UNKNOWN, login.mobilePasswordLogin(LoginPasswordRequest(platform, TestBackend.newMobile(), "secret1")).code)
        val signedIn = login.mobilePasswordLogin(LoginPasswordRequest(platform, mobile, "secret1"))
        assertEquals(registered.data!!.userId, signedIn.data!!.userId)
    }

    @Test
    fun theTokenDecidesWhatAUserMayAsk() = runBlocking {
        val profile = TestBackend.service(UserInfoService::class.java)
        // With no token at all the server answers NOT_LOGGED_IN.
        assertEquals(BackendCodes.NOT_LOGGED_IN, profile.getProfile().code)

        // the start, through the app's repository: the agreement read (a BaseResponse<Unit>), then the device's guest
        val splash = SplashRepository(TestBackend.service(SplashService::class.java))
        assertTrue(splash.readAgreement(platform).single() is BaseResponseResult.Success)
        // The splash flow reads the agreement first and then fetches the device's guest account.
        val guest = (splash.initUser(platform).single() as BaseResponseResult.Success).value
        assertEquals(1, guest.userStatus)
        TestBackend.signIn(guest)
        // A guest token is known but not enough: it gets LOGIN_REQUIRED, a different code from no
        // token.
        assertEquals(BackendCodes.LOGIN_REQUIRED, profile.getProfile().code)

        val mobile = TestBackend.newMobile()
        val member = register(mobile, "secret1").data!!
        TestBackend.signIn(member)
        assertEquals(mobile, profile.getProfile().data!!.phoneNumber)

        val afterLogout = profile.logout(PlatFormInfoBean(platform)).data!!
        // Logging out hands back the device's guest account, and after that the profile call is
        // refused as not logged in.
        assertEquals(guest.userId, afterLogout.userId)
        assertEquals(BackendCodes.NOT_LOGGED_IN, profile.getProfile().code)
    }
}
