/*
 * Registers the /businessHour route behind BusinessTimeShowInterceptor and gives
 * BiClientPageDispatcher two delegates for the business-hours page, one for the app and one for
 * pad. Both build a new BusinessTimeShowView with a KBusinessTimeShowPresenter; they differ only
 * in the navigation callback handed to the presenter. A tracking event is sent on each create.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.time

import android.os.Bundle
import android.view.View

import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.operation.ui.time.Interceptor.BusinessTimeShowInterceptor
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

import router.PageRoute

@PageRoute("/businessHour", interceptors = [BusinessTimeShowInterceptor::class])
class BusinessTimeShowPageDispatcher : BiClientPageDispatcher() {

    override fun createAppDelegate(): AppPage = AppPage()

    override fun createPadDelegate(): PadPage = PadPage()

    override fun onCreate(view: View) {
        super.onCreate(view)
        MerchantTrackHelper.trackStoreBusinessHoursSwitch()
    }

    class AppPage: BaseMvpPage<BusinessTimeShowView, KBusinessTimeShowPresenter>() {

        override fun createV(view: View?): BusinessTimeShowView {
            return BusinessTimeShowView()
        }

        override fun createP(): KBusinessTimeShowPresenter {
            // In the app delegate the callback expects a Page instance: it sets the bundle as the
            // page's arguments and pushes the page. If scopeContext is null, nothing is pushed.
            return KBusinessTimeShowPresenter { page: Any, bundle: Bundle ->
                (page as Page).setArgs(bundle)
                scopeContext?.getNavigator()?.push(page)
            }
        }
    }

    class PadPage : BaseNavigationSubPagePad<BusinessTimeShowView, KBusinessTimeShowPresenter>() {

        override fun createV(view: View?): BusinessTimeShowView = BusinessTimeShowView()

        override fun createP(): KBusinessTimeShowPresenter {
            // In the pad delegate the callback expects a sub-page class rather than an instance.
            // The presenter must pass the kind that fits the delegate, or the cast throws.
            return KBusinessTimeShowPresenter { page: Any, bundle: Bundle ->
                openSubPage(page as Class<out BaseNavigationSubPagePad<*, *>>, bundle)
            }
        }
    }

}
