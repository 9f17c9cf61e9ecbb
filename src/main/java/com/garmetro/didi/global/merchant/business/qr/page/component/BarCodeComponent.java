/*
 * Wires the scanner screen's MVP pair: the skeleton base calls the two factory methods to build a
 * BarCodePresenterImpl and a BarCodeViewImpl, and the view gets the container plus the activity
 * that its CaptureManager needs.
 */
package com.garmetro.didi.global.merchant.business.qr.page.component;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.mvp.MvpComponent;

public class BarCodeComponent extends MvpComponent<BarCodeViewImpl, BarCodePresenterImpl> {

    public final Activity activity;

    public BarCodeComponent(@NonNull final ViewGroup container, Activity activity) {
        super(container);
        this.activity = activity;
    }

    @Override
    public BarCodePresenterImpl onCreatePresenter() {
        return new BarCodePresenterImpl();
    }

    @Override
    public BarCodeViewImpl onCreateView() {
        return new BarCodeViewImpl(mContainer, activity);
    }
}
