/*
 * Wires the home tip area as an MVP component whose factory methods each return a new
 * HomeTipPresenter or HomeTipView for the inherited skeleton to use.
 */
package com.garmetro.didi.global.merchant.business.home.ui.tip;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.common.skeleton.MerchantMvpComponent;

public class HomeTipComponent extends MerchantMvpComponent<HomeTipContract.View,HomeTipContract.Presenter> {

    public HomeTipComponent(@NonNull ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public HomeTipContract.Presenter createP() {
        return new HomeTipPresenter();
    }

    @Override
    public HomeTipContract.View createV() {
        return new HomeTipView();
    }
}
