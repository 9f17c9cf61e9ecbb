/*
 * Pairs ShopSelectView with ShopSelectPresenter for the flat shop switching list. The base MVP
 * component gets each side from the two factory methods, and each call returns a new instance.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.component;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent;
import com.garmetro.didi.global.merchant.business.account.shop.ui.ShopsContract;

/**
 * 商户切换列表组件
 */
public class ShopSelectComponent extends BaseMvpComponent<ShopsContract.View, ShopsContract.Presenter> {

    public ShopSelectComponent(@NonNull ViewGroup rootView) {
        super(rootView);
    }

    @Override
    public ShopsContract.View createV() {
        return new ShopSelectView();
    }

    @Override
    public ShopsContract.Presenter createP() {
        return new ShopSelectPresenter();
    }

}
