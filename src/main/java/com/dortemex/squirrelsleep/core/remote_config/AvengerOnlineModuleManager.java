/*
 * Holds process-wide static state for remote config: one shared AvengerOnlineFunction, the list of
 * registered modules and a started flag. Activation callbacks iterate this list. startOnlineEngine
 * installs the remote-config listener on its first call, and later calls do nothing.
 */
package com.dortemex.squirrelsleep.core.remote_config;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AvengerOnlineModuleManager {

    public static final String TAG = "AvengerOnlineModuleManager";
    private static AtomicBoolean engineStarted = new AtomicBoolean(false);

    private static AvengerOnlineFunction onlineFunction = new AvengerOnlineFunction();
    private static ArrayList<AvengerTemplateOnlineModule> modules = new ArrayList<>();

    // 调试日志开关
    static boolean debug;

    public AvengerOnlineModuleManager() {
    }

    public static void registerModule(AvengerTemplateOnlineModule m){
        // There is no duplicate check, so a module added twice is synced twice on each activation.
        modules.add(m);
    }

    public static AvengerOnlineFunction getOnlineFunction(){
        return onlineFunction;
    }

    public static ArrayList<AvengerTemplateOnlineModule> getModules(){
        return modules;
    }

    @SuppressLint("LongLogTag")
    public static void startOnlineEngine(){

        if(!engineStarted.get()) {
            Log.d(TAG, "startOnlineEngine: ");
            onlineFunction.startRemoteConfig();
            engineStarted.set(true);
        }
    }
}
