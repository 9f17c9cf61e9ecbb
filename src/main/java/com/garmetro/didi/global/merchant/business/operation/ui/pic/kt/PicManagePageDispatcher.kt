/*
 * Registers the store picture route and builds the page that serves it, with one delegate for the
 * app client and one for the pad client. Both delegates pair a new PicManagePresenter with a new
 * PicManageView, so the MVP wiring is the same on each client. Only the base page class differs.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt

import android.view.View

import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import route.PageRoute

/**
 * This path matches the one PicManageInterceptor returns from getPagePath.
 */
@PageRoute(value = ["/storeManageStorePic"],
        interceptors = [PicManageInterceptor::class])
class PicManagePageDispatcher : BiClientPageDispatcher() {

    override fun createAppDelegate(): AppPage {
        return AppPage()
    }

    override fun createPadDelegate(): PadPage {
        return PadPage()
    }

    class AppPage : BaseMvpPage<PicManageContract.View, PicManageContract.Presenter>() {
        override fun createP(): PicManagePresenter {
            return PicManagePresenter()
        }

        /**
         * rootView is not used, because the view inflates its own layout in inflateLayout.
         */
        override fun createV(rootView: View?): PicManageView {
            return PicManageView()
        }
    }

    class PadPage : BaseNavigationSubPagePad<PicManageContract.View, PicManageContract.Presenter>() {
        override fun createP(): PicManagePresenter {
            return PicManagePresenter()
        }

        override fun createV(rootView: View?): PicManageView {
            return PicManageView()
        }
    }
}
