/*
 * Bridges two message sources into the IM layer: createPushChannel registers one listener with the
 * push provider and one with the live connection service. Each non-empty payload from either
 * source is logged and handed to the given IMNotifyLister with a numeric push type. Push-provider
 * messages get a type derived from the provider when the message arrives, while live-connection
 * messages are always tagged 104.
 */
package com.didi.foundation.sdk.im;

import android.text.TextUtils;

import com.didi.beatles.im.access.IMAssister;
import com.didi.beatles.im.access.core.IMNotifyLister;
import com.didi.foundation.sdk.liveconnection.LiveConnectionListener2;
import com.didi.foundation.sdk.liveconnection.LiveConnectionMessage;
import com.didi.foundation.sdk.liveconnection.LiveConnectionService;
import com.didi.foundation.sdk.push.PushMessageListener;
import com.didi.foundation.sdk.push.PushProvider;
import com.didi.foundation.sdk.push.PushService;
import com.didi.sdk.logging.Logger2;

public class FoundationIMAssistant implements IMAssister {

    public static final int CHANNEL_KEY = 0x1000;

    public Logger2 logger = IMHelper.logger;

    @Override
    public void createPushChannel(final IMNotifyLister listener) {
        PushProvider pushServiceProvider = PushService.getProvider();
        pushServiceProvider.registerListener(new PushMessageListener() {
            @Override
            public void onMessageReceived(String s) {
                logger.info("PushServiceProvider onMessageReceived: " + s);
                // Every message is logged first; delivery is skipped for null or empty payloads
                // and when no listener was supplied.
                if (!TextUtils.isEmpty(s) && listener != null) {
                    listener.onPushArrive(s, getPushType());
                }
            }

            // Maps the provider's channel type to the IM push type.
            private int getPushType() {
                // The provider is queried on each message, so the type reflects its channel at
                // delivery time; for example, provider type 2 yields 102, and any value outside 1
                // to 3 yields 0.
                switch (pushServiceProvider.getPushType()) {
                    case 2:
                        return 102;
                    case 1:
                        return 103;
                    case 3:
                        return 104;
                    default:
                        return 0;
                }
            }
        });

        LiveConnectionService.getInstance().registerListener(new LiveConnectionListener2() {
            @Override
            public void onReceive(LiveConnectionMessage message) {
                // Payload bytes are decoded with the platform default charset.
                String msg = new String(message.getData());

                logger.info("LiveConnectionServiceProvider onReceive: " + msg);

                if (!TextUtils.isEmpty(msg) && listener != null) {
                    // Live-connection messages always use 104, the same type the push path reports
                    // when the provider type is 3.
                    listener.onPushArrive(msg, 104);
                }
            }

            @Override
            public int getPushKey() {
                return CHANNEL_KEY;
            }
        });
    }
}
