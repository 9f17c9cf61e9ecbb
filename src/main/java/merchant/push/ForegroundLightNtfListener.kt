/*
 * Counterpart of the background listener on push key 304: a non-null LightNtfData payload is
 * posted to the main looper and shown through LightNtfManager, with no shop filter.
 */
package merchant.push

import android.os.Handler
import android.os.Looper
import app.data.order.LightNtfData
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfManager
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfUtils

class ForegroundLightNtfListener : OrderPushListener<LightNtfData>() {

    override fun getEntityClass(): Class<out LightNtfData> {
        return LightNtfData::class.java
    }

    override fun needShopFilter(): Boolean {
        return false
    }

    override fun getPushKey(): Int {
        return 304
    }

    override fun handleOrderPush(entity: LightNtfData?) {
        if (entity == null) {
            return
        }
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            showLightNotification(entity)
        }
    }

    companion object {
        /**
         * Being in the companion, this is callable without a listener instance; a null argument
         * returns early via the elvis, so nothing is shown.
         */
        fun showLightNotification(data : LightNtfData?) {
            LightNtfManager.showModel(LightNtfUtils.getChangeAddressPayNoticeModel(data ?: return))
        }
    }

}
