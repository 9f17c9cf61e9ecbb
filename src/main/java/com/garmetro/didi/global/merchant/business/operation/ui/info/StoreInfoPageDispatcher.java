/*
 * Supplies two delegates for the store info screen, one for the app and one for the pad, and both
 * use the same StoreInfoPresenter and StoreInfoView. They differ only in how they open the
 * category page, web pages and the image chooser. In the app the router or
 * StoreChooseImagePage.start is used, while the pad opens sub-pages inside its navigation host.
 * Both delegates send page results through handlePageResult, which turns a returned bundle into
 * one presenter call.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info;

import android.os.Bundle;
import android.view.View;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.StoreCategoryDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.StoreChooseImagePage;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad;

public class StoreInfoPageDispatcher extends BiClientPageDispatcher {

    /**
     * Entry point both delegates call from onPageResult. It delegates straight to
     * handlePageResult.
     */
    public static void dispatchPageResult(StoreInfoContract.Presenter presenter, Bundle bundle) {
        handlePageResult(presenter, bundle);
    }

    public static void handlePageResult(StoreInfoContract.Presenter presenter, Bundle bundle) {
        // A result with no bundle carries no image, so the presenter reloads the whole settings
        // info instead.
        if (bundle == null) {
            presenter.refreshSettingInfo();
            return;
        }

        // Bundle.getInt returns 0 when the key is missing, so a bundle without a code falls
        // through to the last branch with code 0.
        int code = bundle.getInt("intent.code");
        String url = bundle.getString("intent.url");
        // Example: code 1001 with url "a.jpg" calls onSelectedLogo("a.jpg"), and code 1004 calls
        // onSelectStoreLocationPic(1004, url).
        if (code == 1001) {
            presenter.onSelectedLogo(url);
        } else if (code == 1002) {
            presenter.onSelectedHead(url);
        } else {
            presenter.onSelectStoreLocationPic(code, url);
        }
    }

    /**
     * Pad variant: every page it opens stays inside the navigation host, so results come back to
     * this sub-page.
     */
    public static class PadPage extends BaseNavigationSubPagePad<StoreInfoContract.View, StoreInfoContract.Presenter> {

        @Override
        public void onPageResult(Bundle resultArgs) {
            super.onPageResult(resultArgs);
            // The base class handles the result first, then the presenter applies it.
            dispatchPageResult(getPresenter(), resultArgs);
        }

        @Override
        public StoreInfoContract.Presenter createP() {
            return new StoreInfoPresenter();
        }

        @Override
        public StoreInfoContract.View createV(View contentView) {
            return new StoreInfoView() {

                @Override
                public void openCategorySubPage() {
                    // Opens the category page as a sub-page of the current navigation host, with
                    // no arguments.
                    PadPage.this.openSubPage(StoreCategoryDispatcher.PadPage.class, null);
                }

                @Override
                public void openHostWebView(String url) {
                    // The host page, not this sub-page, is the router's origin for the web view.
                    Router2.build()
                            .setFromPage(PadPage.this.getNavigationHostPage())
                            .path(url)
                            .open();
                }

                @Override
                public void openTargetPage(ScopeContext context, int code, String path) {
                    // Opening for result is what makes the chosen image come back through
                    // onPageResult above.
                    PadPage.this.openPageForResult(StoreChooseImagePage.create(code, path));
                }
            };
        }
    }

    /**
     * App variant: navigation goes through the router and StoreChooseImagePage.start.
     */
    public static class AppPage extends BaseMvpPage<StoreInfoContract.View, StoreInfoContract.Presenter> {

        @Override
        public void onPageResult(Bundle resultArgs) {
            super.onPageResult(resultArgs);
            dispatchPageResult(getPresenter(), resultArgs);
        }

        @Override
        public StoreInfoContract.Presenter createP() {
            return new StoreInfoPresenter();
        }

        @Override
        public StoreInfoContract.View createV(View contentView) {
            return new StoreInfoView() {

                @Override
                public void openCategorySubPage() {
                    // Navigation here is by route path, not by page class as in the pad delegate.
                    Router2.build()
                            .path("/storeManageStoreCategory")
                            .open();
                }

                @Override
                public void openHostWebView(String url) {
                    Router2.build()
                            .setFromPage(getScopeContext())
                            .path(url)
                            .open();
                }

                @Override
                public void openTargetPage(ScopeContext context, int code, String path) {
                    // Uses the context passed in by the view, not this page's own scope context.
                    StoreChooseImagePage.start(context, code, path);
                }
            };
        }
    }

    @Override
    public Page createAppDelegate() {
        return new AppPage();
    }

    @Override
    public Page createPadDelegate() {
        return new PadPage();
    }
}
