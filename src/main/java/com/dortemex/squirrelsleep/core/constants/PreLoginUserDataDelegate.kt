/*
 * Persists a nullable LoginUserData as a JSON string in XzPref under one key, for use as a Kotlin
 * property delegate. setValue serializes and stores the value, or removes the key when given null,
 * and then caches it. getValue returns the cache when it is set and otherwise parses the stored
 * string.
 */
package com.dortemex.squirrelsleep.core.constants

import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.core.util.XzPref
import kotlin.reflect.KProperty

/**
 * Stores the pre-login user data as JSON in [XzPref] under [key].
 */
class PreLoginUserDataDelegate(
    val key: String,
    val default: String = ""
) {
    /**
     * Only setValue fills this cache. getValue does not keep what it parses, so every read before
     * the first write parses the preference again.
     */
    private var cachedUserData: LoginUserData? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>?): LoginUserData? {
        if (cachedUserData != null) return cachedUserData
        val jsonString = XzPref.getInstance().getString(key, default)
        // An empty stored string gives null, and so does malformed JSON or any adapter exception,
        // because runCatching turns the failure into null.
        return runCatching {
            if (jsonString.isNotEmpty()) {
                moshi.adapter(LoginUserData::class.java).fromJson(jsonString)
            } else null
        }.getOrNull()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: LoginUserData?) {
        LogUtils.d("setValue() thisRef=${thisRef}, property=${property?.name}, value=$value")
        value?.let {
            val json = moshi.adapter(LoginUserData::class.java).toJson(value)
            XzPref.getInstance().putString(key, json)
        } ?: XzPref.getInstance().remove(key)
        cachedUserData = value
    }
}
