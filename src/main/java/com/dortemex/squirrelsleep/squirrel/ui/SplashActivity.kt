/*
 * Shows the splash screen and holds entry to the home page until privacy consent. onCreate starts
 * the view model and listens to its agreementFlow, navigating to /home/main once it emits true. It
 * then copies the splash image from assets into internal storage when needed and draws it
 * full-screen as the window background. Each onResume schedules showAgreePrivacyDialog. That
 * method either calls onSplashAgreementPrivacyInit straight away for a stored consent or shows a
 * two-step agreement dialog whose accept buttons store consent and report it. The activity
 * finishes itself whenever it stops.
 */
package com.dortemex.squirrelsleep.squirrel.ui

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.dortemex.squirrelsleep.base.common.CommonWebViewDialogFragment
import com.dortemex.squirrelsleep.base.common.OneTitleOneMessageOneButtonOneInconspicuousDF
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.MMKVBooleanDelegate
import com.dortemex.squirrelsleep.core.ext.VMScope
import com.dortemex.squirrelsleep.core.ext.buildSpan
import com.dortemex.squirrelsleep.core.ext.buildPlatformInfo
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.copyAssetFile
import com.dortemex.squirrelsleep.core.ext.enableEdgeToEdge
import com.dortemex.squirrelsleep.core.ext.injectViewModels
import com.dortemex.squirrelsleep.core.router.Navigations
import com.dortemex.squirrelsleep.core.util.image.ImageServiceImpl
import com.dortemex.squirrelsleep.home.viewmodel.SplashViewModel
import com.dortemex.squirrelsleep.squirrel.R
import com.bralanor.basic_utils.MD5Util
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * 启动页
 */
@Route(path = "/splash/main")
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    /**
     * Filled by injectViewModels in onCreate under the scope name initConfig; because it is
     * lateinit, reading it before that call throws.
     */
    @VMScope(scopeName = "initConfig")
    lateinit var viewModel: SplashViewModel

    /**
     * 协议是否已开启
     */
    private var privacyOpened = false

    override fun getPageName() = "SplashActivity"

    /**
     * Consent flag read and written through MMKVBooleanDelegate under the given key, defaulting to
     * false; the accept buttons set it to true, and showAgreePrivacyDialog skips the dialogs when
     * it is true.
     */
    private var hasAgreePrivacy by MMKVBooleanDelegate("__HAD_AGREE_PRIVACY_", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, since viewModel is first read there.
        injectViewModels()
        viewModel.firstStart(buildPlatformInfo(this, true))
        // Only a true value navigates; false emissions are ignored, so the splash stays until the
        // flow emits true.
        collectFlow(this, viewModel.agreementFlow) { isAgree ->
            if (isAgree) {
                Navigations.navigate("/home/main")
            }
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        }
        // 设置背景页
        setupBackground()
    }

    /**
     * Set by setupBackground before applyFullscreenWindow runs; applyFullscreenWindow dereferences
     * it with !!, so that order must hold.
     */
    private var backgroundPath: String? = null

    private fun setupBackground() {
        setContentView(R.layout.activity_splash)
        val window: Window? = this.window
        val separator: String = File.separator
        backgroundPath = filesDir.toString() + separator + "background"
        val backgroundFile = File(backgroundPath!!)
        // The asset is first written to this temporary name, and the rename below happens only if
        // that file exists afterwards.
        val tempFile = File(filesDir.toString() + separator + "_tmp_background")
        // 检查背景图是否已存在且正确
        val isCorrectFile = backgroundFile.takeIf { it.exists() }
            ?.runCatching {
                // Compares the MD5 of the stored file with that of the bundled asset, so a stored
                // copy that differs from the asset is replaced.
                val backgroundMd5 = MD5Util.md5Bytes(readBytes())
                val assetMd5 = MD5Util.md5Bytes(assets.open("background_splash.jpeg").use { it.readBytes() })
                backgroundMd5 == assetMd5
            }?.getOrElse {
                false
            } ?: false
        // 如果文件不存在或MD5不匹配，需要重新复制
        if (!isCorrectFile) {
            // 复制背景页到临时文件
            copyAssetFile(this, "background_splash.jpeg", tempFile.absolutePath)
            // If the copy produced no temp file, any existing background file is left as it is and
            // used below.
            if (tempFile.exists()) {
                tempFile.renameTo(backgroundFile)
            }
        }
        // window is nullable here; without one, both the fullscreen setup and the background image
        // are skipped.
        if (window != null) {
            applyFullscreenWindow(window)
        }
    }

    fun onSplashEmpty() {
    }

    private fun showAgreementWebDialog(path: String, tag: String, title: String) {
        // Set before the web dialog opens and never reset; the accept buttons pass it to
        // onSplashAgreementPrivacyInit, which tells the view model whether any agreement link was
        // opened.
        privacyOpened = true
        // The URL is the relative path, then the channel id, then .html; for example,
        // api/agreement/user/ with channel id abc gives api/agreement/user/abc.html.
        val dialog = CommonWebViewDialogFragment.newInstance(
            path + ChannelIdExt.channelId + ".html",
            title
        )
        FragmentExt.showDialogFragment(dialog, supportFragmentManager, tag)
    }

    private fun applyFullscreenWindow(window: Window) {
        window.enableEdgeToEdge()
        // The insets controller is used only on Android 11 (API 30) and up when it is non-null;
        // older devices, or a null controller, fall back to FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && window.insetsController != null) {
            window.insetsController!!.hide(WindowInsets.Type.systemBars())
        } else {
            // The attributes are changed and then assigned back, because the window applies flag
            // changes when its attributes are set.
            val lp = window.attributes
            lp.flags =
                lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = lp
        }
        // Decodes the copied file with the screen's pixel count as the second argument, for
        // example 1080 × 2400 = 2,592,000; if the call returns null, the window falls back to the
        // splash_background color.
        val bitmap = ImageServiceImpl.decodeSampledFile(
            backgroundPath!!,
            ScreenUtils.getScreenHeight() * ScreenUtils.getScreenWidth(), true
        )
        bitmap?.let {
            window.setBackgroundDrawable(BitmapDrawable(resources, it))
        } ?: run {
            window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.splash_background)))
        }
    }


    private fun showAgreePrivacyDialog() {
        // 1、如果已经同意隐私协议，则不再提示
        // 2、如果隐私协议弹窗已在展示，则不重复展示
        // 3、如果隐私协议还未展示，则展示隐私协议
        if (hasAgreePrivacy) {
            // For a stored consent, the view model is notified without privacyOpened and no dialog
            // appears; this repeats on every resume.
            viewModel.onSplashAgreementPrivacyInit(buildPlatformInfo(this))
            return
        }
        // If either dialog is already shown under its tag, the method returns, so repeated resumes
        // do not stack another copy.
        if (supportFragmentManager.findFragmentByTag("onePrivacy") != null) {
            return
        }
        if (supportFragmentManager.findFragmentByTag("twoPrivacy") != null) {
            return
        }
        // Each segment pairs text with an optional click handler, and the handlers open the
        // matching agreement in a web dialog.
        val normalMessage = buildSpan(
            listOf(
                "感谢您信任并使用松鼠睡眠!\n请您仔细阅读并充分理解" to null,
                "《隐私政策》" to {
                    showAgreementWebDialog("api/agreement/private/", "private", "隐私政策")
                },
                "和" to null,
                "《用户协议》" to {
                    showAgreementWebDialog("api/agreement/user/", "user", "用户协议")
                },
                "。\n1、为了更好地向您提供睡眠监测、梦话记录、睡眠改善、助眠课程等服务，我们将根据您的授权向您收集和使用您的个人信息、睡眠信息、蓝牙权限等内容；\n2、为了基于您所在的位置向您推荐内容，我们可能会申请您的位置权限(包括获取粗略位置、获取精确位置)；\n3、为给您提供发布服务，我们可能会申请开启手机存储权限、摄像头权限、麦克风权限；\n4、为了信息推送和账号安全，我们可能会收集手机号或设备信息、日志信息，用于识别手机设备、运营商网络和本机手机号，进行手机认证，保证账号安全；\n5、为了帮助您发现更多好友，我们可能会申请通讯录权限；\n6、为了维护/改进我们的产品，为您提供更好的服务，我们可能会接入该服务的合作伙伴友盟+、火山SDK、快手联盟SDK、穿山甲广告SDK等读取您的设备信息(包含IMEI、IDFA、Android lD、设备MAC地址、IMSI、应用安装列表、通讯录等信息)用于监测广告投放，分析服务使用情况并优化产品功能，详细参考隐私条款中“第三方共享信息”条款部分；\n7、我们会努力采取各种安全技术保护您的个人信息，未经您同意，我们不会从第三方获取、共享或对外提供您的信息；\n8、您还可以访问、更正、删除您的个人信息，我们也将提供注销、投诉方式；更多内容详见" to null,
                "《用户协议》" to {
                    showAgreementWebDialog("api/agreement/user/", "user", "用户协议")
                },
                "、" to null,
                "《隐私政策》" to {
                    showAgreementWebDialog("api/agreement/private/", "private", "隐私政策")
                },
                "和" to null,
                "《儿童隐私政策》" to {
                    showAgreementWebDialog("api/agreement/underage/", "underage", "儿童隐私政策")
                },
                "，请您认真说读并充分理解，我们会不断完善技术和安全管理，保护您的个人信息。" to null,
            ),
            Color.parseColor("#2F7CF2"), false
        )
        val privateMessage = buildSpan(
            listOf(
                "我们非常重视您个人隐私的保护，承诺严格按照松鼠睡眠" to null,
                "《隐私政策》" to {
                    showAgreementWebDialog("api/agreement/private/", "private", "隐私政策")
                },
                "和" to null,
                "《用户协议》" to {
                    showAgreementWebDialog("api/agreement/user/", "user", "用户协议")
                },
                "保护您的信息，如果您不同意该政策，很遗憾我们将无法继续为您提供服务。" to null
            ),
            Color.parseColor("#2F7CF2"), false
        )
        // Shown only from the first dialog's decline button; its decline finishes the activity,
        // and neither dialog closes on back press or an outside tap.
        val twoDialog = OneTitleOneMessageOneButtonOneInconspicuousDF.newInstance(
            "用户协议与隐私政策提示",
            privateMessage,
            "同意并继续" to {
                // Consent is stored before the view model calls, so a later resume takes the
                // early-return branch instead of showing dialogs.
                hasAgreePrivacy = true
                viewModel.initSleepMonitor(this@SplashActivity)
                viewModel.onSplashAgreementPrivacyInit(buildPlatformInfo(this), privacyOpened)
            },
            "不同意并退出APP" to {
                finish()
            },
            backPressedCancel = false,
            isCanCloseClickOutside = false,
        )
        val oneDialog = OneTitleOneMessageOneButtonOneInconspicuousDF.newInstance(
            title = "温馨提示",
            message = normalMessage,
            btnName = "同意并继续" to {
                hasAgreePrivacy = true
                viewModel.initSleepMonitor(this@SplashActivity)
                viewModel.onSplashAgreementPrivacyInit(buildPlatformInfo(this), privacyOpened)
            },
            inconspicuous = "不同意并退出APP" to {
                // Declining here does not exit the app; it opens the second dialog as a final
                // prompt.
                twoDialog.show(supportFragmentManager, "twoPrivacy")
            },
            backPressedCancel = false,
            isCanCloseClickOutside = false,
        )
        // Shown under the onePrivacy tag, which is the same tag the duplicate check above looks
        // for.
        FragmentExt.showDialogFragment(oneDialog, supportFragmentManager, "onePrivacy")
    }

    override fun onResume() {
        super.onResume()
        // The 10 ms post defers the dialog until after the current resume work; result is null
        // only when there is no window or decor view.
        val result = window?.decorView?.postDelayed({
            showAgreePrivacyDialog()
        }, 10)
        // 无法通过 decorView 延迟执行时，直接在主线程展示
        if (result == null) {
            // Fallback when nothing could be posted; because onResume is on the main thread, the
            // block runs at once.
            runOnUiThread {
                showAgreePrivacyDialog()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Finishing on every stop, including after navigating home or going to the background,
        // keeps the splash out of the back stack.
        finish()
    }


}
