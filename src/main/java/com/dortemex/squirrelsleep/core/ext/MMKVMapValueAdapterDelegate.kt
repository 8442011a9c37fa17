/*
 * Stores a map of string keys to values as one JSON string in XzPref under `key`, and exposes it
 * as a property delegate with per-entry get, put and remove. Every entry point except setValue
 * first calls load, which parses the stored JSON into `cache` and reuses that cache on later
 * calls. put and remove change the cache and then rewrite the whole map to storage. Reads parse
 * with the supplied adapter, while writes serialize with a raw Map adapter from the shared moshi
 * instance. All public methods are synchronized on the instance.
 */
package com.dortemex.squirrelsleep.core.ext

import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.core.util.XzPref
import com.squareup.moshi.JsonAdapter
import kotlin.reflect.KProperty

class MMKVMapValueAdapterDelegate<T>(
    val key: String,
    private val adapter: JsonAdapter<Map<String, T>>,
) {

    /**
     * Null until a load succeeds. It stays null when the stored string is empty or cannot be
     * parsed, so load tries to parse again on the next call.
     */
    var cache: MutableMap<String, T>? = null

    @Synchronized
    operator fun get(key: String): T? {
        load()
        return cache?.get(key)
    }

    // Reads the stored JSON once; the cache stays null when it cannot be parsed.
    @Synchronized
    private fun load() {
        if (cache == null) {
            val json = XzPref.getInstance().getString(key, "")
            cache = try {
                adapter.fromJson(json)?.toMutableMap()
            } catch (e: Throwable) {
                null
            }
        }
    }

    @Synchronized
    operator fun getValue(thisRef: Any?, property: KProperty<*>?): Map<String, T>? {
        load()
        println("getValue() thisRef=$thisRef, property=${property?.name},$cache")
        return cache
    }

    @Synchronized
    fun remove(index: String) {
        load()
        // Starts from an empty map when nothing could be loaded, so the stored JSON then holds
        // only this change.
        if (cache == null) {
            cache = mutableMapOf()
        }
        cache?.remove(index)
        LogUtils.d("MMKVListDelegate", moshi.adapter(Map::class.java).toJson(cache))
        XzPref.getInstance().putString(key, moshi.adapter(Map::class.java).toJson(cache))

    }

    @Synchronized
    fun put(index: String, data: T) {
        load()
        if (cache == null) {
            cache = mutableMapOf()
        }
        cache?.put(index, data)
        LogUtils.d("MMKVListDelegate", moshi.adapter(Map::class.java).toJson(cache))
        XzPref.getInstance().putString(key, moshi.adapter(Map::class.java).toJson(cache))

    }

    @Synchronized
    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: Map<String, T>) {
        println("setValue() thisRef=$thisRef, property=${property?.name}, value=$value")
        XzPref.getInstance().putString(key, moshi.adapter(Map::class.java).toJson(value))
        // The copy matters when `value` is the cache object itself: without it, clear would empty
        // `value` before putAll, and the cache would end up empty.
        val copy = value.toMap()
        cache?.clear()
        if (cache == null) {
            cache = mutableMapOf()
        }
        cache?.putAll(copy)
    }

}
