/*
 * Base result-list view that binds to a MerchantListView found in its inflated layout and routes
 * the list's refresh and load-more callbacks to the presenter, which pushes data and errors back
 * through the methods here. onCreate first runs initData, then looks up the list and registers
 * this view for every list event. It then hides the keyboard whenever the user starts dragging and
 * calls initBinders last. The highlight key always comes from the presenter's current keyword.
 */
package com.garmetro.didi.global.merchant.common.component.search.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didi.global.merchant.foundation.widget.listview.listener.OnScrollListener;

import java.util.List;

public abstract class AbstractSearchResultView<T, P extends SearchResultContract.Presenter> extends SearchResultContract.View<T, P> implements SearchResultHighlightProvider {


    @Override
    public abstract View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    @Override
    public void clearResultData() {
        // mListView is assigned in onCreate, so these data and error methods may only run after it
        // and when the lookup found a list.
        mListView.clearData();
    }

    @Override
    public void appendData(List<T> dataList) {
        mListView.appendData(dataList);
    }

    @Override
    public void setAllData(List<T> dataList) {
        mListView.setAllData(dataList);
    }

    @Override
    public void showRefreshError(int code, String msg) {
        mListView.showRefreshError(code, msg);
    }

    @Override
    public void showLoadMoreError(int code, String msg) {
        mListView.showLoadMoreError(code, msg);
    }

    /**
     * Pull-to-refresh reruns the last stored keyword through the presenter's retry instead of
     * starting a fresh query.
     */
    @Override
    public void onRefresh() {
        ((SearchResultContract.Presenter) getPresenter()).retry();
    }

    /**
     * The item the list supplies is passed on unchanged; the presenter uses it to build the
     * next-page request.
     */
    @Override
    public void onLoadMore(T t) {
        ((SearchResultContract.Presenter) getPresenter()).loadMore(t);
    }


    @Override
    public void onCreate() {
        initData();
        mListView = (MerchantListView) getView().findViewById(getListViewId());
        // Without a list view in the layout the view stays unwired: no listeners are set and
        // initBinders never runs.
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
        mListView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(int scrollState) {
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The context is cast to Activity, so this view must be hosted with an
                    // Activity context or the first drag throws.
                    KeyboardUtils.hideKeyboard((Activity) AbstractSearchResultView.this.getContext());
                }
            }

            @Override
            public void onScrolled(int dy) {

            }
        });

        initBinders();
    }

    @Override
    public String getHighLightKey2() {
        return ((SearchResultContract.Presenter) getPresenter()).getHighLightKey();
    }
}
