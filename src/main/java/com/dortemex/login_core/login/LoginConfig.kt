/*
 * Holds the login module's settings: WeChat and QQ app credentials, the server, agreement and
 * privacy URLs, the one-key secret, the Ali api name and id, and an optional UI config. The
 * constructor is private, so instances come from Builder, which mutates one held instance through
 * chained with-methods; build hands back that same instance, so later builder calls still change a
 * config already returned. The companion build runs a block against a fresh Builder. Every field
 * starts as an empty string or null, and the public setters can change any field after building.
 */
package com.dortemex.login_core.login

import com.dortemex.login_core.login.onekey.config.BaseUIConfig

/**
 * 该类用来配置登录模块的一些基础配置信息
 */
class LoginConfig private constructor(
    private var weChatAppId: String = "",
    private var qqAppId: String = "",
    private var qqAppKey: String = "",
    private var serverUrl: String = "",//后端服务地址
    private var userAgreementUrl: String = "",
    private var privacyPolicyUrl: String = "",
    // 一键登录需要的开发者密钥
    private var oneKeyAppSecretInfo: String = "",
    private var aliApiName: String = "",
    private var aliApiId: String = "",
    // UI 相关的配置
    private var uiConfig: BaseUIConfig? = null,
) {
    class Builder {

        /**
         * Starts with every default; after setConfig it points at the supplied object, so
         * subsequent with-calls edit that object in place.
         */
        private var mConfig: LoginConfig = LoginConfig()

        fun withWeChatAppId(str: String): Builder {
            mConfig.weChatAppId = str
            return this
        }

        fun withQqAppId(str: String): Builder {
            mConfig.qqAppId = str
            return this
        }

        fun withQqAppKey(str: String): Builder {
            mConfig.qqAppKey = str
            return this
        }

        fun withUserAgreementUrl(str: String): Builder {
            mConfig.userAgreementUrl = str
            return this
        }

        fun withPrivacyPolicyUrl(str: String): Builder {
            mConfig.privacyPolicyUrl = str
            return this
        }

        fun withOneKeyAppSecretInfo(str: String): Builder {
            mConfig.oneKeyAppSecretInfo = str
            return this
        }

        fun withAliApiName(str: String): Builder {
            mConfig.aliApiName = str
            return this
        }
        fun withAliApiId(str: String): Builder {
            mConfig.aliApiId = str
            return this
        }
        fun withServerUrl(str: String): Builder {
            mConfig.serverUrl = str
            return this
        }

        /**
         * Accepts only a non-null config; setting it back to null is possible only through
         * setUiConfig.
         */
        fun withUiConfig(uiConfig: BaseUIConfig): Builder {
            mConfig.uiConfig = uiConfig
            return this
        }

        /**
         * Returns the builder's own instance rather than a copy, so calling build twice yields the
         * same object.
         */
        fun build() : LoginConfig {
            return mConfig
        }

        fun getConfig(): LoginConfig {
            return mConfig
        }

        /**
         * Swaps the held instance without copying; the previous one is left as it was and is no
         * longer touched by this builder.
         */
        fun setConfig(config: LoginConfig) {
            mConfig = config
        }

    }

    fun getWeChatAppId(): String {
        return this.weChatAppId
    }

    fun getQqAppId(): String {
        return this.qqAppId
    }

    fun getQqAppKey(): String {
        return this.qqAppKey
    }

    fun getUserAgreementUrl(): String {
        return this.userAgreementUrl
    }

    fun getAliApiIdValue(): String {
        return this.aliApiId
    }    fun getAliApiName(): String {
        return this.aliApiName
    }
    fun getPrivacyPolicyUrl(): String {
        return this.privacyPolicyUrl
    }

    fun getOneKeyAppSecretInfo(): String {
        return this.oneKeyAppSecretInfo
    }

    /**
     * Stays null until withUiConfig or setUiConfig provides a value.
     */
    fun getUiConfig(): BaseUIConfig? {
        return this.uiConfig
    }

    fun getServerUrl(): String {
        return this.serverUrl
    }

    fun setWeChatAppId(weChatAppId: String) {
        this.weChatAppId = weChatAppId
    }

    fun setQqAppId(qqAppId: String) {
        this.qqAppId = qqAppId
    }

    fun setQqAppKey(qqAppKey: String) {
        this.qqAppKey = qqAppKey
    }

    fun setUserAgreementUrl(userAgreementUrl: String) {
        this.userAgreementUrl = userAgreementUrl
    }

    fun setAliApiId(aliApiId: String) {
        this.aliApiId = aliApiId
    }

    fun setAliApiName(aliApiName: String) {
        this.aliApiName = aliApiName
    }

    fun setPrivacyPolicyUrl(privacyPolicyUrl: String) {
        this.privacyPolicyUrl = privacyPolicyUrl
    }

    fun setOneKeyAppSecretInfo(oneKeyAppSecretInfo: String) {
        this.oneKeyAppSecretInfo = oneKeyAppSecretInfo
    }

    fun setUiConfig(uiConfig: BaseUIConfig?) {
        this.uiConfig = uiConfig
    }

    fun setServerUrl(serverUrl: String) {
        this.serverUrl = serverUrl
    }


    companion object {

        /**
         * Example: build { withServerUrl(a); withQqAppId(b) } creates a Builder, applies both
         * setters to its instance and returns it with the other fields still empty.
         */
        fun build(block: LoginConfig.Builder.() -> Unit): LoginConfig {
            return Builder()
                .apply(block)
                .build()
        }

    }

}
