/*
 * Stand-in for ByteDance AppLog (com.bytedance.applog, vendor repository, not served): the report server's address.
 */
package com.bytedance.applog;

public class UriConfig {

    final String domain;

    private UriConfig(String domain) {
        this.domain = domain;
    }

    public static UriConfig createByDomain(String domain, String[] sendUris) {
        return new UriConfig(domain);
    }
}
