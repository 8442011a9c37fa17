/*
 * Exposes typed get and put calls on MMKV's default instance through a lazily created singleton
 * that holds no state of its own. Each call fetches defaultMMKV afresh, so nothing is cached
 * between calls, and getters return the given default when the key is absent.
 */
package com.dortemex.squirrelsleep.core.util;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value preferences, kept in MMKV's default store. MMKV must be initialised first
 * (BaseApp.onCreate does it); each call goes to the store of the latest initialisation.
 */
public final class XzPref {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile XzPref instance;

    private XzPref() {
    }

    public static XzPref getInstance() {
        // The unsynchronised first check skips the lock once the instance exists; the second
        // check, under the lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (XzPref.class) {
                if (instance == null) {
                    instance = new XzPref();
                }
            }
        }
        return instance;
    }

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    public String getString(String key, String defaultValue) {
        return kv().decodeString(key, defaultValue);
    }

    public void putString(String key, String value) {
        kv().encode(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return kv().decodeBool(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        kv().encode(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return kv().decodeInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        kv().encode(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return kv().decodeLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        kv().encode(key, value);
    }

    public float getFloat(String key, float defaultValue) {
        return kv().decodeFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        kv().encode(key, value);
    }

    public double getDouble(String key, double defaultValue) {
        return kv().decodeDouble(key, defaultValue);
    }

    public void putDouble(String key, double value) {
        kv().encode(key, value);
    }

    public void remove(String key) {
        kv().removeValueForKey(key);
    }
}
