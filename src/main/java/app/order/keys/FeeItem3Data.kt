package app.order.keys

import com.garmetro.didi.global.merchant.business.order.model.OrderFeeDetailItem
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeSettlePrice
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2

/**
 * The fee row of an order: order fees, settlement fees, expected income and the tip under them.
 */
class FeeItem3Data(
    model: OrderModel2,
    type: Int,
    private val orderFees: List<List<OrderFeeDetailItem>>?,
    private val settlementFees: List<List<OrderFeeSettlePrice>>?,
    private val estimateFees: List<OrderFeeSettlePrice>?,
    private val tip: String?
) : OrderKey(model, type) {

    fun getOrderFees(): List<List<OrderFeeDetailItem>>? = orderFees

    fun getSettlementFees(): List<List<OrderFeeSettlePrice>>? = settlementFees

    fun getEstimateFees(): List<OrderFeeSettlePrice>? = estimateFees

    fun getTip(): String? = tip

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeeItem3Data) return false
        return orderFees == other.orderFees && settlementFees == other.settlementFees &&
            estimateFees == other.estimateFees && tip == other.tip
    }
}
