/*
 * Singleton delegate holding one string for the whole process, so every property delegated to it
 * shares the same value. It starts empty and logs every read and write.
 */
package com.dortemex.squirrelsleep.core.ext

import com.blankj.utilcode.util.LogUtils
import kotlin.reflect.KProperty

object AudioCachePath {

    var audioCachePath = ""

    operator fun getValue(thisRef: Any?, property: KProperty<*>?): String {
        LogUtils.d("getValue() thisRef=$thisRef, property=${property?.name},$audioCachePath")
        return audioCachePath
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: String) {
        LogUtils.d("setValue() thisRef=$thisRef, property=${property?.name}, value=$value")
        audioCachePath = value
    }
}
