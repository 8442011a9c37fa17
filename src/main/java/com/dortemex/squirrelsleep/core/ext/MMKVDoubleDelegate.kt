/*
 * Double property delegate over XzPref: each read calls getDouble with defaultValue and each write
 * calls putDouble, and both log the access. cachedValue holds the last value read or written, but
 * getValue never consults it, so every read goes to storage.
 */
package com.dortemex.squirrelsleep.core.ext

import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.core.util.XzPref
import kotlin.reflect.KProperty

class MMKVDoubleDelegate(val key: String, val defaultValue: Double = 0.0) {

    var cachedValue: Double? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>?): Double {
        val value = XzPref.getInstance().getDouble(key, defaultValue)
        cachedValue = value
        LogUtils.d(
            "getValue() thisRef=${thisRef}, property=${property?.name},value=$value"
        )
        return value
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: Double) {
        LogUtils.d(
            "setValue() thisRef=${thisRef}, property=${property?.name}, value=$value"
        )
        XzPref.getInstance().putDouble(key, value)
        cachedValue = value
    }
}
