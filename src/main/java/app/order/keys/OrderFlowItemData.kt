package app.order.keys

import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2Entity
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2

/**
 * @description 订单详情流程时间轴; index 3 is the history detail
 */
class OrderFlowItemData(model: OrderModel2, orderType: Int) : OrderKey(model, orderType) {

    private var collapsed = false

    fun getFlowInfo(): OrderFlowV2Entity? = order.priceInfo

    fun isCollapsed(): Boolean = collapsed

    fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
    }

    fun isCollapsible(): Boolean = (getFlowInfo()?.orderFlowV2NodeEntityList?.size ?: 0) > 2

    fun getFlowStyle(): Boolean = index == 3

    fun isEstimatePrice(): Boolean = AppUtils.isPad()

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderFlowItemData) return false
        if (!super.equals(other)) return false
        return getFlowInfo() == other.getFlowInfo()
    }
}
