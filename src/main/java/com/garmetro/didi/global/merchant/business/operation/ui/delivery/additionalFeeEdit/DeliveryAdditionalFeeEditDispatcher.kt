/*
 * Supplies the additional-fee edit page for two hosts: the phone delegate builds on BaseMvpPage
 * and the tablet delegate on BaseNavigationSubPagePad. Each creates a fresh
 * DeliveryAdditionalFeeEditPresenter and DeliveryAdditionalFeeEditView pair, so both hosts run the
 * same page logic.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.additionalFeeEdit

import android.view.View
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad

class DeliveryAdditionalFeeEditDispatcher : BiClientPageDispatcher() {

    override fun createAppDelegate(): AppPage {
        return AppPage()
    }

    override fun createPadDelegate(): PadPage {
        return PadPage()
    }

    class AppPage : BaseMvpPage<DeliveryAdditionalFeeEditContact.View,
            DeliveryAdditionalFeeEditContact.Presenter>() {

        override fun createP(): DeliveryAdditionalFeeEditPresenter {
            return DeliveryAdditionalFeeEditPresenter()
        }

        /**
         * The passed view is not used; the returned view inflates its own layout in inflateLayout.
         */
        override fun createV(view: View?): DeliveryAdditionalFeeEditView {
            return DeliveryAdditionalFeeEditView()
        }

    }

    /**
     * Differs from AppPage only in its base class.
     */
    class PadPage : BaseNavigationSubPagePad<DeliveryAdditionalFeeEditContact.View,
            DeliveryAdditionalFeeEditContact.Presenter>() {

        override fun createP(): DeliveryAdditionalFeeEditPresenter {
            return DeliveryAdditionalFeeEditPresenter()
        }

        override fun createV(view: View?): DeliveryAdditionalFeeEditView {
            return DeliveryAdditionalFeeEditView()
        }

    }

}
