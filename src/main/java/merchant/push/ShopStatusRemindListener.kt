/*
 * On push key 203, looks up the current shop from MerchantRepo and forwards the OnlineRemindEntity
 * as an online-remind message only while the shop's online status is 2, 3 or 4.
 */
package merchant.push

import com.didi.global.merchant.foundation.repo.RepoFactory
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity
import com.garmetro.didi.global.merchant.business.common.onlineremind.OnlineRemindDispatcher
import com.garmetro.didi.global.merchant.business.common.onlineremind.constant.MessageType

class ShopStatusRemindListener : BaseMessageListener<OnlineRemindEntity>() {
    override fun getPushKey(): Int {
        return 203
    }

    override fun getEntityClass(): Class<out OnlineRemindEntity> {
        return OnlineRemindEntity::class.java
    }

    override fun handleMessage(data: OnlineRemindEntity?) {
        val shop = RepoFactory.getRepo<MerchantRepo>(MerchantRepo::class.java).getCurrentShop()
        if (shop == null) {
            return
        }

        // Remind only for these shop online states
        when (shop.shopOnlineStatus) {
            // The payload gets display mode 2, unlike mode 1 in the other online-remind listeners,
            // and a current-millisecond remindId; a null payload is still dispatched as null,
            // while other statuses or a missing shop send nothing.
            2, 3, 4 ->
                OnlineRemindDispatcher.notifyMessage(MessageType.ONLINE_REMIND, data?.apply { displayMode = 2 }?.apply { remindId = System.currentTimeMillis() })
        }

    }
}
