/*
 * Fits the pad title bar into the MVP skeleton. The component is built on a parent ViewGroup, and
 * its two factory methods pair a new HomeTitleBarPresenter with a new HomeTitleBarView.
 */
package com.garmetro.didi.global.merchant.business.home.ui.titlebar.pad;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.common.skeleton.MerchantMvpComponent;

public class HomeTitleBarComponentPad extends MerchantMvpComponent<HomeTitleBarContract.View, HomeTitleBarContract
        .Presenter> {

    public HomeTitleBarComponentPad(@NonNull ViewGroup parent) {
        super(parent);
    }

    /**
     * Each call builds a fresh presenter, and createV builds a fresh view in the same way.
     */
    @Override
    public HomeTitleBarContract.Presenter createP() {
        return new HomeTitleBarPresenter();
    }

    @Override
    public HomeTitleBarContract.View createV() {
        return new HomeTitleBarView();
    }
}
