package merchant.push

import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import logging.Logger

class UserCancelListener : BaseMessageListener<Any>() {

    override fun getPushKey(): Int {
        return 125
    }

    override fun getEntityClass(): Class<out Any>? {
        return Any::class.java
    }

    override fun handleMessage(t: Any?) {
        Logger.getLogger("端内Push").info("用户取消意图")
        // The order lists are refreshed for any payload, including null; the content is never read.
        OrderDomain.resetOrderState()
    }
}
