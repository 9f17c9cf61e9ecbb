package com.didi.global.merchant.foundation.widget.listview.listener;

import android.view.View;

/**
 * 列表项长按监听器
 *
 */
public interface OnItemLongClickListener<T> {

    /**
     * 长按事件
     * @param data 数据
     * @param itemView 列表项视图
     */
    boolean onItemLongClick(T data, View itemView);

}
