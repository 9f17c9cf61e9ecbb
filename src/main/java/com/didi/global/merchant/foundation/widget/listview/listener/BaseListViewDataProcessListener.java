package com.didi.global.merchant.foundation.widget.listview.listener;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 列表数据处理
 *
 */
public interface BaseListViewDataProcessListener<T> {

    /**
     * 设置数据源, 进入页面后列表默认显示的数据, 刷新时设置数据使用
     * @param data 新的数据
     */
    void setAllData(List<T> data);

    /**
     * 获取全部数据
     * @return 列表上的全部数据
     */
    @Nullable
    List<T> getAllData();

    /**
     * 在列表上追加数据, 常用于加载更多时添加数据
     * @param data 新的数据
     */
    void appendData(T data);

    /**
     * 在列表上追加数据, 常用于加载更多时添加数据
     * @param data 新的数据
     */
    void appendData(List<T> data);

    /**
     * 在列表上插入指定数据
     * @param data 新的数据
     * @param currentPage 当前页码
     */
    void insertData(List<T> data, int currentPage);

    /**
     * 在列表上插入指定数据
     * @param data 新的数据
     * @param currentPage 当前页码
     */
    void insertData(T data, int currentPage);

    /**
     *  在列表最前插入指定数据
     * @param data 新的数据
     */
    void insertDataToFront(List<T> data);

    /**
     * 删除列表上的指定数据
     * @param data 指定数据
     */
    void removeData(T data);

    /**
     * 删除列表上的全部数据
     */
    void clearData();

    /**
     * 更新列表上的指定数据
     * @param data 指定数据
     */
    void updateData(T data);

    /**
     * 列表上的数据是否为空
     * @return 是否空
     */
    boolean isEmpty();

    /**
     * 列表数据是否可以滚动
     *
     * @return 列表数据是否可以滚动
     */
    boolean isScrollable();

    /**
     * 刷新数据
     */
    void notifyDataChanged();

    /**
     * 平滑滚动到列表顶部
     */
    void smoothToTop();

    /**
     * 平滑滚动到指定数据
     * @param data 指定数据
     * @param listener 滚动完成的监听器
     */
    void smoothScrollToData(T data, OnScrollCompleteListener listener);

    /**
     * 列表滚动到最底部
     * @param listener 滚动完成的监听器
     */
    void smoothToBottom(OnScrollCompleteListener listener);

    /**
     * 查找列表上第一个可见数据的索引
     * @return 索引
     */
    int findFirstVisibleItemPosition();

    /**
     * 查找列表上最后一个可见数据项的索引
     * @return 索引
     */
    int findLastVisibleDataItemPosition();

    /**
     * 列表滚动到指定数据
     * @param data 指定数据
     */
    void scrollToData(T data);

}
