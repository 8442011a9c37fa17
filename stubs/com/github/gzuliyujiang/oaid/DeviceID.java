/*
 * Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served). The OAID is read from the phone maker's
 * identifier service (MSA, Huawei, Honor, Xiaomi, ...); this machine runs none of them, so a lookup reports an error
 * to its getter, as the real library does on an unsupported device.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
