/*
 * Typed remote-config reads that fall back to a caller's default, plus starting remote config and
 * checking its activation state.
 */
package com.dortemex.squirrelsleep.core.remote_config;

public interface IOnlineFunction {
    String getString(String key, String defaultValue);

    long getLong(String key, long defaultValue);

    float getFloat(String key, float defaultValue);

    void startRemoteConfig();

    int getInt(String key, int defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    double getDouble(String key, double defaultValue);

    boolean isActivated();

}
