/*
 * Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth, vendor AAR, not served): the listener the
 * app hands the helper; each result arrives as the TokenRet JSON text.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
