/*
 * Pairs a HomeEmptyPresenter with a HomeEmptyView for the home empty-state area; the
 * MerchantMvpComponent base receives both through the createP and createV factories.
 */
package com.garmetro.didi.global.merchant.business.home.ui.empty;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.common.skeleton.MerchantMvpComponent;

public class HomeEmptyComponent extends MerchantMvpComponent<HomeEmptyContract.View, HomeEmptyContract.Presenter> {

    public HomeEmptyComponent(@NonNull ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public HomeEmptyContract.Presenter createP() {
        return new HomeEmptyPresenter();
    }

    @Override
    public HomeEmptyContract.View createV() {
        return new HomeEmptyView();
    }
}
