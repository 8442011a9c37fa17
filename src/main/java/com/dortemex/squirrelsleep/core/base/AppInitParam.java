package com.dortemex.squirrelsleep.core.base;

/**
 * The SDK keys and channel that BaseApp hands to the analytics and crash-report SDKs.
 */
public class AppInitParam {

    private final String umengAppKey;
    private final String channel;
    private final String buglyAppId;

    public AppInitParam(String umengAppKey, String channel, String buglyAppId) {
        this.umengAppKey = umengAppKey;
        this.channel = channel;
        this.buglyAppId = buglyAppId;
    }

    public String getUmengAppKey() {
        return umengAppKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getBuglyAppId() {
        return buglyAppId;
    }
}
