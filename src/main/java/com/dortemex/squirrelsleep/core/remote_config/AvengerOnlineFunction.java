/*
 * Reads typed values from the remote-config library and runs module syncing whenever new config is
 * activated. Each getter fetches the raw string for a key and returns the caller's default when
 * the value is missing, empty or fails to parse, so the getters return the default rather than
 * throwing. startRemoteConfig turns on automatic updates and installs a listener. A finished fetch
 * is activated right away, and each activation makes every registered module copy remote values
 * into local prefs and then receive onActiveComplete. isActivated reports true only while that
 * sync task is in progress.
 */
package com.dortemex.squirrelsleep.core.remote_config;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AvengerOnlineFunction implements IOnlineFunction{
    public static final String TAG = "AvengerOnlineFunction";
    public static final boolean DEBUG_ENABLED = false;
    /**
     * This is set when an activation callback arrives and cleared by the sync task's onDone hook.
     */
    private  AtomicBoolean activated = new AtomicBoolean(false);

    @Override
    public String getString(String key, String defaultValue){
        try {
            String res = UMRemoteConfig.getInstance().getConfigValue(key);
            // Only a null or zero-length value falls back; whitespace or any other text is
            // returned as is.
            if(StringUtils.isEmpty(res)) {
                res = defaultValue;
            }
            return res;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public long getLong(String key, long defaultValue){
        try {
            String res = UMRemoteConfig.getInstance().getConfigValue(key);
            if(StringUtils.isEmpty(res)) {
                return defaultValue;
            }
            // A value outside long range, such as 9223372036854775808, throws
            // NumberFormatException and returns defaultValue through the catch.
            return Long.parseLong(res);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public float getFloat(String key, float defaultValue){
        try {
            String res = UMRemoteConfig.getInstance().getConfigValue(key);
            if(StringUtils.isEmpty(res)) {
                return defaultValue;
            }
            // Float.parseFloat also accepts forms such as "1e3" (1000.0) and "2.5f" (2.5), while
            // text such as "abc" throws and yields defaultValue.
            return Float.parseFloat(res);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public void startRemoteConfig() {
        // Auto-update mode is configured before the listener is installed.
        UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(true).build());
        UMRemoteConfig.getInstance().setOnNewConfigfecthed(new OnConfigStatusChangedListener() {
            @Override
            public void onActiveComplete() {
                if(AvengerOnlineModuleManager.debug) {
                    Log.d(TAG, "onActiveComplete: AvengerOnlineFunction ");
                }
                activated.set(true);
                // doInBackground is empty, and the sync work lives in onSuccess. It therefore runs
                // on the task's delivery thread rather than the IO pool, and onDone clears the
                // flag once the task ends.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
                    @Override
                    protected void onDone() {
                        super.onDone();
                        activated.set(false);
                    }

                    @Override
                    public Void doInBackground() throws Throwable {
                        return null;
                    }

                    @Override
                    public void onSuccess(Void result) {
                        ArrayList<AvengerTemplateOnlineModule> allModules = AvengerOnlineModuleManager.getModules();
                        if(AvengerOnlineModuleManager.debug) {
                            Log.d(TAG, "onActiveComplete: for " + allModules.size());
                        }
                        // This loop walks the live static list, so only modules registered before
                        // activation are synced.
                        for (AvengerTemplateOnlineModule m : AvengerOnlineModuleManager.getModules()
                        ) {
                            // Each module has its own try, so one module's failure is printed and
                            // the later modules still sync. If syncRemoteValues throws, that
                            // module also misses its onActiveComplete.
                            try {
                                m.syncRemoteValues();
                                // The monitor is called after the sync, so it reads the freshly
                                // written prefs.
                                m.getMonitor().onActiveComplete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFetchComplete() {
                // This activates the config that was just fetched so getConfigValue can serve it;
                // the activation is reported through onActiveComplete above.
                UMRemoteConfig.getInstance().activeFetchConfig();
            }
        });
    }

    @Override
    public int getInt(String key, int defaultValue){
        try {
            String res = UMRemoteConfig.getInstance().getConfigValue(key);
            if(StringUtils.isEmpty(res)) {
                return defaultValue;
            }
            // Values such as "3.0" or numbers beyond int range fail parseInt and return
            // defaultValue.
            return Integer.parseInt(res);
        } catch (Exception e) {
            return defaultValue;
        }
    }
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            String res = UMRemoteConfig.getInstance().getConfigValue(key);
            if(StringUtils.isEmpty(res)) {
                return defaultValue;
            }
            // Only true or false in any case is accepted, so "TRUE" gives true, while "1" or "yes"
            // gives defaultValue.
            if("true".equalsIgnoreCase(res) || "false".equalsIgnoreCase(res)) {
                return Boolean.parseBoolean(res);
            }
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        try {
            String res = UMRemoteConfig.getInstance().getConfigValue(key);
            if(StringUtils.isEmpty(res)) {
                return defaultValue;
            }
            // Double.parseDouble accepts forms such as "1e-3" (0.001), and unparsable text lands
            // in the catch.
            return Double.parseDouble(res);
        } catch (Exception e) {
            return defaultValue;
        }

    }

    @Override
    public boolean isActivated() {
        return activated.get();
    }
}
