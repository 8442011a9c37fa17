/*
 * Stand-in for ByteDance AppLog (com.bytedance.applog, vendor repository, not served): an analytics reporter. With no
 * report server to reach here, an instance takes its settings and the events it is given, and sends nothing.
 */
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

public class AppLog {

    public static IAppLogInstance newInstance() {
        return new IAppLogInstance() {
            @Override
            public void init(Context context, InitConfig config) {
            }

            @Override
            public void start() {
            }

            @Override
            public void setEncryptAndCompress(boolean enable) {
            }

            @Override
            public void setUserUniqueID(String id) {
            }

            @Override
            public void onEventV3(String event) {
            }

            @Override
            public void onEventV3(String event, JSONObject params) {
            }

            @Override
            public void profileSet(JSONObject profile) {
            }
        };
    }
}
