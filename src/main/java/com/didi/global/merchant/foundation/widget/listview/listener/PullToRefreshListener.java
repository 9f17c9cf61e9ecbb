/*
 * Called when the user pulls the list down to refresh.
 */
package com.didi.global.merchant.foundation.widget.listview.listener;

/**
 * 下拉刷新监听器
 *
 */
public interface PullToRefreshListener {

    void onRefresh();

}
