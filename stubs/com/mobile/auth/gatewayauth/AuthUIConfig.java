/*
 * Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth, vendor AAR, not served): the look of the
 * SDK's auth page. The stand-in never opens that page (there is no carrier network here), so the settings are only
 * taken; the privacy checkbox state is kept, as the helper answers it.
 */
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

public class AuthUIConfig {

    final boolean privacyState;

    private AuthUIConfig(Builder builder) {
        privacyState = builder.privacyState;
    }

    public static class Builder {
        private boolean privacyState;

        /**
         * Each setter here, except setPrivacyState, ignores its argument and only returns the
         * builder, so chained calls still compile and run; the SDK's own builder keeps each of
         * these values to style its auth page and privacy dialog.
         */
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setPrivacyConectTexts(String[] texts) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int color) { return this; }
        public Builder setPrivacyOffsetY_B(int offset) { return this; }
        public Builder setProtocolGravity(int gravity) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setPrivacyMargin(int margin) { return this; }
        public Builder setUncheckedImgDrawable(Drawable drawable) { return this; }
        public Builder setCheckedImgDrawable(Drawable drawable) { return this; }
        public Builder setCheckBoxWidth(int width) { return this; }
        public Builder setCheckBoxHeight(int height) { return this; }
        public Builder setNavHidden(boolean hidden) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setSwitchAccHidden(boolean hidden) { return this; }
        public Builder setLightColor(boolean light) { return this; }
        public Builder setStatusBarHidden(boolean hidden) { return this; }
        public Builder setWebNavColor(int color) { return this; }
        public Builder setStatusBarUIFlag(int flag) { return this; }
        public Builder setWebViewStatusBarColor(int color) { return this; }
        public Builder setStatusBarColor(int color) { return this; }
        public Builder setWebNavTextSizeDp(int size) { return this; }
        public Builder setLogBtnTextSizeDp(int size) { return this; }
        public Builder setLogBtnBackgroundPath(String path) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnOffsetY_B(int offset) { return this; }
        public Builder setNumberSizeDp(int size) { return this; }
        public Builder setNumFieldOffsetY_B(int offset) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setVendorPrivacyPrefix(String prefix) { return this; }
        public Builder setVendorPrivacySuffix(String suffix) { return this; }
        public Builder setScreenOrientation(int orientation) { return this; }
        public Builder setCheckboxHidden(boolean hidden) { return this; }
        public Builder setPrivacyState(boolean checked) { privacyState = checked; return this; }
        public Builder setPrivacyAlertIsNeedShow(boolean show) { return this; }
        public Builder setPrivacyAlertIsNeedAutoLogin(boolean autoLogin) { return this; }
        public Builder setPrivacyAlertMaskIsNeedShow(boolean show) { return this; }
        public Builder setPrivacyAlertAlignment(int gravity) { return this; }
        public Builder setPrivacyAlertBackgroundColor(int color) { return this; }
        public Builder setPrivacyAlertWidth(int width) { return this; }
        public Builder setPrivacyAlertHeight(int height) { return this; }
        public Builder setPrivacyAlertCornerRadiusArray(int[] radii) { return this; }
        public Builder setPrivacyAlertContentTextSize(int size) { return this; }
        public Builder setPrivacyAlertTitleContent(String title) { return this; }
        public Builder setPrivacyAlertBtnHorizontalMargin(int margin) { return this; }
        public Builder setPrivacyAlertBtnVerticalMargin(int margin) { return this; }
        public Builder setPrivacyAlertBtnContent(String text) { return this; }
        public Builder setPrivacyAlertContentAlignment(int gravity) { return this; }
        public Builder setPrivacyAlertContentHorizontalMargin(int margin) { return this; }
        public Builder setPrivacyAlertContentVerticalMargin(int margin) { return this; }
        public Builder setPrivacyOperatorColor(int color) { return this; }
        public Builder setPrivacyAlertBtnTextColor(int color) { return this; }
        public Builder setPrivacyAlertBtnWidth(int width) { return this; }
        public Builder setPrivacyAlertBtnHeigth(int height) { return this; }
        public Builder setPrivacyAlertMaskAlpha(float alpha) { return this; }
        public Builder setPrivacyAlertAlpha(float alpha) { return this; }
        public Builder setPrivacyAlertBefore(String text) { return this; }
        public Builder setPrivacyAlertEnd(String text) { return this; }
        public Builder setPrivacyAlertContentBaseColor(int color) { return this; }
        public Builder setPrivacyAlertOperatorColor(int color) { return this; }
        public Builder setPrivacyAlertOneColor(int color) { return this; }
        public Builder setPrivacyAlertTwoColor(int color) { return this; }
        public Builder setPrivacyAlertBtnOffsetY(int offset) { return this; }
        public Builder setPrivacyAlertBtnBackgroundImgPath(String path) { return this; }
        public Builder setPrivacyAlertBtnTextColorPath(String path) { return this; }

        /**
         * The config built here carries nothing but the privacy checkbox state, whereas the SDK's
         * config carries every setting given to its builder.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
