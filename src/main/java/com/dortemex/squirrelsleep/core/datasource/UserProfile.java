package com.dortemex.squirrelsleep.core.datasource;

import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dortemex.squirrelsleep.core.constants.LoginUserData;
import com.dortemex.squirrelsleep.core.constants.UserConstants;
import com.dortemex.squirrelsleep.core.util.XzPref;

/**
 * The device and user identifiers that the request parameters and the analytics read.
 */
public final class UserProfile {

    private static final String KEY_OAID = "__profile_oaid_";
    private static final String KEY_HONOR_OAID = "__profile_honor_oaid_";

    private UserProfile() {
    }

    /** The OAID from the device-id SDKs, else the one from Honor's. */
    public static String getOaId() {
        String oaid = XzPref.getInstance().getString(KEY_OAID, "");
        return TextUtils.isEmpty(oaid) ? XzPref.getInstance().getString(KEY_HONOR_OAID, "") : oaid;
    }

    public static void setOaid(String oaid) {
        XzPref.getInstance().putString(KEY_OAID, oaid);
    }

    public static void setHonorOaid(String oaid) {
        XzPref.getInstance().putString(KEY_HONOR_OAID, oaid);
    }

    /** The device's Android id. */
    public static String getAid() {
        return Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The signed-in (or guest) user's id, null before the first user is stored. */
    public static String getUserId() {
        LoginUserData userData = UserConstants.INSTANCE.getUserData();
        return userData == null ? null : String.valueOf(userData.getUserId());
    }
}
