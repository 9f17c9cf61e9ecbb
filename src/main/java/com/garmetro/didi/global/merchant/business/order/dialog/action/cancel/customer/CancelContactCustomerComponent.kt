/*
 * Ties the cancel contact-customer page together: createV makes the view, and createP makes the
 * presenter and hands it the action callback kept from the constructor, so the presenter can
 * report the chosen action.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.action.cancel.customer

import android.view.ViewGroup
import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback

class CancelContactCustomerComponent(
    viewGroup: ViewGroup,
    callback: ActionCallback?
) : BaseMvpComponent<CancelContactCustomerContract.View, CancelContactCustomerContract.Presenter>(viewGroup) {

    private var callback: ActionCallback? = callback

    override fun createV(): CancelContactCustomerContract.View {
        return CancelContactCustomerView()
    }

    override fun createP(): CancelContactCustomerContract.Presenter {
        return CancelContactCustomerPresenter(callback)
    }
}
