/*
 * Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served): registration of the application whose
 * identifiers are looked up. The stand-in's lookups find no identifier service either way, so it keeps nothing.
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    public static void register(Application application) {
    }
}
