/*
 * Stand-in for ByteDance AppLog (com.bytedance.applog, vendor repository, not served): one analytics reporter.
 */
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

public interface IAppLogInstance {

    void init(Context context, InitConfig config);

    void start();

    void setEncryptAndCompress(boolean enable);

    void setUserUniqueID(String id);

    void onEventV3(String event);

    void onEventV3(String event, JSONObject params);

    void profileSet(JSONObject profile);
}
