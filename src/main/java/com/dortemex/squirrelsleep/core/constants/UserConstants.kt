/*
 * Holds the app's persisted user state as delegated properties of one singleton, each with its own
 * preference key: the logged-in user data, which also exposes state and shared flows, an oaid
 * flag, a pre-login type that defaults to 0, and pre-login user data.
 */
package com.dortemex.squirrelsleep.core.constants

import com.dortemex.squirrelsleep.core.ext.MMKVBooleanRemoveDelegate
import com.dortemex.squirrelsleep.core.ext.MMKVIntDelegate

object UserConstants {
    private val userDataDelegate =
        UserDataDelegate("__user_Data_")
    var userData by userDataDelegate
    val userDataFlow = userDataDelegate.stateFlow
    val userDataSharedFlow = userDataDelegate.sharedFlow

    private val oaidDelegate =
        MMKVBooleanRemoveDelegate("__oaid_", false)
    var userOaid by oaidDelegate

    private val preLoginTypeDelegate = MMKVIntDelegate("_pre_login_type__", 0)
    var preLoginType by preLoginTypeDelegate

    private val preLoginInfoDelegate = PreLoginUserDataDelegate("_pre_user_Data_")
    var preLoginInfo by preLoginInfoDelegate
}
