/*
 * Carries everything a login strategy needs: its type, a coroutine scope, product and platform
 * data, the calling activity and optional phone credentials.
 */
package com.dortemex.login_core.login.core

import android.app.Activity
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import kotlinx.coroutines.CoroutineScope

data class LoginContext(
    val loginType: LoginType,
    val coroutineScope: CoroutineScope,
    val productId: String,
    val platformInfoValue: PlatformInfo,
    val activityContext: Activity,
    val phone: String? = null,
    val checkCode: String? = null
)
