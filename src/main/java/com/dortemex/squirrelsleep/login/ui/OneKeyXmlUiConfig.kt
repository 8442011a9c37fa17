/*
 * Sets up the one-key login authorization page of the gateway auth SDK around a custom XML layout
 * and sends its button clicks to an activity-scoped LoginViewModel. configure() installs a click
 * listener for SDK callback codes, clears earlier registrations, registers the layout with its
 * button bindings, and then applies page styling and privacy-dialog options. Each login button
 * goes through a start method that first asks the SDK whether the privacy checkbox is ticked and
 * shows a toast instead of proceeding when it is not. SDK callbacks whose log messages describe
 * back actions close the host activity.
 */
package com.dortemex.squirrelsleep.login.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.login_core.login.onekey.config.BaseUIConfig
import com.dortemex.squirrelsleep.core.ext.BaseUrlDelegate
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.ext.showPlainToast
import com.dortemex.squirrelsleep.login.R
import com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import org.json.JSONException
import org.json.JSONObject

class OneKeyXmlUiConfig(activity: ComponentActivity) : BaseUIConfig(activity) {

    /**
     * Tag passed to every LogUtils call in onUiClick.
     */
    private val logTag = "CustomXmlConfig"
    /**
     * Read through BaseUrlDelegate and joined directly to relative agreement paths in configure,
     * so the value must already end with the path separator for the URLs to be well formed.
     */
    val uplPathPrefix: String by BaseUrlDelegate
    /**
     * The viewModels delegate is lazy, so nothing is created here; the first read through
     * loginViewModel obtains the instance from the activity's ViewModel store, shared with
     * anything else in that activity asking for LoginViewModel.
     */
    private val loginViewModelLazy = mActivity.viewModels<LoginViewModel>()

    /**
     * The checkbox state is queried from the SDK at click time rather than cached. If it is
     * unticked, the method shows a toast and returns before any view model call.
     */
    fun startAuthLogin() {
        if (!authHelper.queryCheckBoxIsChecked()) {
            val toastTip = StringUtils.getString(R.string.please_read_and_agree_content)
            mActivity.showPlainToast(toastTip)
            return
        }
        loginViewModel.loginWithAliAuth(mActivity)
    }

    /**
     * Uses the same checkbox gate as startAuthLogin and then hands off to showLoginNotSupported
     * rather than to a login call.
     */
    fun startPhoneLogin() {
        if (!authHelper.queryCheckBoxIsChecked()) {
            val toastTip = StringUtils.getString(R.string.please_read_and_agree_content)
            mActivity.showPlainToast(toastTip)
            return
        }
        loginViewModel.showLoginNotSupported(mActivity)
    }

    /**
     * Uses the same checkbox gate and then starts the WeChat login through the view model.
     */
    fun startOtherLogin() {
        if (!authHelper.queryCheckBoxIsChecked()) {
            val toastTip = StringUtils.getString(R.string.please_read_and_agree_content)
            mActivity.showPlainToast(toastTip)
            return
        }
        loginViewModel.loginWithWeChat(mActivity)
    }

    /**
     * Receives every SDK click event registered in configure. Only the code and tag are read;
     * context is ignored.
     */
    private fun onUiClick(code: String?, context: Context?, tag: String?) {
        // A null or empty tag, or a tag that is not valid JSON, gives an empty object,
        // so optBoolean and optString fall back to their defaults instead of throwing.
        val tagObj = try {
            if (!TextUtils.isEmpty(tag)) JSONObject(tag) else JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        // A null code or any code not listed falls to the else branch and returns without logging
        // or side effects.
        when (code) {
            "700000" -> {
                LogUtils.i(logTag, "点击了授权页默认返回按钮")
                // Finishing the host activity closes the login flow on the default back button;
                // the other back-related branches below do the same.
                mActivity.finish()
            }
            "700001" -> LogUtils.i(logTag, "点击了授权页默认切换其他登录方式")
            "700002" -> tagObj!!.optBoolean("isChecked")
            "700003" ->
                LogUtils.i(logTag, "checkbox状态变为" + tagObj!!.optBoolean("isChecked"))
            "700004" ->
                LogUtils.i(logTag, "点击协议，name: " + tagObj!!.optString("name") +
                        ", url: " + tagObj.optString("url"))
            "700010" -> {
                LogUtils.i(
                    logTag,
                    "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制"
                )
                mActivity.finish()
            }
            "700011" -> {
                LogUtils.i(
                    logTag,
                    "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制"
                )
                mActivity.finish()
            }
            else -> return
        }
    }

    /**
     * Each read goes through the lazy delegate, so the first read creates the view model and later
     * reads return that same instance.
     */
    private val loginViewModel: LoginViewModel
        get() {
            return loginViewModelLazy.value
        }

    /**
     * Steps run in a fixed order: register the click listener, clear old XML and view configs, add
     * the new layout config, then set the UI config. Calling this more than once still leaves a
     * single registered layout because of the removals.
     */
    override fun configure() {
        // 授权页点击事件监听
        authHelper.setUIClickListener { code, context, tag ->
            onUiClick(code, context, tag)
        }
        // All four register lists are cleared first so that configs left from an earlier configure
        // call on the same helper are not added on top of the new one.
        authHelper.removeAuthRegisterXmlConfig()
        authHelper.removeAuthRegisterViewConfig()
        authHelper.removePrivacyAuthRegisterViewConfig()
        authHelper.removePrivacyRegisterXmlConfig()
        // The layout is inflated by the SDK, and onViewCreated is the point where its views exist,
        // so the click bindings must be made there and not earlier.
        val config = AuthRegisterXmlConfig.Builder()
            .setLayout(R.layout.layout_one_key_login, object : AbstractPnsViewDelegate() {
                override fun onViewCreated(view: View) {
                    // Method references bind each view to a private handler on this config. Only
                    // the close and quit handlers skip the checkbox gate.
                    findViewById(R.id.iv_close).setOnClickListener(this@OneKeyXmlUiConfig::onCloseClick)
                    findViewById(R.id.btn_third_login).setOnClickListener(this@OneKeyXmlUiConfig::onThirdLoginClick)
                    findViewById(R.id.btn_phone_login).setOnClickListener(this@OneKeyXmlUiConfig::onPhoneLoginClick)
                    findViewById(R.id.btn_quit_login).setOnClickListener(this@OneKeyXmlUiConfig::onQuitLoginClick)
                    findViewById(R.id.btn_auth_login).setOnClickListener(this@OneKeyXmlUiConfig::onAuthLoginClick)
                }
            })
            .build()
        // Takes effect together with setAuthUIConfig below; the custom buttons sit on the SDK page
        // whose native logo, slogan, nav bar and account switch are hidden there.
        authHelper.addAuthRegisterXmlConfig(config)

        // Agreement URLs are built as prefix + relative path + channel id + ".html"; for example,
        // channel id "abc" gives prefix + "api/agreement/user/abc.html". Because the checkbox
        // starts unticked, the start methods refuse to proceed until the user ticks it.
        // Orientation is SCREEN_ORIENTATION_BEHIND only when SDK_INT equals O exactly, and sensor
        // portrait on every other version.
        authHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
            .setAppPrivacyOne("《用户协议》", uplPathPrefix + "api/agreement/user/" + ChannelIdExt.channelId + ".html")   // 设置隐私条款1名称和URL
            .setAppPrivacyTwo("《隐私协议》", uplPathPrefix + "api/agreement/private/" + ChannelIdExt.channelId + ".html")   // 设置隐私条款2名称和URL
            .setPrivacyConectTexts(arrayOf("以及", ""))   // 设置隐私协议栏自定义关联词
            .setAppPrivacyColor(Color.WHITE, Color.parseColor("#4A70F5"))  // 授权页隐私条款基础文字颜色;协议文字颜色
            .setPrivacyOffsetY_B(23 + 4)  // 协议文字相对于底部的偏移
            .setProtocolGravity(Gravity.START)  // 协议文字靠起始边对齐
            .setPrivacyTextSize(12)  // 授权页隐私条款基础文字大小
            .setPrivacyMargin(47)  // 隐私条款距左边距离
            .setUncheckedImgDrawable(mActivity.getDrawable(R.drawable.ic_checkbox_unchecked))  // 未选中checkbox的图片
            .setCheckedImgDrawable(mActivity.getDrawable(R.drawable.ic_checkbox_checked))  // 选中checkbox的图片
            .setCheckBoxWidth(12)   // 复选框宽度
            .setCheckBoxHeight(12)  // 复选框高度
            .setNavHidden(true)     // 头部导航栏是否隐藏
            .setLogoHidden(true)   // logo是否隐藏
            .setSloganHidden(true)  // 隐藏原生授权页的标语
            .setSwitchAccHidden(true)   // 隐藏切换账号
            .setLightColor(false)  // 状态栏字体颜色
            .setStatusBarHidden(false)   // 设置状态栏是否隐藏

            .setWebNavColor(mActivity.resources.getColor(R.color.login_status_bar_color))  // 协议页导航栏backgroundColor
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)  // 状态栏 UI 标志
            .setWebViewStatusBarColor(mActivity.resources.getColor(R.color.login_status_bar_color)) // 协议页状态栏颜色
            .setStatusBarColor(mActivity.resources.getColor(R.color.login_status_bar_color)) // 授权页状态栏颜色
            .setWebNavTextSizeDp(20)   //协议页标题字体大小

            .setLogBtnTextSizeDp(16)    // 设置登录按钮字体大小
            .setLogBtnBackgroundPath("login_btn_bg")      // 登录按钮背景
            .setLogBtnText("本机号码一键登录")              // 设置登录按钮文字内容
            .setLogBtnWidth(300)                        // 设置登录按钮宽度
            .setLogBtnHeight(40)                        // 设置登录按钮高度
            .setLogBtnOffsetY_B(248)      // 登录按钮距离底部高度
            .setNumberSizeDp(20)                       // 设置电话号码字体大小
            .setNumFieldOffsetY_B(327)   // 电话号码距离底部高度

            .setNumberColor(Color.WHITE)                // 设置电话号码字体颜色
            .setVendorPrivacyPrefix("《")               // 设置自定义运营商协议名称前缀
            .setVendorPrivacySuffix("》")               // 设置自定义运营商协议名称后缀
            .setScreenOrientation(if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)

            // 显示复选框
            .setCheckboxHidden(false)
            // 复选框默认不勾选
            .setPrivacyState(false)
            // 显示协议弹窗
            .setPrivacyAlertIsNeedShow(true)
            // 协议弹窗确认后自动登录
            .setPrivacyAlertIsNeedAutoLogin(true)
            // 设置是否显示协议蒙层
            .setPrivacyAlertMaskIsNeedShow(true)
            // 协议弹窗对齐方式
            .setPrivacyAlertAlignment(Gravity.CENTER)
            // 协议弹窗背景
            .setPrivacyAlertBackgroundColor(Color.parseColor("#191E31"))
            // 协议弹窗宽度
            .setPrivacyAlertWidth(264)
            // 协议弹窗高度
            .setPrivacyAlertHeight(218)
            // 协议弹窗圆角设置
            .setPrivacyAlertCornerRadiusArray(intArrayOf(20, 20, 20, 20))
            // 协议弹窗内容文本大小
            .setPrivacyAlertContentTextSize(0)
            // 协议弹窗标题文本
            .setPrivacyAlertTitleContent("")
            // 协议弹窗按钮水平边距
            .setPrivacyAlertBtnHorizontalMargin(0)
            // 协议弹窗按钮竖直边距
            .setPrivacyAlertBtnVerticalMargin(0)
            // 协议弹窗按钮文字
            .setPrivacyAlertBtnContent("同意并登录")
            // 协议弹窗内容文本水平居中方式
            .setPrivacyAlertContentAlignment(Gravity.CENTER)
            // 协议弹窗内容文本距离左右两边距离
            .setPrivacyAlertContentHorizontalMargin(10)
            // 协议弹窗内容文本距离上下两边距离
            .setPrivacyAlertContentVerticalMargin(10)
            // 运营商协议文字颜色
            .setPrivacyOperatorColor(Color.parseColor("#4A70F5"))
            // 协议弹窗按钮文本颜色
            .setPrivacyAlertBtnTextColor(Color.WHITE)
            // 协议弹窗按钮宽度
            .setPrivacyAlertBtnWidth(230)
            // 协议弹窗按钮高度
            .setPrivacyAlertBtnHeigth(41)
            // 协议弹窗蒙层透明度
            .setPrivacyAlertMaskAlpha(0.5f)
            // 协议弹窗透明度
            .setPrivacyAlertAlpha(1.0f)
            // 协议弹窗基础文字开头字段自定义名字
            .setPrivacyAlertBefore("")
            // 协议弹窗基础文字结尾字段自定义名字
            .setPrivacyAlertEnd("")
            // 协议弹窗内容文字距离左右两边的edgeinsets
            .setPrivacyAlertContentHorizontalMargin(24)
            // 协议弹窗基础文字颜色
            .setPrivacyAlertContentBaseColor(Color.parseColor("#D4D8E5"))
            // 协议弹窗运营商协议文字颜色
            .setPrivacyAlertOperatorColor(Color.parseColor("#4A70F5"))
            // 协议弹窗协议一颜色
            .setPrivacyAlertOneColor(Color.parseColor("#4A70F5"))
            // 协议弹窗协议二颜色
            .setPrivacyAlertTwoColor(Color.parseColor("#4A70F5"))
            // 协议弹窗登录按钮纵向偏移
            .setPrivacyAlertBtnOffsetY(105)
            // 协议弹窗登录按钮背景
            .setPrivacyAlertBtnBackgroundImgPath("login_btn_bg")
            // 协议弹窗登录按钮文本颜色path
            .setPrivacyAlertBtnTextColorPath("privacy_alert_btn_color")
            .create()
        )
    }

    /**
     * Finishes the host activity directly, with no checkbox check and no SDK call.
     */
    private fun onCloseClick(view: View) {
        mActivity.finish()
    }

    /**
     * Delegates to the gated third-party login path.
     */
    private fun onThirdLoginClick(view: View) {
        startOtherLogin()
    }

    /**
     * Delegates to the gated phone login path.
     */
    private fun onPhoneLoginClick(view: View) {
        startPhoneLogin()
    }

    /**
     * Asks the SDK helper to quit its login page instead of finishing the activity as the close
     * button does.
     */
    private fun onQuitLoginClick(view: View) {
        authHelper.quitLoginPage()
    }

    /**
     * Delegates to the gated one-key login path, which calls loginWithAliAuth only when the
     * checkbox is ticked.
     */
    private fun onAuthLoginClick(view: View) {
        startAuthLogin()
    }
}
