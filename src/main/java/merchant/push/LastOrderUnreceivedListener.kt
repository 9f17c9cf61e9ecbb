/*
 * For push key 207, stamps the key onto the DialogModel's style and dispatches it as a
 * last-order-unreceived message; unlike the first-order listener, it does not request the shop's
 * online status.
 */
package merchant.push

import app.dialog.DialogModel
import com.garmetro.didi.global.merchant.business.common.onlineremind.OnlineRemindDispatcher
import com.garmetro.didi.global.merchant.business.common.onlineremind.constant.MessageType

class LastOrderUnreceivedListener : BaseMessageListener<DialogModel?>() {
    override fun getPushKey(): Int {
        return 207
    }

    override fun getEntityClass(): Class<DialogModel> {
        return DialogModel::class.java
    }

    override fun handleMessage(entity: DialogModel?) {
        entity?.style = getPushKey()
        OnlineRemindDispatcher.notifyMessage(MessageType.LAST_ORDER_UNRECEIVER, entity)
    }
}
