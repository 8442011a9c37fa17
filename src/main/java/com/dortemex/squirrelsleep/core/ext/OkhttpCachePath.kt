/*
 * Process-wide holder for a cache path string, usable as a property delegate or through the
 * explicit getter and setter. Both routes share one field, which starts empty and lives only in
 * memory.
 */
package com.dortemex.squirrelsleep.core.ext

import com.blankj.utilcode.util.LogUtils
import kotlin.reflect.KProperty

object OkhttpCachePath   {
    private var cachePath = ""

    public operator fun getValue(thisRef: Any?, property: KProperty<*>?): String {
        LogUtils.v("getValue() thisRef=$thisRef, property=${property?.name},${cachePath}")
        return cachePath
    }

    public fun getCachePath(): String = cachePath

    public fun setCachePath(cachePath: String) {
        this.cachePath = cachePath
    }

    public operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: String) {
        LogUtils.v("setValue() thisRef=$thisRef, property=${property?.name}, value=$value")
        cachePath = value
    }
}
