/*
 * Same handling as the primary listener but for push key 204: display mode 1, a
 * millisecond-timestamp remindId, and dispatch as an online-remind message, so both keys reach the
 * dispatcher with the same settings.
 */
package merchant.push

import com.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity
import com.garmetro.didi.global.merchant.business.common.onlineremind.OnlineRemindDispatcher
import com.garmetro.didi.global.merchant.business.common.onlineremind.constant.MessageType

class OnlineRemindSecondaryListener : BaseMessageListener<OnlineRemindEntity> () {
    override fun getEntityClass(): Class<out OnlineRemindEntity> = OnlineRemindEntity::class.java

    override fun handleMessage(data: OnlineRemindEntity?) {
        data?.displayMode = 1
        data?.remindId = System.currentTimeMillis()
        OnlineRemindDispatcher.notifyMessage(MessageType.ONLINE_REMIND, data)
    }

    override fun getPushKey(): Int = 204
}
