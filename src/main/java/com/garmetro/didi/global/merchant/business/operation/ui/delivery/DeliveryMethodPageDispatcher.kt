/*
 * Registers the delivery method page under "/storeManageDeliveryMethod" with
 * DeliveryMethodInterceptor, and gives BiClientPageDispatcher separate phone and pad delegates.
 * Both delegates pair DeliveryMethodPresenter with DeliveryMethodView. They differ only in the
 * navigation lambda handed to the presenter, which receives a target and a Bundle of arguments.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery

import android.os.Bundle
import android.view.View
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.interceptor.DeliveryMethodInterceptor
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import eb.PageRoute

@PageRoute("/storeManageDeliveryMethod", interceptors = [DeliveryMethodInterceptor::class])
class DeliveryMethodPageDispatcher : BiClientPageDispatcher() {
    override fun createAppDelegate(): AppPage {
        return DeliveryMethodPageDispatcher.AppPage()
    }

    override fun createPadDelegate(): PadPage {
        return DeliveryMethodPageDispatcher.PadPage()
    }

    class AppPage : BaseMvpPage<DeliveryMethodContract.View, DeliveryMethodContract.Presenter>() {
        override fun createP(): DeliveryMethodPresenter {
            // On phone the target is cast to Page, given the arguments and pushed on the scope
            // navigator. If scopeContext or its navigator is null, the push does not happen.
            return DeliveryMethodPresenter { cls: Any, args: Bundle ->
                val page = cls as Page
                page.setArgs(args)
                scopeContext?.getNavigator()?.push(page)
            }
        }

        override fun createV(view: View?): DeliveryMethodView {
            return DeliveryMethodView()
        }
    }

    class PadPage : BaseNavigationSubPagePad<DeliveryMethodContract.View, DeliveryMethodContract.Presenter>() {
        override fun createP(): DeliveryMethodPresenter {
            // On pad the target must be a BaseNavigationSubPagePad subclass, and it opens as a sub
            // page with the arguments instead of being pushed.
            return DeliveryMethodPresenter { cls: Any, args: Bundle ->
                openSubPage(cls as Class<out BaseNavigationSubPagePad<*, *>>, args)
            }
        }

        override fun createV(view: View?): DeliveryMethodView {
            return DeliveryMethodView()
        }
    }
}
