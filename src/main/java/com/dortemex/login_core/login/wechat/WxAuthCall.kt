/*
 * Holds the WeChat SDK handle and one shared callback that receives authorization results. init
 * creates and registers the API, records whether WeChat is installed, and registers a receiver
 * that refreshes both on the refresh broadcast. release undoes these steps. requestAuth either
 * reports "not installed" through the callback at once or sends an auth request to the SDK. init
 * must run before requestAuth and release.
 */
package com.dortemex.login_core.login.wechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.blankj.utilcode.util.LogUtils
import com.dortemex.login_core.login.core.LoginResultCode
import com.dortemex.login_core.login.core.ThirdAuthCodeResult
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信登陆
 */
object WxAuthCall {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var wxAPI: IWXAPI
    lateinit var wechatAppId: String
    /**
     * Starts true, so requestAuth called before init takes the send branch and touches the
     * uninitialized wxAPI.
     */
    private var wechatInstalled: Boolean = true

    /**
     * Only one callback exists at a time, and assigning a new one replaces the previous one. The
     * default does nothing.
     */
    var weChatLoginCallBack: (ThirdAuthCodeResult) -> Unit = {}

    private val wechatRefreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Re-registers the app id and re-reads the installed flag whenever the broadcast
            // arrives.
            wxAPI.registerApp(wechatAppId)
            wechatInstalled = wxAPI.isWXAppInstalled
        }
    }

    private fun registerReceiver(context: Context) {
        // Context.RECEIVER_NOT_EXPORTED and this registerReceiver overload need API 33, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.applicationContext.registerReceiver(
                wechatRefreshReceiver,
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.applicationContext.registerReceiver(
                wechatRefreshReceiver,
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
            )
        }
    }

    private fun unregisterReceiver(context: Context) {
        // Throws IllegalArgumentException if the receiver is not currently registered, so release
        // must follow init.
        context.applicationContext.unregisterReceiver(wechatRefreshReceiver)
    }

    fun requestAuth() {
        LogUtils.e("LoginSDK", "微信登录方法调用")
        if (!wechatInstalled) {
            // Reported synchronously, before requestAuth returns.
            weChatLoginCallBack.invoke(
                ThirdAuthCodeResult(
                    false,
                    "微信未安装",
                    LoginResultCode.WECHAT_USER_NOT_INSTALL_WECHAT
                )
            )
        } else {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "com_example_wechat_login"
            // Only the request is sent here; the result is never delivered from this method.
            wxAPI.sendReq(req)
        }
    }

    fun init(context: Context, wechatAppId: String) {
        this.wechatAppId = wechatAppId
        wxAPI = WXAPIFactory.createWXAPI(context, wechatAppId, true)
        wxAPI.registerApp(wechatAppId)
        wechatInstalled = wxAPI.isWXAppInstalled
        registerReceiver(context)
    }

    fun release(context: Context) {
        wechatAppId = ""
        wxAPI.unregisterApp()
        wxAPI.detach()
        // After release, requestAuth reports "not installed" instead of calling the detached API.
        wechatInstalled = false
        unregisterReceiver(context)
    }

}
