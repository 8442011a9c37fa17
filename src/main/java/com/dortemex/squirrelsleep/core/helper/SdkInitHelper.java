/*
 * Starts the app's SDKs in one call: event reporting through VolcanoLoggerTracker first, then the
 * OAID fetch with the caller's callback, then the online module engine. Reporting is set up only
 * when an app key is given, but the other two steps run either way.
 */
package com.dortemex.squirrelsleep.core.helper;

import android.text.TextUtils;

import com.dortemex.squirrelsleep.core.datasource.UserProfile;
import com.dortemex.squirrelsleep.core.logger.EventConfig;
import com.dortemex.squirrelsleep.core.logger.VolcanoLoggerTracker;
import com.dortemex.squirrelsleep.core.oaid.OaidCallback;
import com.dortemex.squirrelsleep.core.oaid.OaidFetcher;
import com.dortemex.squirrelsleep.core.remote_config.AvengerOnlineModuleManager;
import com.jeremyliao.liveeventbus.utils.AppUtils;

public class SdkInitHelper {
    private static final String TAG = "SdkInitHelper";
    private static final boolean DEBUG = false;

    public static void initSdk(String appKey, String channel, OaidCallback callback) {
        initLogger(appKey, channel);
        // oaid获取
        new OaidFetcher().fetch(AppUtils.getApp(), callback);

        AvengerOnlineModuleManager.startOnlineEngine();
    }

    /**
     * Builds the reporting config from the arguments and the user id that UserProfile returns at
     * this moment. The tracker's init ignores later calls, so a user id that changes afterwards is
     * not picked up here.
     */
    private static void initLogger(String appKey, String channel) {
        if (!TextUtils.isEmpty(appKey)) {
            EventConfig eventConfig = new EventConfig();
            eventConfig.setAppKey(appKey);
            eventConfig.setChannel(channel);
            eventConfig.setUserId(UserProfile.getUserId());

            VolcanoLoggerTracker.setDebug(DEBUG);
            VolcanoLoggerTracker.getInstance().init(AppUtils.getApp(), eventConfig);
        }
    }
}
