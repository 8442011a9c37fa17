/*
 * Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth, vendor AAR, not served): one-key sign-in
 * through the carrier's gateway. That needs a SIM card on a cellular data network, which this machine has not, so
 * the environment check and the token request both report failure to their listener, as the real SDK does off a
 * cellular network (code 600008), on the main thread.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nirvana.tools.core.ComponentSdkCore;

import org.json.JSONException;
import org.json.JSONObject;

/** The auth page never opens here: its layout, look and click settings are only taken, and there is nothing to close. */
public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_LOGIN = 2;

    static final String CODE_NO_CELLULAR_NETWORK = "600008";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        ComponentSdkCore.register(context);
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int serviceType) {
        reportNoCellularNetwork();
    }

    public void getLoginToken(Context context, int timeout) {
        reportNoCellularNetwork();
    }

    /** The preload needs the carrier's gateway too, so it fails here as the check does, with no carrier named. */
    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        final String json = noCellularNetworkRet();
        mainHandler.post(() -> preLoginListener.onTokenFailed("", json));
    }

    private void reportNoCellularNetwork() {
        final TokenResultListener target = listener;
        if (target == null) {
            return;
        }
        final String json = noCellularNetworkRet();
        mainHandler.post(() -> target.onTokenFailed(json));
    }

    private static String noCellularNetworkRet() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", CODE_NO_CELLULAR_NETWORK);
            ret.put("msg", "cellular network not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return ret.toString();
    }

    public void closeAuthPageReturnBack(boolean close) {
    }

    public void keepAuthPageLandscapeFullSreen(boolean fullScreen) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public boolean queryCheckBoxIsChecked() {
        return uiConfig != null && uiConfig.privacyState;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void quitPrivacyPage() {
    }
}
