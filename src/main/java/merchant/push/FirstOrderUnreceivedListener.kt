/*
 * For push key 206, stamps that key onto the DialogModel's style, asks the merchant repo for the
 * shop's online status, and forwards the payload to OnlineRemindDispatcher as a
 * first-order-unreceived message.
 */
package merchant.push

import app.dialog.DialogModel
import app.repo.RepoProvider
import com.garmetro.didi.global.merchant.business.common.onlineremind.OnlineRemindDispatcher
import com.garmetro.didi.global.merchant.business.common.onlineremind.constant.MessageType

class FirstOrderUnreceivedListener : BaseMessageListener<DialogModel?>() {
    override fun getPushKey(): Int {
        return 206
    }

    override fun getEntityClass(): Class<DialogModel> {
        return DialogModel::class.java
    }

    override fun handleMessage(entity: DialogModel?) {
        entity?.style = getPushKey()
        RepoProvider.getMerchantRepo().requestShopOnlineStatus()
        OnlineRemindDispatcher.notifyMessage(MessageType.FIRST_ORDER_UNRECEIVER, entity)
    }
}
