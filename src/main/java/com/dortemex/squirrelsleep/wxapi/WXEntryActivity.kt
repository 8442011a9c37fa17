/*
 * Receives the WeChat SDK's callbacks for login. Each new or repeated intent is handed to an API
 * built with WxAuthCall.wechatAppId, which calls back onReq or onResp on this activity. onResp
 * turns an auth response's error code into a LoginResultCode and passes a ThirdAuthCodeResult to
 * WxAuthCall.weChatLoginCallBack.
 */
package com.dortemex.squirrelsleep.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dortemex.login_core.login.core.LoginResultCode
import com.dortemex.login_core.login.core.ThirdAuthCodeResult
import com.dortemex.login_core.login.wechat.WxAuthCall
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信回调页：微信授权后以 包名.wxapi.WXEntryActivity 打开，把授权结果交给 WxAuthCall。
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleWechatIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see this one, not the launch
        // intent.
        setIntent(intent)
        handleWechatIntent(intent)
    }

    private fun handleWechatIntent(intent: Intent) {
        val api = WXAPIFactory.createWXAPI(this, WxAuthCall.wechatAppId, false)
        // A false result means the intent carried nothing for the SDK, so the activity closes at
        // once.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            // Any code not listed, such as a failed send, maps to WECHAT_UN_KNOW.
            val error = when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> LoginResultCode.SUCCESS
                BaseResp.ErrCode.ERR_USER_CANCEL -> LoginResultCode.WECHAT_USER_CANCEL
                BaseResp.ErrCode.ERR_AUTH_DENIED -> LoginResultCode.WECHAT_USER_REJECT
                else -> LoginResultCode.WECHAT_UN_KNOW
            }
            // On success this carries the auth code, otherwise the error text; a null field
            // becomes an empty string.
            val authCode = if (error == LoginResultCode.SUCCESS) resp.code.orEmpty() else resp.errStr.orEmpty()
            WxAuthCall.weChatLoginCallBack(ThirdAuthCodeResult(error == LoginResultCode.SUCCESS, authCode, error))
        }
        // Closes for every response, including those that are not auth responses.
        finish()
    }
}
