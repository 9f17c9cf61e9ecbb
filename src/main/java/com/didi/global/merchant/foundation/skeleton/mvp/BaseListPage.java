/*
 * Base for MerchantPage screens built around a MerchantListView. onCreate finds the list and
 * registers the page itself as its refresh, load-more, click, header, empty and error listener. It
 * then lets the subclass register item binders and starts the first load through onRefresh.
 * Subclasses must supply initBinders, onRefresh and onLoadMore; the other callbacks are empty
 * hooks.
 */
package com.didi.global.merchant.foundation.skeleton.mvp;

import android.view.View;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didi.global.merchant.foundation.widget.listview.listener.LoadMoreListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnCreateEmptyViewListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnCreateErrorViewListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnCreateHeaderListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnItemClickListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnItemLongClickListener;
import com.didi.global.merchant.foundation.widget.listview.listener.PullToRefreshListener;

public abstract class BaseListPage<T, P extends HostPagePresenter> extends MerchantPage<P>
        implements PullToRefreshListener,
        LoadMoreListener<T>,
        OnCreateHeaderListener,
        OnItemClickListener<T>,
        OnItemLongClickListener<T>,
        OnCreateEmptyViewListener,
        OnCreateErrorViewListener {

    protected MerchantListView<T> mListView;

    public void initData() {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs after the parent's onCreate but before the list lookup, so fields prepared here are
        // ready for the binders and the first refresh.
        initData();

        mListView = getView().findViewById(getListViewId());
        // When the layout has no view with getListViewId, the page stops here, with no listeners,
        // no binders and no initial onRefresh.
        if (mListView == null) {
            return;
        }

        mListView.setOnRefreshListener(this);
        mListView.setOnLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mListView.setOnCreateHeaderListener(this);
        mListView.setOnCreateEmptyViewListener(this);
        mListView.setOnCreateErrorViewListener(this);
        initBinders();
        onRefresh();
    }

    public abstract void initBinders();

    /**
     * Needs mListView to be set, so call it from initBinders or later, never before onCreate has
     * found the list.
     */
    public void registerBinder(BaseBinder<T> baseBinder) {
        mListView.registerBinder(baseBinder);
    }

    public int getListViewId() {
        return R.id.merchant_custom_list_view_default_id;
    }

    @Override
    public void onCreateHeaderView(View header) {

    }

    @Override
    public void onItemClick(T item, View view) {

    }

    @Override
    public boolean onItemLongClick(T item, View view) {
        return false;
    }

    @Override
    public void onCreateEmptyView(View emptyView) {

    }

    @Override
    public void onCreateErrorView(View errorView) {

    }

    @Override
    public abstract void onLoadMore(T item);

    @Override
    public abstract void onRefresh();
}
