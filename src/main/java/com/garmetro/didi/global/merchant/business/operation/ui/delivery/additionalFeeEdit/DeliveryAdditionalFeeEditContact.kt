/*
 * Defines the contract between the additional-fee edit view and its presenter: the view forwards
 * taps and typed text, and the presenter returns formatted values and pushes text back through
 * updateDeliveryContent, keyed by an integer type.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.additionalFeeEdit

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

interface DeliveryAdditionalFeeEditContact {

    abstract class Presenter : HostPagePresenter<View>() {

        abstract fun addAdditionalFeeInfo()

        abstract fun getAdditionalClientPay(): String?

        abstract fun getAdditionalFee(): String?

        abstract fun updateAdditionalClientPay(clientPay: String)

        abstract fun updateAdditionalFee(additionalFee: String)

        abstract fun getCountrySymbol(): String?

    }

    abstract class View : MerchantPage<Presenter>() {

        // 更新配送页面的文案
        abstract fun updateDeliveryContent(type: Int, content: String)

    }

}
