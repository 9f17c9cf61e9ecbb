/*
 * On push key 120, re-polls order detail only when the payload's orderId equals the currently
 * selected order id.
 */
package merchant.push

import app.data.order.OrderIdRequest
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager

class OrderClearedListener : BaseMessageListener<OrderIdRequest>() {

    override fun getPushKey(): Int {
        return 120
    }

    override fun getEntityClass(): Class<out OrderIdRequest> {
        return OrderIdRequest::class.java
    }

    override fun handleMessage(data: OrderIdRequest?) {
        val orderId = OrderDataManager.getInstance().getCurrentSelectedOrderId()
        // Together with the payload check below, this ensures the equality test never matches on
        // two null or empty ids.
        if (StringUtils.isEmpty(orderId)) {
            return
        }

        if (StringUtils.isEmpty(data?.orderId)) {
            return
        }

        if (data?.orderId == orderId) {
            OrderDataManager.getInstance().pollOrderDetail(data?.orderId)
        }
    }
}
