/*
 * Hosts the phone settings screen. It creates a SettingPresenterApp and a SettingViewApp through
 * the base MVP page factories and turns feedback on. After the base onCreate, if the guide helper
 * reports a "sysSettings" guide, an information icon is added to the title bar that replays that
 * guide when tapped.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.home.app;

import android.view.View;

import androidx.annotation.NonNull;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuideHelper;
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr;

public class SettingPageApp extends BaseMvpPage<SettingContractApp.View, SettingContractApp.Presenter> {

    @Override
    public SettingContractApp.Presenter createP() {
        return new SettingPresenterApp();
    }

    @Override
    public SettingContractApp.View createV(android.view.View rootContainer) {
        return new SettingViewApp();
    }

    @Override
    public boolean needFeedback() {
        return true;
    }

    @Override
    public void onCreate(@NonNull android.view.View rootContainer) {
        super.onCreate(rootContainer);
        // The icon is added only when a guide exists, so a screen without one gets no right-side
        // item.
        if (GuideHelper.INSTANCE.hasGuide("sysSettings")) {
            MerchantTextAttr builder = new MerchantTextAttr.Builder(getString(com.didi.rfusion.R.string.rf_icon_outlined_information))
                    .type(1)
                    .size(R.dimen.merchant_font_44px)
                    .color(ViewUtils.getColor(getBaseContext(), R.color.merchant_color_000000))
                    .click(v -> GuideHelper.INSTANCE.showGuide("sysSettings", true))
                    .build();
            getMerchantTitleBar().setRightItems(builder);
        }
    }

}
