/*
 * Backs a String property with XzPref under `key`, returning `default` when nothing is stored.
 * Every read goes to storage; `cache` only records the last value read or written, and getValue
 * never consults it.
 */
package com.dortemex.squirrelsleep.core.ext

import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.core.util.XzPref
import kotlin.reflect.KProperty

class MMKVStringDelegate(val key: String, val default: String = "") {
    var cache: String? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>?): String {
        val value = XzPref.getInstance().getString(key, default)
        cache = value
        LogUtils.v("getValue() thisRef=$thisRef, property=${property?.name},value=$value")
        return value

    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: String) {
        LogUtils.v("setValue() thisRef=$thisRef, property=${property?.name}, value=$value")
        XzPref.getInstance().putString(key, value)
        cache = value
    }
}
