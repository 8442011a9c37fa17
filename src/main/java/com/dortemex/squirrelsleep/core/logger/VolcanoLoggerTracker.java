/*
 * Sends named events to AppLog and MobclickAgent, and profile values to AppLog only. Until init
 * succeeds, the static AppLog handle is null and AppLog calls are skipped, while events still go
 * to MobclickAgent. Each call runs in the same order: argument check, debug log, enabled switch,
 * interceptor, then the sends. The debug flag, AppLog handle, init flag and channel are statics;
 * the enabled and interceptor settings belong to the instance.
 */
package com.dortemex.squirrelsleep.core.logger;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IAppLogInstance;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.UriConfig;
import com.jeremyliao.liveeventbus.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将事件同时上报到火山（AppLog）与友盟
 */
public class VolcanoLoggerTracker {

    private static final String TAG = "VolcanoLoggerTracker";
    private static boolean debug;
    private static VolcanoLoggerTracker instance;
    private static IAppLogInstance appLog;
    /**
     * Set only at the end of init, so a second init returns early without creating another AppLog
     * instance.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    private boolean enabled = true;
    private LogInterceptor interceptor;

    public static String channel;

    //校验参数是否合法
    private boolean isValid(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (value == null) {
            return false;
        }
        return true;
    }

    /**
     * Creates the shared instance lazily, checking again inside the class lock so two racing first
     * callers don't each construct one.
     */
    public static VolcanoLoggerTracker getInstance() {

        if (instance == null) {
            synchronized (VolcanoLoggerTracker.class) {
                if (instance == null) {
                    instance = new VolcanoLoggerTracker();
                }
            }
        }

        return instance;
    }


    /**
     * 控制是否打印调试日志
     * @param open 是否打开
     */
    public static void setDebug(boolean open) {
        debug = open;
    }

    /**
     * 上报不带参数的事件
     */
    public void postEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // The debug log comes before the enabled and interceptor checks, so disabled or blocked
        // events still show up in it.
        if (debug) {
            Log.d(TAG, "#postEvent " + eventName);

        }

        if (!enabled) {
            return;
        }

        //  is block
        if (interceptor != null && interceptor.shouldBlock(eventName)) {
            Log.d("lg", eventName + "blk");
            return;
        }

        // Before init the handle is null, so only MobclickAgent receives the event.
        if (appLog != null) {
            appLog.onEventV3(eventName);
        }
        MobclickAgent.onEvent(AppUtils.getApp(), eventName);
    }

    /**
     * 上报带参数的事件
     */
    public void postEventWithParams(String eventName, Map<String, Object> params) {
        // A null map becomes an empty one so both the JSON conversion and MobclickAgent get a map;
        // unlike postEvent, an empty name is not rejected.
        if (null == params) {
            params = new HashMap<>();
        }
        JSONObject jsonObject = new JSONObject(params);
        if (debug) {
            Log.d(TAG, "#postEvent eventName:" + eventName + " param: " + jsonObject);
        }

        if (!enabled) {
            return;
        }

        //  is block
        if (interceptor != null && interceptor.shouldBlock(eventName)) {
            Log.d("lg", eventName + "blk");
            return;
        }

        if (appLog != null) {
            appLog.onEventV3(eventName, jsonObject);
        }
        // MobclickAgent gets the original map, while AppLog gets the JSON copy built above.
        MobclickAgent.onEventObject(AppUtils.getApp(), eventName, params);
    }

    public void setInterceptor(LogInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setProfile(String eventName, Object value) {
        if (!isValid(eventName, value)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // If put throws, the error is only printed and the empty object still goes on to AppLog
        // below.
        try {
            jsonObject.put(eventName, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (debug) {
            Log.d(TAG, "#setProfile param:" + jsonObject);
        }

        if (!enabled) {
            return;
        }

        //  is block
        if (interceptor != null && interceptor.shouldBlock(eventName)) {
            Log.d("lg", eventName + "blk");
            return;
        }

        if (appLog != null) {
            appLog.profileSet(jsonObject);
        }
    }

    /**
     * 设置字典类型的数据
     */
    public void setProfiles(Map<String, Object> params) {
        if (null == params) {
            params = new HashMap<>();
        }
        JSONObject jsonObject = new JSONObject(params);
        if (debug) {
            Log.d(TAG, "#setProfile param:" + jsonObject);
        }

        // Unlike setProfile, no interceptor check runs here, and a null map sends an empty profile
        // update.
        if (!enabled) {
            return;
        }

        if (appLog != null) {
            appLog.profileSet(jsonObject);
        }

    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    protected void setProfileString(String key, String value) {
        setProfile(key, value);
    }

    /**
     * 初始化火山上报，只执行一次
     * @param context 上下文
     * @param config 上报配置
     */
    public void init(Context context, EventConfig config) {

        // An empty app key leaves the tracker uninitialized, so a later call with a real key can
        // still set it up.
        String key = config.getAppKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (initialized.get()) {
            return;
        }

        channel = config.getChannel();

        if (debug) {
            Log.d(TAG, "#setupTracker BytePlus key:" + key + " channel:" + channel);
        }

        InitConfig initConfig = new InitConfig(key, channel);
        UriConfig uriConfig = UriConfig.createByDomain("https://gator.volces.com", null);
        initConfig.setUriConfig(uriConfig);
        initConfig.setAutoStart(false);
        initConfig.setAutoTrackEnabled(false); // 关闭自动抓取点击事件
        initConfig.setLogEnable(false);

        appLog = AppLog.newInstance();
        appLog.setEncryptAndCompress(false);
        appLog.init(context, initConfig);
        appLog.start();

        // A null user id is passed to AppLog as an empty string.
        String id = config.getUserId() == null ? "" : config.getUserId();
        appLog.setUserUniqueID(id);

        initialized.set(true);
    }
}
