/*
 * Reacts to push key 216 by re-polling the detail of whichever order is currently selected, then
 * playing one of two TTS prompts, chosen by whether the HandshakeInfo payload reports a light
 * handshake.
 */
package merchant.push

import app.data.order.HandshakeInfo
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import logging.Logger

class OnlinePaymentArriveListener : BaseMessageListener<HandshakeInfo>() {

    private val TAG = "PushOrderRiderArriveOnlinePaymentListener"
    private val logger = Logger.getLogger(TAG)

    override fun getPushKey(): Int {
        return 216
    }

    override fun getEntityClass(): Class<out HandshakeInfo> {
        return HandshakeInfo::class.java
    }

    override fun handleMessage(data: HandshakeInfo?) {
        val orderId = OrderDataManager.getInstance().getCurrentSelectedOrderId()
        // The poll uses the selected order rather than an id from the payload, and is skipped when
        // nothing is selected.
        if (StringUtils.isEmpty(orderId).not()) {
            OrderDataManager.getInstance().pollOrderDetail(orderId)
        }

        // A null payload does not compare equal to true, so it falls through to the second prompt.
        if (data?.isLightHandshake() == true) {
            MerchantTtsHelper.playTts("MERCHANT_RIDER_ARRIVAL_ONLINE_PAYMENT_DELIVER_CODE")
        } else {
            MerchantTtsHelper.playTts("MERCHANT_RIDER_ARRIVAL_ONLINE_PAYMENT")
        }
    }
}
