package app.order.keys

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2

/**
 * A divider row between two modules of an order's content list.
 */
class OrderDividerModel2(model: OrderModel2, type: Int, val moduleIndex: Int) : OrderKey(model, type) {

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDividerModel2) return false
        return moduleIndex == other.moduleIndex
    }
}
