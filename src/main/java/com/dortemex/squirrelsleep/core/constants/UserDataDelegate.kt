/*
 * Persists the logged-in user's data as JSON under a preference key and exposes it as a property
 * delegate with an in-memory cache. Reads parse the stored JSON once. Writes save or remove the
 * JSON, keep a separately stored token and update stateFlow every time. They emit on sharedFlow
 * only when the token or user id changes. Both operators lock on the instance.
 */
package com.dortemex.squirrelsleep.core.constants

import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.core.ext.MMKVStringDelegate
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.core.util.XzPref
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KProperty

class UserDataDelegate(val key: String, val default: String = "") {

    private var token: String by MMKVStringDelegate("_token_")

    private var cachedUserData: LoginUserData? = null

    /**
     * This is filled from storage during construction. It works only because cachedUserData is
     * declared above it; otherwise that field's null initializer would run afterwards and wipe the
     * cache.
     */
    var stateFlow = MutableStateFlow<LoginUserData?>(getValue(null, null))
    var sharedFlow = MutableSharedFlow<LoginUserData?>(extraBufferCapacity = 1)

    @Synchronized
    operator fun getValue(thisRef: Any?, property: KProperty<*>?): LoginUserData? {
        if (cachedUserData == null) {
            val json = XzPref.getInstance().getString(key, default)
            cachedUserData = try {
                if (json.isNotEmpty()) moshi.adapter(LoginUserData::class.java).fromJson(json)
                else null
            } catch (e: Throwable) {
                // Unparseable JSON leaves the cache null, so the next read tries storage again.
                null
            }
        }
        return cachedUserData
    }

    @Synchronized
    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: LoginUserData?) {
        LogUtils.d("setValue() thisRef=$thisRef, property=${property?.name}, value=$value")
        if (value != null) {
            val data = moshi.adapter(LoginUserData::class.java).toJson(value)
            XzPref.getInstance().putString(key, data)
        } else XzPref.getInstance().remove(key)

        // Same token and same user: only refresh the cached data, no new login event
        if (value != null && token == value.token && cachedUserData?.userId == value.userId) {
            cachedUserData = value
            stateFlow.value = value
            return
        }
        // A null value (logout) clears the token and stateFlow but emits nothing here.
        if (value != null) sharedFlow.tryEmit(value)
        token = value?.token ?: ""
        cachedUserData = value
        stateFlow.value = value
    }
}
