/*
 * Concrete loading page: it inflates the shared loading layout, reports which widget id is the
 * loading view, and on retry asks its presenter to load the order again.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.R;

public class OrderLoadingView extends OrderLoadingContract.View {

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // With attachToRoot true the layout is added to container directly, and the returned view
        // is container itself.
        return inflater.inflate(R.layout.merchant_layout_common_loading, container, true);
    }

    @Override
    public int getLoadingViewId() {
        return R.id.merchant_custom_loading;
    }

    @Override
    public void onPageRetry() {
        super.onPageRetry();
        getPresenter().loadOrder();
    }

}
