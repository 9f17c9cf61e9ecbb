/*
 * Defines the contract between the contact-customer view, which renders a ContactCustomerModel,
 * and its presenter, which handles the two selections and the confirm step.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.action.cancel.customer

import app.model.contact.ContactCustomerModel
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

interface CancelContactCustomerContract {

    abstract class View : MerchantPage<Presenter>() {

        abstract fun showData(info: ContactCustomerModel)

    }

    abstract class Presenter : HostPagePresenter<View>() {

        abstract fun selectIm()

        abstract fun selectPhone()

        abstract fun confirm()

    }
}
