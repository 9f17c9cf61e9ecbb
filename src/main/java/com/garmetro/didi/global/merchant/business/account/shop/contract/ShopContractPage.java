/*
 * Page host at /shopContract, guarded by ShopContractInterceptor, that wires ShopContractPresenter
 * to ShopContractView. It defines the bundle keys and the two mode values shared by the helper,
 * presenter and view. TYPE_SIGN (0) is also the default when the key is absent, and TYPE_CONFIRM
 * (1) is set by the floating entry. Every back action, system or title-bar, leads to the
 * presenter's confirm dialog.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract;

import android.view.View;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;

import routing.PageRoute;

@PageRoute(
        value = "/shopContract",
        interceptors = {ShopContractInterceptor.class}
)
public class ShopContractPage extends BaseMvpPage<ShopContractView, ShopContractPresenter> {
    public static final String CONTRACT_INFO_KEY = "need_confirm_shop_contract_info";
    public static final String ARG_TYPE_KEY = "arg_type";
    public static final int TYPE_SIGN = 0;
    public static final int TYPE_CONFIRM = 1;

    @Override
    public ShopContractPresenter createP() {
        return new ShopContractPresenter();
    }

    @Override
    public ShopContractView createV(View view) {
        // The view's back icon calls this lambda, which ignores its argument and delegates to
        // onHandleBack. ShopContractView discards the returned false.
        return new ShopContractView(b -> {
            onHandleBack();
            return false;
        });
    }

    @Override
    public boolean needMerchantTitleBar() {
        return true;
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        getMerchantTitleBar().reset();
    }

    @Override
    public boolean onHandleBack() {
        if (getPresenter() != null) {
            getPresenter().showBackConfirmDialog();
        }
        // Always reports the back press as handled, even when there is no presenter to show the
        // dialog.
        return true;
    }
}
