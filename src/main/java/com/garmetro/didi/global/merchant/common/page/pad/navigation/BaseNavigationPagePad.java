/*
 * Host page for pad navigation that forwards back, open-page, page-result, pause and resume events
 * to its logic view. The logic view routes each event to the current navigation item's sub pages.
 * Each super call runs before the forwarding, so the base page handles the event first.
 */
package com.garmetro.didi.global.merchant.common.page.pad.navigation;

import android.os.Bundle;

import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;

/**
 * 使侧边栏页面化
 * <p>
 * Page 作为页面承载区域，根据侧边栏 item 切换，
 */
public abstract class BaseNavigationPagePad<V extends BaseNavigationContractPad.View, P extends BaseNavigationPresenterPad>
        extends BaseMvpPage<V, P> {

    /**
     * Always requests the merchant title bar that the logic view fills in initMerchantTitleBar.
     */
    @Override
    public boolean needMerchantTitleBar() {
        return true;
    }

    /**
     * The entry point for back, which runs the logic view's interceptor, pop and finish sequence.
     */
    public void handleBackNavigation() {
        getLogicView().handleBack();
    }

    public void openNavigationPage(Class<? extends BaseNavigationSubPagePad> pageClass, Bundle args) {
        getLogicView().openNavigationPage(pageClass, args);
    }

    public void openSubPage(Class<? extends BaseNavigationSubPagePad> pageClass, Bundle args) {
        getLogicView().openSubPage(pageClass, args);
    }

    @Override
    public void onPageResult(Bundle bundle) {
        super.onPageResult(bundle);
        getLogicView().hostPageResult(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        getLogicView().handlePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogicView().handleResume();
    }
}
