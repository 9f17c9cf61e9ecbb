/*
 * Declares the contract for rating content. The view exposes submit and hide, and the presenter
 * sends an order's chosen result, its selected keys and optional free text.
 */
package com.garmetro.didi.global.merchant.business.order.ui.rider.floating.rate.components.content

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

class RiderRateContentContract {

    abstract class View : MerchantPage<Presenter>() {
        abstract fun submit()

        abstract fun hide()
    }

    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun submit(
            orderId: String,
            chooseResult: String,
            selectedKeys: MutableList<String>,
            inputText: String?
        )

    }

}
