/*
 * Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth, vendor AAR, not served): the click
 * listener of the SDK's auth page (event code, context, JSON tag).
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String tag);
}
