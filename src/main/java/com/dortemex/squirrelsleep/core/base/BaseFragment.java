/*
 * Base fragment that turns host lifecycle and pager visibility into page-level callbacks, and can
 * delay inflating its layout until the page is shown. Lifecycle methods set only started and
 * resumed, and visibility calls set only visibleToUser. The onPage callbacks fire where these
 * states agree, and the resume and pause stamps they take give the resumed duration. With
 * hasContentContainer true, the fragment returns an empty FrameLayout and fills it the first time
 * it is both created and visible; otherwise onCreateView inflates the layout directly.
 */
package com.dortemex.squirrelsleep.core.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * @description 基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The handler is bound to the looper of the thread constructing the fragment. Its pending work
     * is cleared in onDestroyView.
     */
    protected Handler mainHandler = new Handler(Looper.myLooper());

    private static final String TAG = "BaseFragmentNew";
    private FrameLayout contentContainer = null;
    /**
     * True from onActivityCreated until onDestroyView. While it is false, visibility changes only
     * update visibleToUser and fire nothing.
     */
    private boolean created = false;//是否已创建
    private boolean visibleToUser = false;//是否处于可视状态
    public boolean contentLoaded = false;//内容是否已加载
    private boolean resumed = false;
    private boolean started = false;
    //页面 resume 的时间
    private long resumeTime = 0L;
    //页面 pause 的时间，用来跟resume时间一起算时长
    private long pauseTime = 0L;

    private static final boolean DEBUG = false;

    @NonNull
    private String getClassTag() {
        return getClass().getSimpleName();
    }

    private long getResumedDuration() {
        // Measures the last visible-and-resumed span. For example, onPageResume at 2000 ms and
        // onPagePause at 9500 ms give 7500; before both have fired the result is -1.
        if (resumeTime > 0 && pauseTime > 0) {
            return pauseTime - resumeTime;
        }
        return -1;
    }

    @Nullable
    private View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    private void dispatchStop() {
        started = false;
        // started is always updated, but onPageStop is passed on only while the page is visible,
        // so a hidden pager page gets no onPageStop.
        if (visibleToUser) {
            onPageStop();
        }
    }

    private void dispatchStart() {
        started = true;
        if (visibleToUser) {
            onPageStart();
        }
    }

    private void dispatchResume() {
        resumed = true;
        if (visibleToUser) {
            onPageResume();
        }
    }


    private void dispatchPause() {
        resumed = false;
        if (visibleToUser) {
            onPagePause();
        }
    }

    /**
     * An override that skips super stops resumeTime from updating, and the resumed duration goes
     * stale.
     */
    @CallSuper
    protected void onPageResume() {
        resumeTime = SystemClock.elapsedRealtime();
    }

    @CallSuper
    protected void onPagePause() {
        pauseTime = SystemClock.elapsedRealtime();
    }

    @CallSuper
    protected void onPageStop() {

    }

    @CallSuper
    protected void onPageStart() {

    }


    private void loadContent() {
        // Content is inflated at most once per view lifetime, and only in container mode. onDestroyView
        // resets contentLoaded so a later view loads again.
        if (!contentLoaded && hasContentContainer()) {
            Context context = getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // This path passes null for savedInstanceState. contentContainer only supplies layout
            // params, because inflateView inflates with attachToRoot false, and the view is
            // attached by addView below.
            View contentView = createContentView(inflater, contentContainer, null);
            if (null != contentView) {
                contentContainer.addView(contentView);
            }
            // contentLoaded is set even when inflateView returned null, so a null view is not
            // retried within this view lifetime.
            contentLoaded = true;
        }
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView is final. Subclasses supply the layout through getLayoutId or by overriding
        // inflateView, and they pick the mode through hasContentContainer.
        if (hasContentContainer()) {
            contentContainer = new FrameLayout(inflater.getContext());
            return contentContainer;
        } else {
            // In direct mode the layout is inflated right here, so loadContent has nothing left to
            // do later.
            contentLoaded = true;
            return createContentView(inflater, container, savedInstanceState);
        }
    }

    /**
     * 是否有 contentContainer
     */
    protected boolean hasContentContainer() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        // If the page is already visible, content loads here. Otherwise loading waits for
        // setUserVisibleHint(true).
        if (visibleToUser) {
            loadContent();
        }
    }

    @Nullable
    protected View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @LayoutRes
    protected abstract int getLayoutId();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are cleared so that visibility changes before the next onActivityCreated load nothing and
        // fire no page callbacks.
        created = false;
        contentLoaded = false;
        //清除消息
        mainHandler.removeCallbacksAndMessages(null);
    }

    protected abstract String getPageName();

    protected abstract void initView();

    /**
     * The lifecycle methods are final so the visibility gating cannot be bypassed; subclasses
     * react through the onPage callbacks instead.
     */
    @Override
    public final void onStop() {
        super.onStop();
        dispatchStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        dispatchStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        dispatchResume();
    }


    @Override
    public final void onPause() {
        super.onPause();
        dispatchPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In container mode initView runs while the view is still the empty FrameLayout. Lazy
        // content is inflated only from onActivityCreated on, so initView cannot reach those views
        // here.
        initView();
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // ViewPager2 marks its current page through the menu visibility, not the user-visible hint.
        dispatchVisibleToUser(menuVisible);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A host that calls both this method and setMenuVisibility with the same value triggers
        // callbacks once, because the second call finds visibleToUser already at that value.
        dispatchVisibleToUser(isVisibleToUser);
    }

    private void dispatchVisibleToUser(boolean isVisibleToUser) {
        // A pager page, traced: setMenuVisibility(true) before the view exists only sets
        // visibleToUser. onActivityCreated then loads the content, and onStart and onResume fire
        // onPageStart and onPageResume. Swiping away calls setMenuVisibility(false), which fires
        // onPageStop and then onPagePause, since the page was visible, started and resumed.
        boolean preVisible = visibleToUser;
        if (isVisibleToUser) {
            visibleToUser = true;
            if (created) {
                loadContent();
                // Callbacks fire only on a change from hidden to visible, so repeated true calls
                // neither reload nor re-fire. On that change onPageResume runs before onPageStart.
                if (!preVisible && resumed) {
                    onPageResume();
                }
                if (!preVisible && started) {
                    onPageStart();
                }
            }
        } else {
            visibleToUser = false;
            if (created) {
                // Stop and pause are sent only if the page was visible before this call, so a page
                // that was never shown gets neither.
                if (preVisible) {
                    if (started) {
                        onPageStop();
                    }
                    if (resumed) {
                        onPagePause();
                    }
                }
            }
        }
    }

}
