/*
 * Key for the order remark section, holding the customer remark, the cutlery display text, the
 * out-of-stock text and a bold-style flag.
 */
package app.order.keys

import android.annotation.SuppressLint
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2

/**
 * @description 订单备注，包括，餐具数量，是否全缺，顾客备注
 */
@SuppressLint("MemberName")
class OrderRemarkItem(
    model: OrderModel2,
    orderType: Int,
    val remark: String,
    val cutleryDisplay: String,
    val outOfStockText: String,
    val isRemarkStyleTypeBold: Boolean
) : OrderKey(model, orderType) {

    /**
     * This check does not call OrderKey's equals, so the match rests only on the four fields
     * declared in this class.
     */
    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderRemarkItem) return false

        if (remark != other.remark) return false
        if (cutleryDisplay != other.cutleryDisplay) return false
        if (outOfStockText != other.outOfStockText) return false
        if (isRemarkStyleTypeBold != other.isRemarkStyleTypeBold) return false
        return true
    }

}
