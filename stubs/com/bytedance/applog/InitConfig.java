/*
 * Stand-in for ByteDance AppLog (com.bytedance.applog, vendor repository, not served): the settings an AppLog
 * instance starts with; the stand-in sends nothing, so it only takes them.
 */
package com.bytedance.applog;

public class InitConfig {

    final String appId;
    final String channel;
    UriConfig uriConfig;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(UriConfig uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setAutoTrackEnabled(boolean enabled) {
    }

    public void setLogEnable(boolean enabled) {
    }
}
