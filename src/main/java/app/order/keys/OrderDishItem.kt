/*
 * Key for one dish row in order details, carrying the dish model, display flags and optional
 * callbacks for checklist changes and refunds. matches compares the dish model and the five flags
 * but leaves out both listener lambdas, so replacing a callback alone never makes two keys differ.
 */
package app.order.keys

import android.annotation.SuppressLint
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeSettlePrice

/**
 * @description 订单详情菜品项
 */
@SuppressLint("MemberName")
open class OrderDishItem(
    model: OrderModel2,
    orderType: Int,
    val menuData: OrderDishModel2,
    val needDivider: Boolean,
    val showChecklist: Boolean = false,
    val isCheckedAll: Boolean = false,
    val orderKindType: Int = -1,
    val isRefundEditable: Boolean = false,
    val checkedChangeListener:
    ((String, Boolean, Boolean) -> Unit)? = null,
    val refundListener: ((OrderDishModel2, String,
            List<MutableList<OrderFeeSettlePrice>>) -> Unit)? = null
) : OrderKey(model, orderType) {

    /**
     * The class is open, so a subclass instance passes the is-check and can match a plain
     * OrderDishItem on these same fields.
     */
    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDishItem) return false
        if (menuData != other.menuData) return false
        if (needDivider != other.needDivider) return false
        if (showChecklist != other.showChecklist) return false
        if (isCheckedAll != other.isCheckedAll) return false
        if (orderKindType != other.orderKindType) return false
        if (isRefundEditable != other.isRefundEditable) return false
        return true
    }
}
