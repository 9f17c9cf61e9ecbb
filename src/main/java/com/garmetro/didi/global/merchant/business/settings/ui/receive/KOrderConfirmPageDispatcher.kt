/*
 * Routes /systemSettingOrderConfirmType, passing through KOrderConfirmInterceptor, to one of two
 * page delegates that share OrderConfirmTypeView and KOrderConfirmPresenter. The delegates differ
 * only in executeOpenPage: AppPage treats the value from openPrinterPage as a router path, and
 * PadPage treats it as a navigation sub-page class.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.receive

import android.view.View
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.business.settings.ui.receive.interceptor.KOrderConfirmInterceptor
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import route.PageRoute

@PageRoute("/systemSettingOrderConfirmType", interceptors = [KOrderConfirmInterceptor::class])
class KOrderConfirmPageDispatcher : BiClientPageDispatcher() {
    override fun createPadDelegate(): PadPage {
        return PadPage()
    }

    override fun createAppDelegate(): AppPage {
        return AppPage()
    }

    class AppPage : BaseMvpPage<KOrderConfirmContract.View, KOrderConfirmContract.Presenter>() {
        override fun createP(): KOrderConfirmPresenter {
            return object : KOrderConfirmPresenter() {
                /**
                 * Casts to String, so the presenter must hand over a path here; a Class value
                 * would throw ClassCastException.
                 */
                override fun executeOpenPage(data: Any?) {
                    Router2.request()
                        .path(data as String)
                        .open()
                }
            }
        }

        override fun createV(contentView: View?): OrderConfirmTypeView {
            return  OrderConfirmTypeView()
        }
    }

    class PadPage : BaseNavigationSubPagePad<KOrderConfirmContract.View, KOrderConfirmContract.Presenter>() {
        override fun createP(): KOrderConfirmPresenter {
            return object : KOrderConfirmPresenter() {
                /**
                 * Casts to a page class and opens it inside the pad navigation; a String value
                 * would fail the cast.
                 */
                override fun executeOpenPage(data: Any?) {
                    openNavigationPage(data as Class<out BaseNavigationSubPagePad<*, *>>)
                }
            }
        }

        override fun createV(contentView: View?): OrderConfirmTypeView {
            return OrderConfirmTypeView()
        }
    }
}
