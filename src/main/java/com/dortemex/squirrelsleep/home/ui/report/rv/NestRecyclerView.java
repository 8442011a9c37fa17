/*
 * A RecyclerView meant to sit inside another scrolling parent. When a gesture starts it asks its
 * parent chain to stop intercepting touches, so the whole gesture stays with this list. When the
 * gesture ends it lets the parent intercept again.
 */
package com.dortemex.squirrelsleep.home.ui.report.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NestRecyclerView extends RecyclerView {
    public NestRecyclerView(Context context) {
        this(context, null);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // getAction() is compared unmasked, so only the plain action codes listed here take
        // effect, and all other actions leave the parent's state as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下时请求父View不拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //抬手或取消时恢复父View拦截
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Whether this list intercepts is still decided by RecyclerView; the switch only changes
        // what the parent is allowed to do.
        return super.onInterceptTouchEvent(event);
    }
}
