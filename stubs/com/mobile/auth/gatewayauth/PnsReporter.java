/*
 * Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth, vendor AAR, not served): the helper's
 * logger switch.
 */
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    private boolean loggerEnable = true;

    public boolean isLoggerEnable() {
        return loggerEnable;
    }

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
