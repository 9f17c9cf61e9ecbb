/*
 * Key for the order-detail section used to call or chat with the customer, rider, shopper or shop.
 * matches first needs the same concrete type and then OrderKey's equals. After that it compares
 * the status text and each of the five nullable info objects.
 */
package app.order.keys

import com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderRiderModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderShopperModel
import app.imchat.ImChatPayload

/**
 * @description 订单详情拨打电话、聊天
 */
class OrderPersonInfoItem(
    model: OrderModel2,
    orderType: Int,
    val statusText: String?,
    val customerInfo: OrderCustomerModel2?,
    val riderInfo: OrderRiderModel2?,
    val shopperInfo: OrderShopperModel?,
    val shopInfo: OrderShopInfoModel2?,
    val imInfo: ImChatPayload?
) : OrderKey(model, orderType) {

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderPersonInfoItem) return false

        // OrderKey's equals runs before any field of this class is compared, and a false result
        // there ends the match.
        if (!super.equals(other)) return false
        if (statusText != other.statusText) return false
        if (customerInfo != other.customerInfo) return false
        if (riderInfo != other.riderInfo) return false
        if (shopperInfo != other.shopperInfo) return false
        if (shopInfo != other.shopInfo) return false
        if (imInfo != other.imInfo) return false
        return true
    }
}
