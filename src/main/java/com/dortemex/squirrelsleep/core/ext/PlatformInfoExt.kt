/*
 * Builds the PlatformInfo description of the app and device, and keeps one copy in the top-level
 * cachedInfo. With cache = true it builds a fresh object from app, channel, device, screen and OS
 * values, with no androidId, oaid or imei, and stores it as cachedInfo only if none exists yet.
 * With cache = false it creates cachedInfo on first use, including those identifiers. On later
 * calls it fills whichever of androidId, imei, operators and oaid are still null, then hands back
 * a clone. Both paths read markId from the persisted uuid below.
 */
package com.dortemex.squirrelsleep.core.ext

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dortemex.squirrelsleep.core.config.GlobalConfig
import com.dortemex.squirrelsleep.core.datasource.UserProfile
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import java.util.UUID

// 缓存平台信息
var cachedInfo: PlatformInfo? = null

/**
 * The cache flag picks the branch. True returns the newly built object itself, which is the same
 * instance now held in cachedInfo when the cache was empty. False returns a clone of cachedInfo,
 * or an empty PlatformInfo. context is used only for the READ_PHONE_STATE check in the false
 * branch.
 */
fun buildPlatformInfo(context: Context?, cache: Boolean = false): PlatformInfo {
    return if (cache) {
        // If any getter throws, getOrElse builds the same fields once more without a guard, so an
        // exception raised there reaches the caller.
        return runCatching {
            PlatformInfo().also {
                it.markId = uuid
                // 渠道id
                it.channelId = ChannelIdExt.channelId
                it.productId = ChannelIdExt.currentChannelId
                // 应用名称
                it.appName = AppUtils.getAppName()
                // Keeps the text from the last dot, dot included: "com.example.app" gives ".app".
                // A name with no dot makes lastIndexOf return -1, and substring throws.
                it.baseType = AppUtils.getAppPackageName().let { name -> name.substring(name.lastIndexOf(".")) }
                // 软件版本
                it.version = GlobalConfig.SDK_VERSION_NAME
                // 包名
                it.packageName = AppUtils.getAppPackageName()

                it.phoneBrand = DeviceUtils.getManufacturer()
                it.phoneModel = DeviceUtils.getModel()
                it.operators = PhoneUtils.getSimOperatorName()

                it.screenWidth = ScreenUtils.getScreenWidth()
                it.screenHeight = ScreenUtils.getScreenHeight()

                // 系统版本
                it.systemVersion = Build.VERSION.RELEASE.toString()
                // installSource and readAgreement are fixed at 100 and 0 in every branch.
                it.installSource = 100
                it.readAgreement = 0;
            }
        }.getOrElse {
            // 失败时再构建一次
            PlatformInfo().also {
                it.markId = uuid
                // 渠道id
                it.channelId = ChannelIdExt.channelId
                it.productId = ChannelIdExt.currentChannelId
                // 应用名称
                it.appName = AppUtils.getAppName()
                it.baseType = AppUtils.getAppPackageName().let { name -> name.substring(name.lastIndexOf(".")) }
                // 软件版本
                it.version = GlobalConfig.SDK_VERSION_NAME
                // 包名
                it.packageName = AppUtils.getAppPackageName()

                it.phoneBrand = DeviceUtils.getManufacturer()
                it.phoneModel = DeviceUtils.getModel()
                it.operators = PhoneUtils.getSimOperatorName()

                it.screenWidth = ScreenUtils.getScreenWidth()
                it.screenHeight = ScreenUtils.getScreenHeight()

                // 系统版本
                it.systemVersion = Build.VERSION.RELEASE.toString()
                it.installSource = 100
                it.readAgreement = 0
            }
        }.also {
            // Only the first result is cached; a later cache = true call builds a new object but
            // leaves the earlier cachedInfo in place.
            if (null == cachedInfo) {
                cachedInfo = it
            }
        }
    } else {
        // Exceptions in this block are swallowed by getOrNull, and the clone below is taken from
        // whatever reached cachedInfo before the failure.
        return runCatching {
            if (null == cachedInfo) {
                cachedInfo = PlatformInfo().also {
                    // uuid
                    it.markId = uuid
                    // android id
                    it.androidId = DeviceUtils.getAndroidID()
                    // oaid
                    it.oaid = UserProfile.getOaId()
                    // imei
                    it.imei = runCatching {
                        // The IMEI is requested only with a non-null context and a granted
                        // READ_PHONE_STATE permission; a denied permission, a null context or a
                        // thrown exception all leave imei null.
                        if (context != null) when {
                            ContextCompat.checkSelfPermission(
                                context!!, Manifest.permission.READ_PHONE_STATE
                            ) == PackageManager.PERMISSION_GRANTED -> {
                                PhoneUtils.getIMEI()
                            }
                            else -> {
                                null
                            }
                        } else {
                            null
                        }
                    }.getOrNull()

                    // 渠道id
                    it.channelId = ChannelIdExt.channelId
                    it.productId = ChannelIdExt.currentChannelId

                    // 应用名称
                    it.appName = AppUtils.getAppName()
                    it.baseType = AppUtils.getAppPackageName().let { name -> name.substring(name.lastIndexOf(".")) }
                    // 软件版本
                    it.version = GlobalConfig.SDK_VERSION_NAME
                    // 包名
                    it.packageName = AppUtils.getAppPackageName()

                    // 手机厂商品牌
                    it.phoneBrand = DeviceUtils.getManufacturer()
                    // 手机型号
                    it.phoneModel = DeviceUtils.getModel()
                    // 运营商
                    it.operators = PhoneUtils.getSimOperatorName()
                    // 设备分辨率 宽
                    it.screenWidth = ScreenUtils.getScreenWidth()
                    // 设备分辨率 高
                    it.screenHeight = ScreenUtils.getScreenHeight()
                    // 系统版本
                    it.systemVersion = Build.VERSION.RELEASE.toString()
                    it.installSource = 100
                    it.readAgreement = 0
                }
            } else {
                // 补全缓存中缺失的字段
                cachedInfo?.run {
                    // Only null fields are refilled, so a value found once is kept; this lets an
                    // entry first built with cache = true gain its identifiers on a later cache =
                    // false call.
                    if (null == androidId) {
                        androidId = DeviceUtils.getAndroidID()
                    }
                    if (null == imei) {
                        imei = kotlin.runCatching {
                            if (context != null) when {
                                ContextCompat.checkSelfPermission(
                                    context!!, Manifest.permission.READ_PHONE_STATE
                                ) == PackageManager.PERMISSION_GRANTED -> {
                                    PhoneUtils.getIMEI()
                                }
                                else -> {
                                    null
                                }
                            } else {
                                null
                            }
                        }.getOrNull()
                    }
                    if (operators == null) {
                        operators = PhoneUtils.getSimOperatorName()
                    }
                    if (oaid == null) {
                        oaid = UserProfile.getOaId()
                    }
                }
            }
        }.getOrNull().run {
            // The receiver of run is ignored: the result is always cachedInfo.clone(), or a blank
            // PlatformInfo when the cache is still null.
            return@run cachedInfo?.clone() ?: PlatformInfo()
        }
    }
}

/**
 * Read through MMKVStringReadDelegate under the key "_UUID__", with a lambda that produces a new
 * random UUID string.
 */
val uuid: String by MMKVStringReadDelegate("_UUID__") { UUID.randomUUID().toString() }
