/*
 * Looks up the device OAID through two independent paths and reports each result to the same
 * callback. fetch starts fetchMdid and fetchHonorOaid back to back, so one callback can get two
 * onSuccess calls, tagged ANDROID_CN_SOURCE or HONOR_SDK_SOURCE, or onError calls, in no fixed
 * order. Each path stores a non-empty id in UserProfile, through setOaid or setHonorOaid, and
 * reports the milliseconds from its own start. fetchHonorOaid first reads a global system setting
 * and only falls back to AdvertisingIdClient on a cached worker thread when that setting is empty.
 */
package com.dortemex.squirrelsleep.core.oaid;

import android.app.Application;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.dortemex.squirrelsleep.core.datasource.UserProfile;
import com.dortemex.squirrelsleep.core.logger.VolcanoLoggerTracker;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.hihonor.ads.identifier.AdvertisingIdClient;

/**
 * OAID 获取业务封装。
 */
public class OaidFetcher {
    public static final String TAG = "OaidFetcher";
    /** 国内 OAID 来源标识 */
    public static final String ANDROID_CN_SOURCE = "android_cn";

    /** 荣耀 SDK OAID 来源标识 */
    public static final String HONOR_SDK_SOURCE = "hor_sdk";
    public void fetch(Application application, OaidCallback callback) {
        fetchMdid(application, callback);
        fetchHonorOaid(application, callback);
    }

    public void fetchMdid(Application application, OaidCallback callback) {
        System.out.println("ohmid start ");
        long start = System.currentTimeMillis();
        try {
            // A failed InitSdk is only logged, and the DeviceID lookup below still runs.
            MdidSdkHelper.InitSdk(application, true, null);
        } catch (Exception e) {
            LogUtils.e("TODO " + e.toString());
        }
        DeviceIdentifier.register(application);
        DeviceID.getOAID(application, new IGetter() {
            @Override
            public void onOAIDGetComplete(String s) {
                // The timer starts before InitSdk, so the cost includes SDK setup as well as the
                // lookup.
                long cost = System.currentTimeMillis() - start;
                // The callback gets the result even when it is empty, and a null callback is
                // allowed.
                if (callback != null) {
                    callback.onSuccess(s, ANDROID_CN_SOURCE, cost);
                }
                // Only a non-empty id is saved, so an empty result never overwrites an id already
                // stored in the profile.
                if (!TextUtils.isEmpty(s)) {
                    UserProfile.setOaid(s);
                }
                System.out.println("ohmid res " + s + " time " + cost);
                System.out.println("aid " + UserProfile.getAid());
            }

            @Override
            public void onOAIDGetError(Exception e) {
                System.out.println("ohmid " + "er " + e.getLocalizedMessage());
                if(callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 获取荣耀 OAID：先读系统设置，没有时通过荣耀 SDK 获取
     */
    public void fetchHonorOaid(Application application, OaidCallback callback) {
        long start = System.currentTimeMillis();
        String oaid = readGlobalOaid(application);
        // When the setting holds an id, the callback fires synchronously on the caller's thread,
        // before fetch returns.
        if(!TextUtils.isEmpty(oaid)){
            UserProfile.setHonorOaid(oaid);
            VolcanoLoggerTracker.getInstance().setProfile("USER_HONOR_OID", oaid);
            long cost = System.currentTimeMillis() - start;
            if(callback != null) {
                callback.onSuccess(oaid, HONOR_SDK_SOURCE, cost);
            }
        } else {
            // 在子线程获取 AAID
            ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {

                @Override
                public String doInBackground() throws Throwable {
                    String s = null;
                    // If this returns null info, the task returns null, the profile is left
                    // unchanged, and onSuccess below reports a null id.
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(application);
                    if (info != null) {
                        s = info.id;
                        UserProfile.setHonorOaid(s);
                        VolcanoLoggerTracker.getInstance().setProfile("USER_HONOR_OID", s);
                    }
                    return s;
                }

                @Override
                public void onSuccess(String oaid) {
                    long cost = System.currentTimeMillis() - start;
                    if(callback != null) {
                        callback.onSuccess(oaid, HONOR_SDK_SOURCE, cost);
                    }
                }

                @Override
                public void onFail(Throwable t) {
                    super.onFail(t);
                    if(callback != null) {
                        // Only the message is kept, so the callback sees a plain Exception and
                        // loses the original type and stack trace.
                        callback.onError(new Exception(t.getLocalizedMessage()));
                    }
                }
            });
        }

    }

    /**
     * This name is looked up in Settings.Global, and a missing entry reads as null.
     */
    private final String oaidKey = "oaid";
    private String readGlobalOaid(Application application) {
        return Settings.Global.getString(application.getContentResolver(), oaidKey);
    }
}
