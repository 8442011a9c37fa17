/*
 * Read-only String delegate over XzPref. At construction, if the stored value is empty, initBlock
 * runs and its result is stored when non-empty. Each read then fetches from storage, with `_value`
 * as the fallback.
 */
package com.dortemex.squirrelsleep.core.ext

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.core.util.XzPref
import kotlin.reflect.KProperty

class MMKVStringReadDelegate(val key: String,
                             val initBlock: () -> String = { "" } ) {
    // Stays "" when storage already holds a non-empty value, because initBlock is then skipped.
    private var _value:String = ""

    init {
        if (TextUtils.isEmpty(XzPref.getInstance().getString(key,""))){
            _value =initBlock.invoke()
        }
        if (!TextUtils.isEmpty(_value)){
            XzPref.getInstance().putString(key,_value)
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>?): String {
        val value = XzPref.getInstance().getString(key,_value)
        LogUtils.v("getValue() thisRef=$thisRef, property=${property?.name},value=$value")
        return value
    }
}
