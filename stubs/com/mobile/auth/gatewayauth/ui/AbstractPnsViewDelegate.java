/*
 * Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth, vendor AAR, not served): the delegate told
 * when the SDK has inflated a custom auth-page layout. Off a carrier network the stand-in never opens the auth page,
 * so no layout is inflated and findViewById finds nothing.
 */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}
