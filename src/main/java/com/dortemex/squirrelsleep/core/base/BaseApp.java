/*
 * Process-wide startup for apps built on this base. onCreate first gives WebView a per-process
 * data directory. It then initializes MMKV, UMConfigure pre-init, Bugly and ARouter with values
 * from the subclass's AppInitParam. Finally it sets up the utility library and AutoSize scaling.
 */
package com.dortemex.squirrelsleep.core.base;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import java.util.Objects;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

public abstract class BaseApp extends Application {

    public static final String TAG = "BaseApp";
    public static final boolean DEBUG = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before anything in the process creates a WebView, because the suffix cannot be
        // set once WebView is initialized.
        setWebViewDataDirectorySuffix();
        initThirdPartySdks();

        Utils.init(this);

        // init autoSize
        AutoSize.checkAndInit(this);
        // Also applies AutoSize's density conversion to the system Resources object.
        AutoSizeCompat.autoConvertDensityOfGlobal(Resources.getSystem());
        // 是否支持Fragment自定义
        AutoSizeConfig.getInstance().setCustomFragment(true);
    }


    /**
     * 初始化第三方SDK
     */
    private void initThirdPartySdks() {
        MMKV.initialize(this);
        AppInitParam param = getInitParam();
        //友盟
        UMConfigure.preInit(this, param.getUmengAppKey(), param.getChannel());
        // bugly
        CrashReport.initCrashReport(this, param.getBuglyAppId(), DEBUG);
        initARouter();
    }

    private void initARouter() {
        ARouter.init(this);
    }

    /**
     * WebView setDataDirectorySuffix：解决多进程使用同一个文件错误
     */
    private void setWebViewDataDirectorySuffix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName needs API 28, hence the P check. The main process, whose
            // name equals the package name, keeps the default directory, and any other process
            // gets one suffixed with its own name.
            String processName = Application.getProcessName();
            if (!Objects.equals(getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    protected abstract AppInitParam getInitParam();
}
