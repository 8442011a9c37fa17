/*
 * Property delegate that stores a Boolean under key through XzPref. Every read calls getBoolean
 * with defaultValue and every write calls putBoolean at once, and both log the access. cachedValue
 * records the last value read or written.
 */
package com.dortemex.squirrelsleep.core.ext

import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.core.util.XzPref
import kotlin.reflect.KProperty

class MMKVBooleanDelegate(val key: String, val defaultValue: Boolean = false) {
    var cachedValue: Boolean? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>?): Boolean {
        val value = XzPref.getInstance().getBoolean(key, defaultValue)
        cachedValue = value
        LogUtils.d(
            "getValue() thisRef=${thisRef}, property=${property?.name},$value"
        )
        return value
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: Boolean) {
        LogUtils.d(
            "setValue() thisRef=${thisRef}, property=${property?.name}, value=$value"
        )
        XzPref.getInstance().putBoolean(key, value)
        cachedValue = value
    }
}
