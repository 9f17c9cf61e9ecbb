/*
 * Scroll callbacks for the vertical distance of each scroll step and for state changes. Idle,
 * dragging and settling are int constants, and the source-only Status annotation limits newState
 * to them.
 */
package com.didi.global.merchant.foundation.widget.listview.listener;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 列表滚动监听器
 *
 */
public interface OnScrollListener {

    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;
 
    @IntDef({SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING})
    @Retention(RetentionPolicy.SOURCE)
    @interface Status {}

    void onScrolled(int dy);

    void onScrollStateChanged(@Status int newState);

}
