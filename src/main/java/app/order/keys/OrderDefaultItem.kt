/*
 * Layout key for an order's default section; it matches another key only when that key is also an
 * OrderDefaultItem with the same orderId.
 */
package app.order.keys

import android.annotation.SuppressLint
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2

/**
 * @description 订单默认布局
 */
@SuppressLint("MemberName")
class OrderDefaultItem(model: OrderModel2, orderType: Int) : OrderKey(model, orderType) {

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDefaultItem) return false
        if (super.orderId != other.orderId) return false
        return true
    }
}
