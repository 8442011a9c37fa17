/*
 * Initialises one-key login under Robolectric, where the number check fails. The test checks that
 * it reports false exactly once, leaves sdkAvailable false and then refuses loginWithOneKey by
 * throwing OneKeyNotAvailableException.
 */
package com.dortemex.login_core.login.onekey

import android.os.Looper
import com.dortemex.login_core.throwable.LoginException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Off a carrier network the number check fails, so one-key login is reported unsupported and refused. */
@RunWith(RobolectricTestRunner::class)
class AuthOneKeyCallTest {

    @Test
    fun oneKeyLoginIsRefusedWhenTheEnvironmentCheckFails() {
        val reported = mutableListOf<Boolean>()
        AuthOneKeyCall.authInit(RuntimeEnvironment.getApplication(), "secret", null) { reported += it }
        // authInit reports through the main looper, so the queue is drained before the reported
        // list is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false), reported)
        assertFalse(AuthOneKeyCall.sdkAvailable)
        val refused = assertThrows(LoginException.OneKeyNotAvailableException::class.java) {
            AuthOneKeyCall.loginWithOneKey({ }) { }
        }
        // The refusal message carries the result code, which is matched as it stands.
        assertTrue(refused.message!!.contains("600008"))
    }
}
