/*
 * Builds the navigation MVP component by pairing a NavigationView with a NavigationPresenter
 * inside the given parent view.
 */
package com.garmetro.didi.global.merchant.business.navigation.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent;

public class NavigationComponent extends BaseMvpComponent<NavigationContract.View, NavigationContract.Presenter> {
    public NavigationComponent(@NonNull ViewGroup parentView) {
        super(parentView);
    }

    @NonNull
    @Override
    public NavigationContract.View createV() {
        return new NavigationView();
    }

    @Override
    public NavigationContract.Presenter createP() {
        return new NavigationPresenter();
    }
}
