/*
 * Supplies the store category screen as two page variants, one from the app delegate factory and
 * one from the pad delegate factory. Each variant wires a new StoreCategoryView to a new
 * StoreCategoryPresenter. The pad variant builds on a navigation sub-page base, while the app
 * variant builds on a plain MVP page.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail;

import android.view.View;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad;

public class StoreCategoryDispatcher extends BiClientPageDispatcher {
    @Override
    public Page createAppDelegate() {
        return new AppPage();
    }

    @Override
    public Page createPadDelegate() {
        return new PadPage();
    }

    public static class AppPage extends BaseMvpPage<StoreCategoryView, StoreCategoryPresenter> {
        @Override
        public StoreCategoryPresenter createP() {
            return new StoreCategoryPresenter();
        }

        @Override
        public StoreCategoryView createV(View view) {
            // The view argument is not used, because StoreCategoryView inflates its own layout in
            // inflateLayout.
            return new StoreCategoryView();
        }
    }

    /**
     * Same view and presenter pair as AppPage, hosted as a pad navigation sub-page.
     */
    public static class PadPage extends BaseNavigationSubPagePad<StoreCategoryView, StoreCategoryPresenter> {

        @Override
        public StoreCategoryPresenter createP() {
            return new StoreCategoryPresenter();
        }

        @Override
        public StoreCategoryView createV(View view) {
            return new StoreCategoryView();
        }
    }
}
