/*
 * Mutable holder for the app key, channel and user id that VolcanoLoggerTracker.init reads. The
 * channel starts as "unknown" and changes only through setChannel, which also accepts null.
 */
package com.dortemex.squirrelsleep.core.logger;

public class EventConfig {

    private String channel = "unknown";

    private String userId;
    private String appKey;

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
