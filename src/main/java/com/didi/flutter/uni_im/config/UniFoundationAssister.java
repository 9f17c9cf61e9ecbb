/*
 * Bridges two push channels into the IM engine's notify listener. createPushChannel subscribes to
 * third-party push messages and to long-connection messages under a fixed app key. Both paths log
 * the text and forward non-empty strings to onPushArrive with the same source code.
 * Long-connection responses are first reduced to payload bytes by PushResponseParser and then
 * decoded as text.
 */
package com.didi.flutter.uni_im.config;

import android.text.TextUtils;

import com.didi.beatles.im.access.IMAssister;
import com.didi.beatles.im.access.core.IMNotifyLister;
import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushResponse;
import com.didi.sdk.push.common.ThirdPartyMsgManager;

public class UniFoundationAssister implements IMAssister {
    private final Logger2 logger = LoggerFactory.getLogger("UniFoundationIMAssistant");
    /**
     * Key code passed to the long-connection client when subscribing.
     */
    private static final int pushKeyCode = 4096;

    public UniFoundationAssister() {
    }

    @Override
    public void createPushChannel(IMNotifyLister imLis) {
        // Both lambdas capture imLis, so messages on either channel go to the listener given here.
        ThirdPartyMsgManager.getInstance().addMsgReceiver(s -> this.onThirdPartyMessage(imLis, s));

        PushClient.getClient().registerMessageListener(
                PushKey.Creator.createAppPushMsgKey(pushKeyCode),
                response -> this.onLongLinkMessage(imLis, response));
    }

    private void onThirdPartyMessage(IMNotifyLister imLis,String msg) {
        this.logger.info("PushService onMessageReceived: " + msg);
        if (!TextUtils.isEmpty(msg) && imLis != null) {
            imLis.onPushArrive(msg, 104);
        }
    }


    private void onLongLinkMessage(IMNotifyLister imLis, PushResponse lcResponse) {
        if (lcResponse == null) {
            return;
        }

        byte[] payloads = PushResponseParser.parsePayload(lcResponse);
        // Null bytes mean no usable payload was found, so the message is dropped without logging.
        if (payloads == null) {
            return;
        }

        // Decodes with the default charset, UTF-8 on Android, which reverses the getBytes done in
        // the parser.
        String payloadString = new String(payloads);
        this.logger.info("LongLink onReceive: " + payloadString);
        if (!TextUtils.isEmpty(payloadString) && imLis != null) {
            imLis.onPushArrive(payloadString, 104);
        }
    }

}
