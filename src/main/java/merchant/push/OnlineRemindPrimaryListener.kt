/*
 * For push key 202, marks the OnlineRemindEntity with display mode 1 and a remindId taken from the
 * current epoch milliseconds, then dispatches it as an online-remind message; a null payload is
 * dispatched unchanged.
 */
package merchant.push

import com.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity
import com.garmetro.didi.global.merchant.business.common.onlineremind.OnlineRemindDispatcher
import com.garmetro.didi.global.merchant.business.common.onlineremind.constant.MessageType

class OnlineRemindPrimaryListener : BaseMessageListener<OnlineRemindEntity> () {
    override fun getEntityClass(): Class<out OnlineRemindEntity> = OnlineRemindEntity::class.java

    override fun handleMessage(data: OnlineRemindEntity?) {
        data?.displayMode = 1
        data?.remindId = System.currentTimeMillis()
        OnlineRemindDispatcher.notifyMessage(MessageType.ONLINE_REMIND, data)
    }

    override fun getPushKey(): Int = 202
}
