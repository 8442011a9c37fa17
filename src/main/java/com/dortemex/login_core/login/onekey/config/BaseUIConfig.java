/*
 * Base for configuring a login page: the constructor records the activity and its application
 * context, subclasses do the work in configure, and onDestroyed is an empty hook to override.
 * authHelper, themeResId and layoutResId stay null or zero until assigned elsewhere.
 */
package com.dortemex.login_core.login.onekey.config;

import android.content.Context;

import androidx.activity.ComponentActivity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 基础UI配置抽象类
 */
public abstract class BaseUIConfig {

    /**
     * 所属Activity
     */
    public ComponentActivity mActivity;

    /**
     * 当前Activity对应的Application上下文
     */
    public Context context;

    /**
     * 一键登录SDK操作句柄
     */
    public PhoneNumberAuthHelper authHelper;

    public int themeResId;

    public int layoutResId;

    /**
     * 构造方法
     *
     * @param activity 所属Activity
     */
    public BaseUIConfig(ComponentActivity activity) {
        this.mActivity = activity;
        // A null activity throws NullPointerException here.
        this.context = activity.getApplicationContext();
    }

    /**
     * 配置登录页面UI
     */
    public abstract void configure();

    /**
     * 默认空实现，子类可按需重写
     */
    public void onDestroyed() {
    }
}
