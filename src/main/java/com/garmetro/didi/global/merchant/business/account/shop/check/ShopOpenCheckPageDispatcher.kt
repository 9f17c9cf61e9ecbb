/*
 * Registers the /shopOpenCheck route, guarded by ShopOpenCheckInterceptor, and supplies separate
 * app and pad pages. Both pages pair a new ShopOpenCheckPresenter with a new
 * ShopOpenCheckFragment. They differ only in that the pad page asks for the merchant title bar.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check

import android.view.View
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import route.PageRoute

@PageRoute(
    value = ["/shopOpenCheck"],
    interceptors = [ShopOpenCheckInterceptor::class]
)
class ShopOpenCheckPageDispatcher : BiClientPageDispatcher() {

    override fun createAppDelegate(): Page {
        return AppPage()
    }

    override fun createPadDelegate(): Page {
        return PadPage()
    }

    class AppPage : BaseMvpPage<ShopOpenCheckContract.View, ShopOpenCheckContract.Presenter>() {
        override fun createP(): ShopOpenCheckContract.Presenter {
            return ShopOpenCheckPresenter()
        }

        /**
         * rootView is ignored, and each call builds a new fragment.
         */
        override fun createV(rootView: View?): ShopOpenCheckContract.View {
            return ShopOpenCheckFragment()
        }
    }

    class PadPage : BaseMvpPage<ShopOpenCheckContract.View, ShopOpenCheckContract.Presenter>() {
        /**
         * The app page leaves this to the base class's choice.
         */
        override fun needMerchantTitleBar(): Boolean {
            return true
        }

        override fun createP(): ShopOpenCheckContract.Presenter {
            return ShopOpenCheckPresenter()
        }

        override fun createV(rootView: View?): ShopOpenCheckContract.View {
            return ShopOpenCheckFragment()
        }
    }

}
