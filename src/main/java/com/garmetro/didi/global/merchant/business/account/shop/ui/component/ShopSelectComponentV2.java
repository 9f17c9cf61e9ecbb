/*
 * Pairs ShopSelectViewV2 with ShopSelectPresenterV2 through the base MVP factory methods. The
 * grouped list, whose shops are fetched per contractor, is driven by the V2 presenter.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.component;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent;
import com.garmetro.didi.global.merchant.business.account.shop.ui.ShopsContractV2;

public class ShopSelectComponentV2 extends BaseMvpComponent<ShopsContractV2.View, ShopsContractV2.Presenter> {

    public ShopSelectComponentV2(@NonNull ViewGroup rootView) {
        super(rootView);
    }

    @Override
    public ShopsContractV2.View createV() {
        return new ShopSelectViewV2();
    }

    @Override
    public ShopsContractV2.Presenter createP() {
        return new ShopSelectPresenterV2();
    }

}
