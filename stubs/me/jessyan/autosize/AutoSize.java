/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): starts the library once for the application.
 */
package me.jessyan.autosize;

import android.app.Application;

public final class AutoSize {

    private static volatile boolean initialized;

    private AutoSize() {
    }

    public static void checkAndInit(Application application) {
        if (!initialized) {
            AutoSizeConfig.getInstance().init(application);
            initialized = true;
        }
    }
}
