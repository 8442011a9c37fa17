/*
 * Int property delegate over XzPref that serves reads from cachedValue after the first one. The
 * first getValue loads from XzPref and fills the cache, and setValue writes through to XzPref and
 * updates the cache. A change made to key elsewhere is not seen by this instance once it has
 * cached a value.
 */
package com.dortemex.squirrelsleep.core.ext

import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.core.util.XzPref
import kotlin.reflect.KProperty

class MMKVIntDelegate(val key: String, val defaultValue: Int = 0) {
    var cachedValue: Int? = null

    // 只在没有缓存时读取存储
    operator fun getValue(thisRef: Any?, property: KProperty<*>?): Int {
        // The local copy lets the null check smart-cast, which a public var property would not
        // allow.
        val cached = cachedValue
        if (cached == null) {
            val value = XzPref.getInstance().getInt(key, defaultValue)
            cachedValue = value
            LogUtils.d(
                "getValue() thisRef=${thisRef},key ${key}, property=${property?.name},$value"
            )
            return value
        }
        return cached
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: Int) {
        LogUtils.d(
            "setValue() thisRef=${thisRef}, property=${property?.name}, value=$value"
        )
        XzPref.getInstance().putInt(key, value)
        cachedValue = value
    }
}
