/*
 * Called to load the next page, given an optional paging parameter.
 */
package com.didi.global.merchant.foundation.widget.listview.listener;

import androidx.annotation.Nullable;

/**
 * 列表加载更多监听器
 *
 */
public interface LoadMoreListener<T> {

    void onLoadMore(@Nullable T loadMoreParam);

}
