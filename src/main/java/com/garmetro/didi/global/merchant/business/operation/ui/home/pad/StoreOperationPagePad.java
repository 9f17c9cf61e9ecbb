/*
 * Builds the pad navigation page for store operation by pairing a StoreOperationPresenterPad with
 * a StoreManageCompNavView, and asks the base page for feedback support. It also passes image
 * picker activity results on to ImagePickerHelper.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.home.pad;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationContractPad;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationPagePad;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationPresenterPad;

import store.manage.StoreManageCompNavView;
import store.manage.StoreOperationPresenterPad;

public class StoreOperationPagePad extends BaseNavigationPagePad<BaseNavigationContractPad.View, BaseNavigationPresenterPad> {

    @Override
    public BaseNavigationPresenterPad createP() {
        return new StoreOperationPresenterPad();
    }

    @Override
    public BaseNavigationContractPad.View createV(View contentView) {
        return new StoreManageCompNavView(this);
    }

    @Override
    public boolean needFeedback() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The base class sees every result first, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 9999 reaches ImagePickerHelper; results with any other code get just
        // the base handling above.
        if (9999 == requestCode) {
            ImagePickerHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
