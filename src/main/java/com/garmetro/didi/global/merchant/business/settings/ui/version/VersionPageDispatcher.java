/*
 * Registers the about page at route /systemSettingAbout behind VersionPageInterceptor, and
 * supplies one page for the app client and one for the pad client. Both pages build the same
 * VersionView and VersionPresenter, so the version behavior is shared and only the host page type
 * differs.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.version;

import android.view.View;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.garmetro.didi.global.merchant.business.settings.ui.version.interceptor.VersionPageInterceptor;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad;

import route.PageRoute;

/**
 * Version Page
 */
@PageRoute(
        value = "/systemSettingAbout",
        interceptors = {
                VersionPageInterceptor.class,
        }
)
public class VersionPageDispatcher extends BiClientPageDispatcher {
    @Override
    public Page createAppDelegate() {
        return new AppPage();
    }

    @Override
    public Page createPadDelegate() {
        return new PadPage();
    }

    // This is the pad host page. Its createV ignores the root view argument, because VersionView
    // inflates its own layout.
    public static class PadPage extends BaseNavigationSubPagePad<VersionContract.View, VersionContract.Presenter> {
        @Override
        public VersionContract.View createV(View root) {
            return new VersionView();
        }

        @Override
        public VersionContract.Presenter createP() {
            return new VersionPresenter();
        }
    }

    public static class AppPage extends BaseMvpPage<VersionContract.View, VersionContract.Presenter> {

        @Override
        public VersionContract.View createV(View view) {
            return new VersionView();
        }

        @Override
        public VersionContract.Presenter createP() {
            return new VersionPresenter();
        }
    }
}
