/*
 * Notice page, opened by route path, with a button that leads to delivery settings and a close
 * control. onCreate shows or hides the title pad through ChannelSwitch.selectByAppFlag. A delivery
 * click opens one of two store-manage routes chosen by the same switch and then finishes this
 * page.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check.detail;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;

import route.PageRoute;

/**
 * Lets Router2 open this page by its path.
 */
@PageRoute("/shopOpenCheckNotice")
public class ShopOpenCheckDeliveryPage extends BasePage {

    @BindView(R.id.merchant_ll_check_back_pad)
    View mViewTitlePad;
    @BindView(R.id.merchant_custom_shop_check_close)
    View mViewClose;

    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.merchant_page_shop_open_check_notice, container, false);
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);

        ChannelSwitch.selectByAppFlag(
                null, this::showTitlePad
                , this::hideTitlePad
        );
    }

    @OnClick({R.id.merchant_btn_delivery_set, R.id.merchant_custom_shop_check_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.merchant_btn_delivery_set:
                // Navigation starts before finish, so the notice does not stay behind the settings
                // screen.
                openDeliverySettings();
                finish();
                break;
            case R.id.merchant_custom_shop_check_close:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the deep-link route or the plain path route by app flag; both targets are static
     * because they need no page state.
     */
    public final void openDeliverySettings() {
        // 跳转配送方式
        ChannelSwitch.selectByAppFlag(null
                , ShopOpenCheckDeliveryPage::openStoreManage
                , ShopOpenCheckDeliveryPage::openDeliveryMethodPath);
    }

    public static Object openStoreManage(Object o) {
        // The subPathName query set to deliveryMethod asks the store-manage screen to open on its
        // delivery section.
        Uri deepLint = Uri.parse("gsodamerchant://app.example/storeManage").buildUpon()
                .appendQueryParameter("subPathName", "deliveryMethod")
                .build();
        Router2.request().path(deepLint.toString()).open();
        return null;
    }

    public static Object openDeliveryMethodPath(Object o) {
        Router2.request().path("/storeManageDeliveryMethod").open();
        return null;
    }

    /**
     * Returns null because selectByAppFlag takes callbacks that return an Object.
     */
    private Object showTitlePad(Object o) {
        ViewUtils.show(mViewTitlePad);
        return null;
    }

    private Object hideTitlePad(Object o) {
        ViewUtils.hide(mViewTitlePad);
        return null;
    }
}
