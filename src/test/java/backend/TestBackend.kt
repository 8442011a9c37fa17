package backend

import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.BaseUrlDelegate
import com.dortemex.squirrelsleep.core.network.RetrofitClient
import com.dortemex.squirrelsleep.login.model.LoginRegisterRequest
import com.dortemex.squirrelsleep.login.model.SendCodeRequest
import com.dortemex.squirrelsleep.login.service.LoginService
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import kotlin.random.Random

/**
 * The stand-in server for tests: one per test JVM, started on first use, with the app's base-URL setting (the system
 * property squirrelsleep.baseUrl, which App.onCreate copies into BaseUrlDelegate) pointed at it before the app's first
 * request. Services come from the app's RetrofitClient, with its interceptors.
 */
object TestBackend {

    val server: BackendServer by lazy {
        BackendServer.start().also {
            System.setProperty("squirrelsleep.baseUrl", it.baseUrl)
            BaseUrlDelegate.baseUrl = it.baseUrl
        }
    }

    fun <T> service(type: Class<T>): T {
        server
        // the user store (XzPref on MMKV) that CommonParamsInterceptor reads, as BaseApp.onCreate sets it up
        MMKV.initialize(RuntimeEnvironment.getApplication())
        return RetrofitClient.createService(type)
    }

    /** Holds the user as the app does after a login or initUser, so that its token goes with each request; null for none. */
    fun signIn(user: LoginUserData?) {
        UserConstants.userData = user
    }

    /** A mobile number that no earlier test registered with the shared server (random, like a new user's). */
    fun newMobile() = "13" + Random.nextInt(500_000_000, 999_999_999)

    /** Registers [mobile] with the server as the register page does (a code sent, then mobileRegister with it); the new member, not yet held. */
    fun register(mobile: String = newMobile(), password: String = "abc12345", platform: PlatformInfo = PlatformInfo()): LoginUserData = runBlocking {
        val login = service(LoginService::class.java)
        login.sendVerifyCode(SendCodeRequest(mobile))
        login.mobileRegister(LoginRegisterRequest(platform, mobile, password, server.lastSmsCode(mobile)!!)).data!!
    }
}
