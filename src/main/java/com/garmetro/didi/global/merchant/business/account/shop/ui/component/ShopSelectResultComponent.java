/*
 * Search result component for shop switching. It builds a ShopSelectResultView and a
 * ShopSelectResultPresenter through the base factory methods and hands the view the back listener
 * given to the constructor.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.component;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.common.component.search.result.AbstractSearchResultComponent;
import com.garmetro.didi.global.merchant.common.component.search.result.SearchResultContract;

public class ShopSelectResultComponent extends AbstractSearchResultComponent {

    /**
     * Called by the result view when its back control is clicked.
     */
    public interface OnBackListener {
        void onBack();
    }

    public OnBackListener backListener;

    public ShopSelectResultComponent(@NonNull ViewGroup rootView, OnBackListener listener) {
        super(rootView);
        backListener = listener;
    }

    @Override
    public SearchResultContract.View onCreateView() {
        return new ShopSelectResultView(backListener);
    }

    @Override
    public SearchResultContract.Presenter onCreatePresenter() {
        return new ShopSelectResultPresenter();
    }
}
