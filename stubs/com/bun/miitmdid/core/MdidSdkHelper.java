/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, closed vendor AAR, not served). Its identifiers come from the
 * phone maker's system services, which this machine has none of, so starting the SDK answers the real SDK's code for
 * an unsupported device and calls no listener.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /** listener: the SDK's identifier listener; the callers pass none. */
    public static int InitSdk(Context context, boolean isLogOn, Object listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
