/*
 * Singleton delegate whose single string is shared by every property using it, with each access
 * logged. Reads return "ERROR" until a caller sets it.
 */
package com.dortemex.squirrelsleep.core.ext

import com.blankj.utilcode.util.LogUtils
import kotlin.reflect.KProperty

object BaseUrlDelegate {

    var baseUrl = "ERROR"

    operator fun getValue(thisRef: Any?, property: KProperty<*>?): String {
        LogUtils.d("getValue() thisRef=$thisRef, property=${property?.name},$baseUrl")
        return baseUrl
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: String) {
        LogUtils.d("setValue() thisRef=$thisRef, property=${property?.name}, value=$value")
        baseUrl = value
    }
}
