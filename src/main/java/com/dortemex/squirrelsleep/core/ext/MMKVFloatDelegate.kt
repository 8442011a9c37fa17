/*
 * Float property delegate over XzPref: each read calls getFloat with defaultValue and each write
 * calls putFloat, and both log the access. cachedValue holds the last value read or written, but
 * getValue never consults it, so every read goes to storage.
 */
package com.dortemex.squirrelsleep.core.ext

import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.core.util.XzPref
import kotlin.reflect.KProperty

class MMKVFloatDelegate(val key: String, val defaultValue: Float = 0f) {

    var cachedValue: Float? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>?): Float {
        val value = XzPref.getInstance().getFloat(key, defaultValue)
        cachedValue = value
        LogUtils.d(
            "getValue() thisRef=${thisRef}, property=${property?.name},value=$value"
        )
        return value
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: Float) {
        LogUtils.d(
            "setValue() thisRef=${thisRef}, property=${property?.name}, value=$value"
        )
        XzPref.getInstance().putFloat(key, value)
        cachedValue = value
    }
}
