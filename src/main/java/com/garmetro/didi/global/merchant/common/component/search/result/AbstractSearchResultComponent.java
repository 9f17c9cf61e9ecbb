/*
 * Base for a search-result component that wires a result view and presenter through the MVP
 * skeleton. It forwards outside clear and search requests straight to the presenter, which holds
 * all query state.
 */
package com.garmetro.didi.global.merchant.common.component.search.result;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.mvp.MvpComponent;

public abstract class AbstractSearchResultComponent<V extends SearchResultContract.View, P extends SearchResultContract.Presenter> extends MvpComponent<V, P> {

    public AbstractSearchResultComponent(@NonNull ViewGroup container) {
        super(container);
    }

    /**
     * 清空搜索
     */
    public void clearSearch() {
        ((SearchResultContract.Presenter) getPresenter()).clearSearchText();
    }

    /**
     * 搜索
     */
    public void search2(String keyword) {
        ((SearchResultContract.Presenter) getPresenter()).search(keyword);
    }

    /**
     * Subclasses build the concrete result view; the base never creates one itself.
     */
    @Override
    public abstract V onCreateView();

    @Override
    public abstract P onCreatePresenter();

}
