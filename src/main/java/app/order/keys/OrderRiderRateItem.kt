/*
 * Key for the rider rating section, built around one RefundEvaluation.
 */
package app.order.keys

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.model.RefundEvaluation

/**
 * @description 骑手评价项
 */
class OrderRiderRateItem(
    model: OrderModel2,
    orderType: Int,
    val riderRateEntity: RefundEvaluation
) : OrderKey(model, orderType) {

    /**
     * Each key gets a new, empty RiderRateRecord for rating input. matches never compares it, so
     * edits to the record do not affect matching.
     */
    val rateRecord = RiderRateRecord()

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderRiderRateItem) return false

        if (!super.equals(other)) return false
        if (riderRateEntity != other.riderRateEntity) return false

        return true
    }

}
