package app.order.keys

import android.widget.CompoundButton
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2

/**
 * The switch row that turns an order's checklist on or off.
 */
class OrderChecklistSwitchModel(
    model: OrderModel2,
    type: Int,
    val isChecked: Boolean,
    val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener
) : OrderKey(model, type) {

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderChecklistSwitchModel) return false
        return isChecked == other.isChecked
    }
}
