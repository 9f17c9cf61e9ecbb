/*
 * On push key 1002, logs the OrderIdsRequest as JSON and re-polls the selected order's detail when
 * its id appears in the payload's orderIds list.
 */
package merchant.push

import app.data.order.OrderIdsRequest
import com.didi.global.merchant.foundation.ability.net.GsonUtil
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager
import logging.Logger

class PickingGoodsStatusListener : BaseMessageListener<OrderIdsRequest>() {

    private val TAG = "PickingGoodsStatusChangedListener"
    private val logger = Logger.getLogger(TAG)

    override fun getPushKey(): Int {
        return 1002
    }

    override fun getEntityClass(): Class<out OrderIdsRequest> {
        return OrderIdsRequest::class.java
    }

    override fun handleMessage(data: OrderIdsRequest?) {
        logger.debug("onReceive data: " + GsonUtil.toJson(data))

        val orderId = OrderDataManager.getInstance().getCurrentSelectedOrderId()
        // Returns when nothing is selected, or when orderIds is null, empty or lacks the selected
        // id; for example, ids [a, b] with selection b polls b, while selection c returns.
        if (StringUtils.isEmpty(orderId) || (data?.orderIds?.isNotEmpty() == true && data?.orderIds?.contains(orderId) == true).not()) {
            return
        }

        OrderDataManager.getInstance().pollOrderDetail(orderId)
    }
}
