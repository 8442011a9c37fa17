/*
 * Stand-in for the core of Aliyun's number authentication SDK (com.nirvana.tools.core, vendor AAR, not served): the
 * application context that the auth helper was created with.
 */
package com.nirvana.tools.core;

import android.content.Context;

public class ComponentSdkCore {

    private static Context applicationContext;

    public static void register(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
