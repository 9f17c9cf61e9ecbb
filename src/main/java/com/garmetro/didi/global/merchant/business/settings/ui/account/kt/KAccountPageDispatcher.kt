/*
 * Registers the account management route and supplies phone and pad delegates. Unlike the about
 * page, each delegate builds its own view class, KAccountViewApp or KAccountViewPad, while both
 * build a KAccountPresenter.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.account.kt

import android.view.View
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.settings.ui.account.kt.app.KAccountViewApp
import com.garmetro.didi.global.merchant.business.settings.ui.account.kt.interceptor.AccountInterceptor
import com.garmetro.didi.global.merchant.business.settings.ui.account.kt.pad.KAccountViewPad
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import route.PageRoute

/**
 * Requests for /accountManage list AccountInterceptor as their interceptor.
 */
@PageRoute(
        value = [
            "/accountManage"
        ],
        interceptors = [AccountInterceptor::class]
)
class KAccountPageDispatcher : BiClientPageDispatcher() {
    override fun createAppDelegate(): AppPage {
        return AppPage()
    }

    override fun createPadDelegate(): PadPage {
        return PadPage()
    }

    /**
     * The type parameters name the concrete view and presenter classes rather than the contract
     * types.
     */
    class AppPage : BaseMvpPage<KAccountViewApp, KAccountPresenter>() {

        override fun createV(view: View?): KAccountViewApp {
            return KAccountViewApp()
        }

        override fun createP(): KAccountPresenter {
            return KAccountPresenter()
        }
    }

    class PadPage : BaseNavigationSubPagePad<KAccountViewPad, KAccountPresenter>() {
        override fun createP(): KAccountPresenter {
            return KAccountPresenter()
        }

        override fun createV(view: View?): KAccountViewPad {
            return KAccountViewPad()
        }
    }
}
