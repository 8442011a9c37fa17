package backend

import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.BaseUrlDelegate
import com.dortemex.squirrelsleep.core.network.RetrofitClient
import com.tencent.mmkv.MMKV
import org.robolectric.RuntimeEnvironment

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
}
