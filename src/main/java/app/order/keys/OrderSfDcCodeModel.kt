package app.order.keys

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2

/**
 * @description 订单详情 DC 码
 */
class OrderSfDcCodeModel(
    model: OrderModel2,
    orderType: Int,
    val dcCode: String?
) : OrderKey(model, orderType) {

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderSfDcCodeModel) return false
        if (!super.equals(other)) return false
        return dcCode == other.dcCode
    }
}
