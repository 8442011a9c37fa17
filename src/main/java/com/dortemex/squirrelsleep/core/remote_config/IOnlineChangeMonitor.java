/*
 * Notified on each module after remote config activates and its values sync.
 */
package com.dortemex.squirrelsleep.core.remote_config;

public interface IOnlineChangeMonitor {
    void onActiveComplete();
}
