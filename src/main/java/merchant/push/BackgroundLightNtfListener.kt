/*
 * Handles push key 305 by taking a LightNtfData payload, with shop filtering off, and showing it
 * through LightNtfManager as a change-address-pay notice model; the display is posted to the main
 * looper so the UI work runs on the main thread.
 */
package merchant.push

import android.os.Handler
import android.os.Looper
import app.data.order.LightNtfData
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfManager
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfUtils

class BackgroundLightNtfListener : OrderPushListener<LightNtfData>() {

    /**
     * A null payload returns through the elvis before any model is built or shown.
     */
    private fun showLightNotification(data : LightNtfData?) {
        LightNtfManager.showModel(LightNtfUtils.getChangeAddressPayNoticeModel(data ?: return))
    }

    override fun getEntityClass(): Class<out LightNtfData> {
        return LightNtfData::class.java
    }

    override fun needShopFilter(): Boolean {
        return false
    }

    override fun getPushKey(): Int {
        return 305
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
}
