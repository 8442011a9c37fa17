/*
 * Boolean property delegate over XzPref that keeps key stored only while the value differs from
 * defaultValue. Reads always query XzPref with defaultValue, so a removed key reads back as the
 * default.
 */
package com.dortemex.squirrelsleep.core.ext

import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.core.util.XzPref
import kotlin.reflect.KProperty

class MMKVBooleanRemoveDelegate(val key: String, val defaultValue: Boolean = false) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>?): Boolean {
        val value = XzPref.getInstance().getBoolean(key, defaultValue)
        LogUtils.d(
            "getValue() thisRef=${thisRef}, property=${property?.name},$value"
        )
        return value
    }

    // 值等于默认值时移除该 key，否则写入
    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: Boolean) {
        LogUtils.d(
            "setValue() thisRef=${thisRef}, property=${property?.name}, value=$value"
        )
        // !defaultValue equals value here, since a Boolean unequal to defaultValue can only be its
        // negation. For example, with defaultValue false, writing true stores true and writing
        // false removes the key.
        if (value == defaultValue) XzPref.getInstance().remove(key) else
            XzPref.getInstance().putBoolean(key, !defaultValue)
    }
}
