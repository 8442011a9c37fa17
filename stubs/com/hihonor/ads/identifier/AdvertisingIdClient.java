/*
 * Stand-in for the Honor ads identifier SDK (com.hihonor.ads.identifier, vendor repository, not served). The
 * identifier comes from the Honor system service, which only Honor devices have; without it the lookup fails with
 * an IOException, as the real SDK's does.
 */
package com.hihonor.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Honor advertising id service not available");
    }

    public static class Info {
        public String id;
    }
}
