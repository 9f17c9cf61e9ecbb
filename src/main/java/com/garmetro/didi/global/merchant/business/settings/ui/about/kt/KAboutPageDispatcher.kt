/*
 * Registers the about page route and supplies a phone delegate and a pad delegate for it. Both
 * delegates build the same KAboutView and KAboutPresenter, so the two clients differ only in the
 * page base class that hosts them.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.about.kt

import android.view.View
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.settings.ui.about.interceptor.AboutInterceptor
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import route.PageRoute

/**
 * The path here matches the string AboutInterceptor returns from getPagePath.
 */
@PageRoute(value =
        [
            "/systemSettingAboutInfo"
        ],
        interceptors = [AboutInterceptor::class]
)
class KAboutPageDispatcher : BiClientPageDispatcher() {
    override fun createAppDelegate(): AppPage {
        return AppPage()
    }

    override fun createPadDelegate(): PadPage {
        return PadPage()
    }

    class AppPage : BaseMvpPage<KAboutContract.View, KAboutContract.Presenter>() {

        /**
         * The passed view is ignored; a new KAboutView is returned on every call.
         */
        override fun createV(view: View?): KAboutView {
            return KAboutView()
        }

        override fun createP(): KAboutPresenter {
            return KAboutPresenter()
        }
    }

    class PadPage : BaseNavigationSubPagePad<KAboutContract.View, KAboutContract.Presenter>() {
        override fun createP(): KAboutPresenter {
            return KAboutPresenter()
        }

        override fun createV(view: View?): KAboutView {
            return KAboutView()
        }
    }
}
