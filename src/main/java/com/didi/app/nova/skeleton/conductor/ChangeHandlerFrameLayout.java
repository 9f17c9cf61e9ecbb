package com.didi.app.nova.skeleton.conductor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Container of a router; it swallows touches while a change is running.
 */
public class ChangeHandlerFrameLayout extends FrameLayout {

    public int inProgressTransactionCount;

    public ChangeHandlerFrameLayout(Context context) {
        super(context);
    }

    public ChangeHandlerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeHandlerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return inProgressTransactionCount > 0 || super.onInterceptTouchEvent(ev);
    }

    public void onChangeStarted() {
        inProgressTransactionCount++;
    }

    public void onChangeCompleted() {
        if (inProgressTransactionCount > 0) {
            inProgressTransactionCount--;
        }
    }
}
