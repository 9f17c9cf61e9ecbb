package app.order.keys

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2

/**
 * @description 售后详情封存状态
 */
class OrderSealedStatusItem(
    model: OrderModel2,
    orderType: Int,
    val statusText: String?
) : OrderKey(model, orderType) {

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderSealedStatusItem) return false
        if (!super.equals(other)) return false
        return statusText == other.statusText
    }
}
