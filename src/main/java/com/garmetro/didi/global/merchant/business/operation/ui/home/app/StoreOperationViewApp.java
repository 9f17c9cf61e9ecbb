/*
 * Shows the app store-operation screen. It fills four bound widgets from presenter calls and opens
 * a route for each of eight tappable rows. Fields and the click handler are wired by ButterKnife,
 * through StoreOperationViewApp_ViewBinding. Loading is shown and hidden through the static
 * MerchantLoading helper.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.home.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.sdk.util.StringUtils;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;

public class StoreOperationViewApp extends StoreOperationContractApp.View {

    /**
     * These four fields are assigned by the view binding and set back to null on unbind, so they
     * are usable only while the binding is active.
     */
    @BindView(R.id.merchant_tv_delivery_info)
    TextView mTvDeliveryInfo;
    @BindView(R.id.merchant_tv_meal_time_info)
    TextView mTvMealTimeInfo;
    @BindView(R.id.merchant_cl_qualification)
    View mViewQualification;
    @BindView(R.id.merchant_tv_contact_info)
    TextView mTvContactInfo;

    @Override
    public android.view.View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup vGroup) {
        // The last argument is false, so the layout is returned unattached and the caller adds it
        // to the parent.
        return inflater.inflate(R.layout.merchant_layout_operation_home_app, vGroup, false);
    }

    /**
     * The id list here must match the branches below. An id listed here but not handled below does
     * nothing when tapped.
     */
    @OnClick({R.id.merchant_cl_business_time, R.id.merchant_cl_delivery, R.id.merchant_cl_remark_setting,
            R.id.merchant_cl_qualification,
            R.id.merchant_cl_meal_time, R.id.merchant_cl_pic_manage,
            R.id.merchant_cl_info, R.id.merchant_cl_contact})
    public void onClick(android.view.View v) {
        // Each branch opens one route path through Router2. The qualification row is both a click
        // target and the row that showQualification hides.
        int id = v.getId();

        if (id == R.id.merchant_cl_business_time) {
            Router2.build().path("/businessHour").open();
        } else if (id == R.id.merchant_cl_delivery) {
            Router2.build().path("/storeManageDeliveryMethod").open();
        } else if (id == R.id.merchant_cl_remark_setting) {
            Router2.build().path("/remarkSetting").open();
        } else if (id == R.id.merchant_cl_meal_time) {
            Router2.build().path("/storeManageMealTime").open();
        } else if (id == R.id.merchant_cl_pic_manage) {
            Router2.build().path("/storeManageStorePic").open();
        } else if (id == R.id.merchant_cl_info) {
            Router2.build().path("/storeManageStoreInfo").open();
        } else if (id == R.id.merchant_cl_qualification) {
            Router2.build().path("/storeManageBusinessQualification").open();
        } else if (id == R.id.merchant_cl_contact) {
            Router2.build().path("/phoneManager").open();
        }
    }

    @Override
    public void showDeliveryMethod(String deliveryStr) {
        mTvDeliveryInfo.setText(deliveryStr);
    }

    @Override
    public void showMealTime(String mealTime) {
        // The text view is visible only when StringUtils.isEmpty reports the text as non-empty.
        // The text is set in both cases, so a hidden row still holds the last value.
        mTvMealTimeInfo.setVisibility(!StringUtils.isEmpty(mealTime) ? View.VISIBLE : View.GONE);
        mTvMealTimeInfo.setText(mealTime);
    }

    @Override
    public void showQualification(boolean hasData) {
        // ViewUtils.setGone is used rather than an invisible state, so the row gives up its space
        // when there is no data.
        if (hasData) {
            ViewUtils.setVisible(mViewQualification);
        } else {
            ViewUtils.setGone(mViewQualification);
        }
    }

    @Override
    public void showContactInfo(String deliveryStr) {
        mTvContactInfo.setText(deliveryStr);
    }

    @Override
    public void showLoading() {
        // The loading dialog is tied to this view's scope context and dialog controller.
        MerchantLoading.showWithContext(getScopeContext(), getDialogController());
    }

    @Override
    public void hideLoading() {
        // Hiding goes through a static call with no reference to this page.
        MerchantLoading.hide();
    }
}
