package com.didi.global.merchant.foundation.widget.listview.listener;

/**
 * 基础列表与下拉刷新
 *
 */
public interface PullToRefreshLoadMoreListener<T> {

    /**
     * 设置下拉刷新监听器
     *
     * @param refreshListener 监听器事件
     */
    void setOnRefreshListener(PullToRefreshListener refreshListener);

    /**
     * 设置加载更多监听器
     *
     * @param loadMoreListener 监听器事件
     */
    void setOnLoadMoreListener(LoadMoreListener<T> loadMoreListener);

    /**
     * 设置是否可刷新
     *
     * @param enabled 刷新开关
     */
    void setPullToRefreshEnabled(boolean enabled);

    /**
     * 设置是否可加载更多
     *
     * @param enabled 加载更多开关
     */
    void setLoadMoreEnabled(boolean enabled);

    /**
     * 刷新
     */
    void refresh();

    /**
     * 显示刷新异常
     *
     * @param errno 错误码
     * @param error 错误信息
     */
    void showRefreshError(int errno, String error);

    /**
     * 显示加载更多异常
     *
     * @param errno 错误码
     * @param error 错误信息
     */
    void showLoadMoreError(int errno, String error);

}
