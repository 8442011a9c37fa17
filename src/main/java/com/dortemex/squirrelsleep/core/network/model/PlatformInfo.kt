/*
 * Mutable holder of app, device and install details; every field is nullable and stays null until
 * assigned. clone returns a field-by-field copy, so the copy can be changed without touching the
 * source.
 */
package com.dortemex.squirrelsleep.core.network.model

class PlatformInfo: Cloneable {

    /**
     * super.clone copies each field reference; the fields are String, Long or Int, whose values
     * cannot change, so the copy is independent.
     */
    public override fun clone(): PlatformInfo {
        return try {
            super.clone() as PlatformInfo
        } catch (e: CloneNotSupportedException) {
            // The class implements Cloneable, so this branch cannot run; AssertionError marks it
            // as impossible.
            throw AssertionError()
        }
    }
    // 版本号
    var version: String? = null;

    // 渠道ID
    var channelId: Long? = null;

    // 包名
    var packageName: String? = null;

    // 基线型号
    var baseType: String? = null;

    // 应用名称
    var appName: String? = null;

    // 手机型号
    var phoneModel: String? = null;

    // 手机品牌
    var phoneBrand: String? = null;

    // 系统版本
    var systemVersion: String? = null;

    // 产品ID
    var productId: Long? = null;

    // 版本名
    var versionName: String? = null;

    // 屏幕宽度
    var screenWidth: Int? = null;

    // 屏幕高度
    var screenHeight: Int? = null;

    // 运营商
    var operators: String? = null;

    // 是否阅读协议
    var readAgreement: Int? = null;

    // 安装来源
    var installSource: Long? = null;

    /**
     * The identifier fields below are nullable like the rest and are null until something assigns
     * them.
     */
    var imei: String? = null;

    var oaid: String? = null;

    var markId: String? = null;

    var androidId: String? = null;
}
