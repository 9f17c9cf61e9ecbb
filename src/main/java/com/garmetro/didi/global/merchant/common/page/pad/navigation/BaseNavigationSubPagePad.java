/*
 * Base class for pages shown inside a navigation item's stack. It keeps a reference to the hosting
 * navigation page and forwards requests to it, so a sub page can switch items, push onto the
 * current stack, or push a page for a result. The host must be set with setNavigationHostPage
 * before these calls; until then each forwarding call does nothing and records an error.
 */
package com.garmetro.didi.global.merchant.common.page.pad.navigation;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

public abstract class  BaseNavigationSubPagePad<V extends MerchantPage, P extends HostPagePresenter> extends BaseMvpPage<V, P> {

    private BaseNavigationPagePad mMainPage;

    @Nullable
    public BaseNavigationPagePad getNavigationHostPage() {
        // Each access while the host is unset records a business error through the track helper.
        // The callers below check for null and then skip their request.
        if (mMainPage == null) {
            MerchantTrackHelper.trackBizError("page", "host_page_null", "", "");
        }
        return mMainPage;
    }

    public void setNavigationHostPage(BaseNavigationPagePad page) {
        this.mMainPage = page;
    }

    @Override
    public boolean onHandleBack() {
        return super.onHandleBack();
    }


    public void openNavigationPage(Class<? extends BaseNavigationSubPagePad> clazz) {
        openNavigationPage(clazz, null);
    }

    /**
     * Switches to the navigation item whose page class is clazz, instead of pushing onto this
     * page's own stack.
     */
    public void openNavigationPage(Class<? extends BaseNavigationSubPagePad> clazz, Bundle bundle) {
        if (getNavigationHostPage() != null) {
            getNavigationHostPage().openNavigationPage(clazz, bundle);
        }
    }

    /**
     * Pushes clazz onto the stack of the currently selected navigation item.
     */
    public void openSubPage(Class<? extends BaseNavigationSubPagePad> clazz, Bundle bundle) {
        if (getNavigationHostPage() != null) {
            getNavigationHostPage().openSubPage(clazz, bundle);
        }
    }
    public void openSubPage(Class<? extends BaseNavigationSubPagePad> clazz) {
        openSubPage(clazz, null);
    }


    /**
     * The page is pushed through the host page rather than onto the item's stack.
     */
    public void openPageForResult(Page page) {
        if (getNavigationHostPage() != null) {
            getNavigationHostPage().pushForResult(page);
        }
    }
}
