/*
 * Declares the view and presenter contract for the delivery range edit page. The presenter keeps
 * the delivery settings being edited and sends display text back through the view's two update
 * methods. The view calls the presenter's update and getter methods as the user edits.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.rangeEdit

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.garmetro.didi.global.merchant.business.operation.entity.DeliveryTimeEntity

interface DeliveryRangeEditContact {
    abstract class View : MerchantPage<Presenter>() {
        /**
         * type is a numeric code choosing which field the content text goes to.
         */
        abstract fun updateDeliveryContent(type: Int, content: String)
        abstract fun updateDeliveryTimes(isAllDay: Boolean, timeEntities: List<DeliveryTimeEntity>?)
    }

    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun updateDeliveryRange(range: String)
        abstract fun updateDeliveryPeriod(period: String)
        abstract fun updateDeliveryFee(fee: String)
        abstract fun updateDeliveryTimesEntity(deliveryTimeEntity: DeliveryTimeEntity?, type: Int, index: Int)
        abstract fun addOrUpdateDeliveryInfo()
        abstract fun getDeliveryRange(): String?
        abstract fun getDeliveryPeriod(): String?
        abstract fun getDeliveryFee(): String?
    }
}
