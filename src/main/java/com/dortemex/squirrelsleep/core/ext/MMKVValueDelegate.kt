/*
 * Keeps a value of type T in memory and mirrors it as JSON in XzPref. It loads once at
 * construction and falls back to initValue when the stored JSON is missing, unparsable or null.
 * Reads return the in-memory value. setValue writes JSON first and then updates memory, while
 * setCurrentValue updates memory only.
 */
package com.dortemex.squirrelsleep.core.ext

import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.core.util.XzPref
import com.squareup.moshi.JsonAdapter
import kotlin.reflect.KProperty

class MMKVValueDelegate<T : Any>(
    private val key: String,
    initValue: T,
) {
    @Suppress("UNCHECKED_CAST")
    private val adapter: JsonAdapter<T> by lazy {
        // The adapter is chosen from the runtime class of initValue, not from T.
        moshi.adapter(initValue::class.java) as JsonAdapter<T>
    }

    private var value: T

    init {
        value = try {
            val json = XzPref.getInstance().getString(key, "")
            adapter.fromJson(json)!!
        } catch (e: Throwable) {
            initValue
        }
    }

    fun getKey(): String = key

    fun getCurrentValue(): T = value

    /**
     * Not synchronized and not persisted; a new instance reloads whatever setValue last stored.
     */
    fun setCurrentValue(value: T) {
        this.value = value
    }

    @Synchronized
    operator fun getValue(thisRef: Any?, property: KProperty<*>?): T = value

    @Synchronized
    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: T) {
        LogUtils.v("setValue() thisRef=$thisRef, property=${property?.name}, value=$value")
        XzPref.getInstance().putString(key, adapter.toJson(value))
        this.value = value
    }
}
