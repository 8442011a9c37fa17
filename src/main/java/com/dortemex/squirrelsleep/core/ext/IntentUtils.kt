/*
 * Builds and fires Android intents that open the dialer, system settings screens, a share chooser,
 * a browser and phone-vendor security or auto-start screens. Vendor screens are reached through
 * startComponent, which names an exact activity class, or launchApp, which asks the package
 * manager for a package's launch intent. openAutoStartSettings picks one vendor opener from the
 * Build.BRAND checks. The dialer and settings methods switch to the application context and add
 * FLAG_ACTIVITY_NEW_TASK, since an activity started from a non-Activity context needs a new task.
 */
package com.dortemex.squirrelsleep.core.ext

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import kotlin.text.startsWith

/**
 * Intent工具类
 */
object IntentUtils {
    /**
     * 跳转拨号
     * @param number 要拨打的电话号码
     */
    fun dialNumber(context: Context, number: String) {
        val ctx = context.applicationContext
        // The number goes into a tel: URI as given, and ACTION_DIAL only fills in the dialer, so
        // the user still has to press call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${number}"))
        // Needed because the application context has no task of its own for the dialer to join.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    // 用url跳转拨号
    fun dialUrl(context: Context, url: String) {
        val ctx = context.applicationContext
        // Unlike dialNumber, the caller supplies the whole URI with its scheme, for example
        // "tel:123".
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    // 打开app应用的首页
    fun createLauncherIntent(
        context: Context,
        pkgName: String,
        launcherActivity: String
    ): Intent =
        Intent(
            Intent.ACTION_MAIN
        )
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(
                pkgName,
                launcherActivity
            )
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * Starts one exact activity by package and class name, and throws if it cannot be resolved or
     * started; the vendor openers' catch blocks rely on that throw to try their next choice.
     */
    private fun startComponent(context: Context, packageName: String, componentName: String) {
        val intent = Intent()
        intent.component = ComponentName(packageName, componentName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun launchApp(context: Context, packageName: String) {
        // getLaunchIntentForPackage returns the package's launcher intent, or null when the
        // package is missing or has no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        context.startActivity(intent)
    }

    /**
     * Tries the startup list screen first, then the boot-start screen in the same package only if
     * the first start threw; an exception from the second attempt is not caught here.
     */
    fun openHuaweiStartupManager(context: Context) {
        try {
            //华为手机
            startComponent(
                context,
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
            )
        } catch (t: Throwable) {
            startComponent(
                context,
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"
            )
        }
    }

    fun openLetvAutoBoot(context: Context) {
        //乐视手机
        startComponent(
            context,
            "com.letv.android.letvsafe",
            "com.letv.android.letvsafe.AutobootManageActivity"
        )
    }

    fun openMeizuSafe(context: Context) {
        //魅族手机
        launchApp(context, "com.meizu.safe")
    }

    /**
     * Three package names are tried in order, and each fallback runs only when the launch before
     * it threw; the last one's exception reaches the caller.
     */
    fun openOppoSafeCenter(context: Context) {
        try {
            //oppo手机
            launchApp(context, "com.coloros.phonemanager")
        } catch (t: Throwable) {
            try {
                launchApp(context, "com.oppo.safe")
            } catch (t2: Throwable) {
                launchApp(context, "com.coloros.safecenter")
            }
        }
    }

    /**
     * Tries the package ending in sm_cn first and falls back to the plain sm package only if that
     * launch throws.
     */
    fun openSamsungSmartManager(context: Context) {
        try {
            //三星
            launchApp(context, "com.samsung.android.sm_cn")
        } catch (t: Throwable) {
            launchApp(context, "com.samsung.android.sm")
        }
    }

    /**
     * None of the eight brand prefixes is a prefix of another, so at most one branch matches. For
     * example, BRAND "HUAWEI" opens the Huawei startup manager, while a brand that matches none of
     * them does nothing.
     */
    fun openAutoStartSettings(context: Context) {
        if (isHuawei)
            openHuaweiStartupManager(context)
        else if (isXiaomi)
            openXiaomiAutoStart(context)
        else if (isOppo)
            openOppoSafeCenter(context)
        else if (isVivo)
            openVivoSecurity(context)
        else if (isLetv)
            openLetvAutoBoot(context)
        else if (isMeizu)
            openMeizuSafe(context)
        else if (isSamsung)
            openSamsungSmartManager(context)
        else if (isSmartisan)
            openSmartisanSecurity(context)
    }

    fun openSmartisanSecurity(context: Context) {
        //smartisan
        launchApp(context, "com.smartisanos.security")
    }

    fun openVivoSecurity(context: Context) {
        //vivo手机
        launchApp(context, "com.iqoo.secure")
    }

    /**
     * Opens the auto-start list directly by class name, and unlike the Huawei and Oppo openers it
     * has no fallback.
     */
    fun openXiaomiAutoStart(context: Context) {
        //小米手机：自启动管理
        startComponent(
            context,
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity"
        )
    }

    //判断手机品牌
    val isHuawei: Boolean get() = Build.BRAND?.startsWith("huawei", true) ?: false
    /**
     * Build.BRAND is read again on each access. ?. with ?: false turns a null brand into false,
     * and startsWith(..., true) ignores case, so "Letv" and "LETV" both match.
     */
    val isLetv: Boolean get() = Build.BRAND?.startsWith("letv", true) ?: false
    val isMeizu: Boolean get() = Build.BRAND?.startsWith("meizu", true) ?: false
    val isOppo: Boolean get() = Build.BRAND?.startsWith("oppo", true) ?: false
    val isSamsung: Boolean get() = Build.BRAND?.startsWith("samsung", true) ?: false
    val isSmartisan: Boolean get() = Build.BRAND?.startsWith("smartisan", true) ?: false
    val isVivo: Boolean get() = Build.BRAND?.startsWith("vivo", true) ?: false
    val isXiaomi: Boolean get() = Build.BRAND?.startsWith("xiaomi", true) ?: false

    // 打开手机相关信息
    fun openDeviceInfo(context: Context) {
        val ctx = context.applicationContext
        // setFlags replaces any flags already on the intent, which leaves only
        // FLAG_ACTIVITY_NEW_TASK.
        val i = Intent(Settings.ACTION_DEVICE_INFO_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(i)
    }

    // 打开定位界面
    fun openLocationSettings(context: Context) {
        val ctx = context.applicationContext
        val i = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(i)
    }

    // 打开设置
    fun openSettings(context: Context) {
        val ctx = context.applicationContext
        val i = Intent(Settings.ACTION_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(i)
    }

    // 打开wifi
    fun openWifiSettings(context: Context) {
        val ctx = context.applicationContext
        val i = Intent(Settings.ACTION_WIFI_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(i)
    }

    //打开Share
    fun shareText(context: Context, content: String) {
        var shareIntent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.setType("text/plain")
        shareIntent.putExtra(Intent.EXTRA_TEXT, content)
        // createChooser wraps the send intent so the system shows an app picker titled "share"
        // rather than using a default app. The wrapper replaces shareIntent, which is why it is a
        // var.
        shareIntent = Intent.createChooser(shareIntent, "share")
        // No FLAG_ACTIVITY_NEW_TASK is added here, so this start expects an Activity context.
        context.startActivity(shareIntent)
    }

    //打开浏览器
    fun openUrl(context: Context, url: String) {
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(url))
        // No FLAG_ACTIVITY_NEW_TASK is set, so this also expects an Activity context, and it
        // throws ActivityNotFoundException when no app can view the URL.
        context.startActivity(intent)
    }
}
