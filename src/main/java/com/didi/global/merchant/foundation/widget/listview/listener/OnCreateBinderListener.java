/*
 * Describes one item binder: the data class it handles, the holder it creates, an extra match
 * check for rows sharing a class, and its divider.
 */
package com.didi.global.merchant.foundation.widget.listview.listener;

import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;

/**
 * 列表项绑定器的创建监听器
 *
 */
public interface OnCreateBinderListener<T> {

    Class<? extends T> bindDataType();

    BaseHolder createItemHolder();

    /**
     * 多类型匹配的时候，需要增加额外的数据验证条件
     */
    boolean extraCanBindCondition(T t);

    /**
     * 设置item之间的分割线
     */
    ItemDecorator bindItemDecorator();

}
