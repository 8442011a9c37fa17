/*
 * Base activity that stamps lifecycle times, reads the caller-supplied origin from the launching
 * intent and reports the page name to the VolcanoLoggerTracker profile on each onCreate. Each
 * timestamp is taken once per instance, except that onNewIntent restarts the creation time and
 * re-arms the stop and destroy stamps. A main-looper handler is shared with subclasses and emptied
 * in onDestroy.
 */
package com.dortemex.squirrelsleep.core.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dortemex.squirrelsleep.core.logger.VolcanoLoggerTracker;

public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = "BaseActivity";
    public static final boolean DEBUG = false;

    // 可从外部传递，标识从哪里跳转过来
    public static final String EXTRA_FROM = "extra_from";
    /**
     * Value of the EXTRA_FROM extra from the last intent read in onCreate or onNewIntent; null
     * when the extra is absent.
     */
    protected String from;

    // Activity 创建的时间
    private long createTime = 0L;

    // Activity Stop 的时间
    private long stopTime = 0L;

    // Activity 销毁的时间
    private long destroyTime = 0L;

    // 是否调用 onCreate
    private boolean created = false;

    // 是否调用 onStop
    private boolean stopped = false;

    // 是否调用 onDestroy
    private boolean destroyed = false;

    /**
     * Runs posted work on the main thread no matter which thread constructs the activity;
     * everything still queued is dropped in onDestroy.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // created is never cleared, so createTime keeps the first onCreate of this instance.
        if (!created) {
            created = true;
            createTime = SystemClock.elapsedRealtime();
        }
        Intent intent = getIntent();
        if (null != intent) {
            from = intent.getStringExtra(EXTRA_FROM);
        }
        // getPageName is called inside the subclass's super.onCreate call, so it must not depend
        // on fields the subclass sets later in its own onCreate.
        VolcanoLoggerTracker.getInstance().setProfile("user_last_page_info", getPageName());
    }

    protected abstract String getPageName();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!destroyed) {
            destroyed = true;
            destroyTime = SystemClock.elapsedRealtime();
        }
        // 清除Handler中的Message
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch reuses this instance, so the measurement window restarts here, and the next
        // onStop and onDestroy record fresh times instead of being skipped by their guards.
        createTime = SystemClock.elapsedRealtime();
        destroyed = false;
        stopped = false;
        Intent temp = intent;
        if (null != temp) {
            from = temp.getStringExtra(EXTRA_FROM);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!stopped) {
            stopped = true;
            stopTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * 从创建到销毁的运行时间，未记录时返回 -1
     */
    private long getRunDuration() {
        // Both stamps must be set. For example, creation at 5000 ms and destruction at 65000 ms of
        // elapsedRealtime give 60000; if either stamp is missing the result is -1.
        if (createTime > 0 && destroyTime > 0) {
            return destroyTime - createTime;
        }
        return -1;
    }

    /**
     * 从创建到 Stop 的时长，未记录时返回 -1
     */
    private long getStopDuration() {
        if (createTime > 0 && stopTime > 0) {
            return stopTime - createTime;
        }
        return -1;
    }

    protected void setStatusBarColor(@ColorRes int id) {
        // The color is applied only on API 23 (M) and above; on older devices the status bar keeps
        // its color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(id));
        }
    }
}
