/*
 * Renders the home tip area as a light notification container and passes each show or remove
 * request from the presenter straight to it.
 */
package com.garmetro.didi.global.merchant.business.home.ui.tip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfContainer;
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfModel;

public class HomeTipView extends HomeTipContract.View {
    public LightNtfContainer container;

    @Override
    public View inflateLayout(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Passing true attaches the inflated layout to the parent group, so the returned view is
        // the parent, not the layout root.
        return layoutInflater.inflate(R.layout.merchant_component_home_light_notification, viewGroup, true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        container = getView().findViewById(R.id.merchant_custom_nc_light);
        // Runs after container is assigned, so notifications pushed by the new subscriptions have
        // somewhere to go.
        getPresenter().initErrors();
    }

    @Override
    public void showNotification(LightNtfModel model) {
        container.addNotification(model);
    }

    @Override
    public void removeNotification(LightNtfModel model) {
        container.removeNotification(model);
    }
}
