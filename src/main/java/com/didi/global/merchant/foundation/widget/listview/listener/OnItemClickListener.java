/*
 * Reports a tapped row with both its data item and its view.
 */
package com.didi.global.merchant.foundation.widget.listview.listener;

import android.view.View;

/**
 * 列表项点击监听器
 *
 */
public interface OnItemClickListener<T> {
    void onItemClick(T data, View itemView);
}
