/*
 * Builds the rider rating content as a view and presenter pair over the given container. The
 * rating item and both callbacks go only to the view, and the presenter is created without
 * arguments.
 */
package com.garmetro.didi.global.merchant.business.order.ui.rider.floating.rate.components.content

import android.view.ViewGroup

import com.garmetro.didi.global.merchant.common.skeleton.MerchantMvpComponent

import app.order.keys.OrderRiderRateItem

class RiderRateContentComponent(
    container: ViewGroup,
    val rateModel: OrderRiderRateItem,
    val hideCallback: () -> Unit,
    val selectClickCallback: (isLike: Boolean) -> Unit
) : MerchantMvpComponent<RiderRateContentContract.View, RiderRateContentContract.Presenter>(container) {

    override fun createV(): RiderRateContentContract.View {
        return RiderRateContentView(rateModel, hideCallback, selectClickCallback)
    }

    override fun createP(): RiderRateContentContract.Presenter {
        return RiderRateContentPresenter()
    }

}
