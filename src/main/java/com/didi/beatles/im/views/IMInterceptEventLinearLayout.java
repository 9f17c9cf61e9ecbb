package com.didi.beatles.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A row that takes the touches from its children while its listener says so.
 */
public class IMInterceptEventLinearLayout extends LinearLayout {

    public interface InterceptListener {
        boolean shouldIntercept();
    }

    private InterceptListener interceptListener;

    public IMInterceptEventLinearLayout(Context context) {
        super(context);
    }

    public IMInterceptEventLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerInterceptListener(InterceptListener listener) {
        interceptListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptListener != null && interceptListener.shouldIntercept()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
