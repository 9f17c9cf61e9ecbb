/*
 * A pad settings page that fills the generic navigation page with a system setting presenter and
 * its navigation view, and reports that feedback is needed. The base page calls createP and
 * createV to build the pair.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.home.pad;

import android.view.View;

import settings.SystemSettingNavigationView;
import settings.SystemSettingPresenter;

import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseCompNavigationViewPad;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationPagePad;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationPresenterPad;

public class SettingPagePad extends
        BaseNavigationPagePad<BaseCompNavigationViewPad, BaseNavigationPresenterPad> {

    @Override
    public BaseNavigationPresenterPad createP() {
        return new SystemSettingPresenter();
    }

    @Override
    public BaseCompNavigationViewPad createV(View view) {
        // The inflated view argument is ignored, and the navigation view is built from the page
        // itself.
        return new SystemSettingNavigationView(this);
    }

    @Override
    public boolean needFeedback() {
        // The page always returns true here, and the base page reads it.
        return true;
    }
}
