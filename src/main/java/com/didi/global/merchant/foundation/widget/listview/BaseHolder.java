/*
 * Base for item holders. It keeps the row's root view in mItemView and finds child views through
 * it, with dragging off by default. The direction constants are separate bits, so they can be
 * combined, for example UP | DOWN gives 3.
 */
package com.didi.global.merchant.foundation.widget.listview;

import android.view.View;

import com.didi.global.merchant.foundation.widget.listview.listener.ItemHolder;

public abstract class BaseHolder<T> implements ItemHolder<T> {
    /**
     * 不可拖动
     */
    public static final int NONE = 0;

    /**
     * 上
     */
    public static final int UP = 1;

    /**
     * 下
     */
    public static final int DOWN = UP << 1;

    /**
     * 左
     */
    public static final int LEFT = UP << 2;

    /**
     * 右
     */
    public static final int RIGHT = UP << 3;

    public View mItemView;

    public int getDragDirections() {
        return NONE;
    }

    public int getDragViewId() {
        return -1;
    }

    /**
     * mItemView must be assigned before this is called, or it throws a NullPointerException. The
     * result is cast unchecked to whatever view type the caller expects.
     */
    public <S extends View> S findViewById(int findId) {
        return mItemView.findViewById(findId);
    }
}
