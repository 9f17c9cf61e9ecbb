/*
 * Handles message push key 115, whose payload is HandshakeInfo, by logging it and playing one of
 * two voice prompts.
 */
package merchant.push;

import app.data.order.HandshakeInfo;
import logging.Logger2;

import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

public class DeliverEtaPush extends BaseMessageListener<HandshakeInfo> {
    @Override
    public Class<HandshakeInfo> getEntityClass() {
        return HandshakeInfo.class;
    }

    @Override
    public void handleMessage(HandshakeInfo handshakeInfo) {
        Logger2.getLogger("端外Push").log("骑手到店ETA三分钟提醒");
        // Light handshakes get the prompt variant that carries the delivery code; all other
        // handshakes get the plain ETA prompt.
        if (handshakeInfo.isLightHandshake()) {
            MerchantTtsHelper.playTts("MERCHANT_DELIVER_ETA_DELIVERY_CODE");
        } else {
            MerchantTtsHelper.playTts("MERCHANT_DELIVER_ETA");
        }
    }

    @Override
    public int getPushKey() {
        return 115;
    }
}
