/*
 * Wires the item-info panel's MVP pair on a container; the view needs no activity because it only
 * inflates layout, fills text and loads one image.
 */
package com.garmetro.didi.global.merchant.business.qr.page.component;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.mvp.MvpComponent;

public class BarCodePhotoComponent extends MvpComponent<BarCodePhotoViewImpl, BarCodePhotoPresenterImpl> {

    public BarCodePhotoComponent(@NonNull final ViewGroup container) {
        super(container);
    }

    @Override
    public BarCodePhotoPresenterImpl onCreatePresenter() {
        return new BarCodePhotoPresenterImpl();
    }

    @Override
    public BarCodePhotoViewImpl onCreateView() {
        return new BarCodePhotoViewImpl(mContainer);
    }
}
