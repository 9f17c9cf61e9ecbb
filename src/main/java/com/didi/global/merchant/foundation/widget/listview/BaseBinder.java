/*
 * Default settings for binders: one column, dragging off, every item passes the extra bind check,
 * and no item decorator (null). Subclasses override only what differs.
 */
package com.didi.global.merchant.foundation.widget.listview;

import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator;
import com.didi.global.merchant.foundation.widget.listview.listener.OnCreateBinderListener;

/**
 * 实现一些默认设置
 *
 * @param <T> 数据类泛型
 */
public abstract class BaseBinder<T> implements OnCreateBinderListener<T> {
    public int getColumnCount() {
        return 1;
    }

    public boolean isDragEnabled() {
        return false;
    }

    @Override
    public boolean extraCanBindCondition(T item) {
        return true;
    }

    @Override
    public ItemDecorator bindItemDecorator() {
        return null;
    }
}
