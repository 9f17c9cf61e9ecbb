/*
 * Builds the app store-operation page by pairing StoreOperationPresenterApp with
 * StoreOperationViewApp. When a guide is registered under "bizSettings", it also adds a title-bar
 * icon that replays that guide.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.home.app;

import android.view.View;

import androidx.annotation.NonNull;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuideHelper;
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr;

public class StoreOperationPageApp extends BaseMvpPage<StoreOperationContractApp.View, StoreOperationContractApp.Presenter> {

    /**
     * Opts the page into feedback; the presenter later passes the view's feedback controller to
     * FeedbackHelper under the "storeManage" key.
     */
    @Override
    public boolean needFeedback() {
        return true;
    }

    @Override
    public StoreOperationContractApp.Presenter createP() {
        return new StoreOperationPresenterApp();
    }

    @Override
    public StoreOperationContractApp.View createV(android.view.View view) {
        return new StoreOperationViewApp();
    }

    @Override
    public void onCreate(@NonNull android.view.View view) {
        super.onCreate(view);

        // The icon is added only when the guide exists. Its click passes true to showGuide, while
        // the presenter's finishLoading passes false for the same "bizSettings" key.
        if (GuideHelper.INSTANCE.hasGuide("bizSettings")) {
            getMerchantTitleBar().setRightItems(new MerchantTextAttr.Builder(getString(com.didi.rfusion.R.string.rf_icon_outlined_information))
                    .click(v -> GuideHelper.INSTANCE.showGuide("bizSettings", true))
                    .size(R.dimen.merchant_font_44px)
                    .color(ViewUtils.getColor(getBaseContext(), R.color.merchant_color_000000))
                    .type(1)
                    .build());
        }
    }
}
