package app.order.keys

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2

/**
 * The "check all" row of an order's checklist; onCheckAllChange gets the new state.
 */
class OrderCheckAllModel(
    model: OrderModel2,
    type: Int,
    val isAllChecked: Boolean,
    val onCheckAllChange: (Boolean) -> Unit
) : OrderKey(model, type) {

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderCheckAllModel) return false
        return isAllChecked == other.isAllChecked
    }
}
