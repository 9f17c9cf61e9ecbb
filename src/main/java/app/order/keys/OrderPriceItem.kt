/*
 * Key for the fee detail section, holding nested lists of fee items and settled prices. matches
 * requires OrderKey's equals to pass and then compares both lists element by element. Two null
 * lists count as equal.
 */
package app.order.keys

import android.annotation.SuppressLint
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeDetailItem
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeSettlePrice

/**
 * @description 费用明细
 */
class OrderPriceItem(
    model: OrderModel2,
    orderType: Int,
    val infoPriceList: List<List<OrderFeeDetailItem>>?,
    val settlePriceList: List<List<OrderFeeSettlePrice>>?
) : OrderKey(model, orderType) {

    @SuppressLint("ReturnCount")
    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderPriceItem) return false

        if (!super.equals(other)) return false
        // A null list never equals a non-null one, even if the non-null list is empty.
        if (infoPriceList != other.infoPriceList) return false
        if (settlePriceList != other.settlePriceList) return false
        return true
    }

}
