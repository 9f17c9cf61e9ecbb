/*
 * Defines the MVP pair for the order confirmation settings page. The presenter gathers settings,
 * printer and battery state and pushes it through the View's update methods, while the View
 * forwards user actions to the Presenter's save, open and test methods.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.receive

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

interface KOrderConfirmContract {
    abstract class View : MerchantPage<Presenter>() {
        /**
         * isAuto is true when automatic confirmation is in effect.
         */
        abstract fun updateOrderConfirmState(isOpenApi: Boolean, isBAppBackup: Boolean, isAuto: Boolean)
        abstract fun updateEleStatusIcon(enable: Boolean)
        abstract fun updatePrinterStatusIcon(enable: Boolean)

        abstract fun updateMultiShopOperationState(available: Boolean)
        abstract fun updateMultiShopOperationAvailable(available: Boolean)
        abstract fun updateCreateOrderTestState(isShowOrderManagerGuide: Boolean)
    }

    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun saveAndUpdate(isAuto: Boolean)
        abstract fun openPrinterPage()
        abstract fun saveIsMultiShopOperationOpen(isAvailable: Boolean)

        abstract fun createOrderTest()
    }
}
