/*
 * Supplies the delivery range edit page to the page framework in two forms: a phone app page and a
 * pad navigation sub-page. Each delegate builds a fresh DeliveryRangeEditPresenter and
 * DeliveryRangeEditView when the framework asks. The two layouts therefore share the same
 * presenter logic and view class and differ only in their base page type.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.rangeEdit

import android.view.View

import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad

class DeliveryRangeEditDispatcher : BiClientPageDispatcher() {

    override fun createAppDelegate(): AppPage {
        return AppPage()
    }

    class AppPage : BaseMvpPage<DeliveryRangeEditContact.View, DeliveryRangeEditContact.Presenter>() {
        override fun createP(): DeliveryRangeEditPresenter {
            return DeliveryRangeEditPresenter()
        }

        override fun createV(view: View?): DeliveryRangeEditView {
            return DeliveryRangeEditView()
        }
    }

    override fun createPadDelegate(): PadPage {
        return PadPage()
    }

    class PadPage : BaseNavigationSubPagePad<DeliveryRangeEditContact.View, DeliveryRangeEditContact.Presenter>() {
        override fun createP(): DeliveryRangeEditPresenter {
            return DeliveryRangeEditPresenter()
        }

        override fun createV(view: View?): DeliveryRangeEditView {
            return DeliveryRangeEditView()
        }
    }
}
