/*
 * Declares the long-link push service offered to Flutter: connection state, sending requests,
 * start and stop, and named connection and per-push-key message listeners. Both nested callback
 * classes forward each event to Dart as a map holding the inherited callbackName and the event's
 * toMap output. That map is sent over a BasicMessageChannel on the network callback channel, using
 * StandardMessageCodec.
 */
package com.didi.flutter.uni_network.longlink;

import manageruniapi.UniCallback;
import manageruniapi.DraviTro;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("PMD.AvoidReassigningParameters")
public interface UniLongLinkService extends DraviTro {
    boolean isConnected();

    void sendRequest2(PushRequestModel request);

    void startPush2();

    void stopPush2();

    void registerAndroidConnectListener(UniLongLinkService.OnRegisterAndroidConnectListenerCallback callback);

    void unregisterAndroidConnectListener(String callbackName);

    /**
     * Callbacks are grouped by pushKey and identified by callbackName, which
     * unregisterMessageListener2 needs in order to remove one.
     */
    void registerMessageListener2(long pushKey, UniLongLinkService.OnRegisterMessageListenerCallback callback);

    void unregisterMessageListener2(long pushKey, String callbackName);

    class OnRegisterMessageListenerCallback extends UniCallback {
        private BinaryMessenger messenger;

        public OnRegisterMessageListenerCallback(BinaryMessenger messenger, String callbackName, DraviTro callback) {
            super(callbackName, callback);
            this.messenger = messenger;
        }

        /**
         * UniLongLinkServiceImpl calls this from the main thread. pushRespose must not be null,
         * since toMap is called on it.
         */
        public void onEvent(PushResponseModel pushRespose) {
            Map<String, Object> callbackData = new HashMap<>();
            callbackData.put("callbackName", callbackName);
            callbackData.put("data", pushRespose.toMap());
            // A new channel object is made for each event, and no reply handler is given, so
            // nothing comes back.
            new BasicMessageChannel<Object>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.network", StandardMessageCodec.INSTANCE).send(callbackData);
        }
    }
    class OnRegisterAndroidConnectListenerCallback extends UniCallback {
        private BinaryMessenger messenger;


        public OnRegisterAndroidConnectListenerCallback(BinaryMessenger messenger, String callbackName, DraviTro callback) {
            super(callbackName, callback);
            this.messenger = messenger;
        }

        /**
         * As with the message callback, result must not be null. UniLongLinkServiceImpl always
         * passes one, filled with defaults when the SDK result is null.
         */
        public void onEvent(ConnectionResultModel result) {
            Map<String, Object> callbackData = new HashMap<>();
            callbackData.put("callbackName", callbackName);
            callbackData.put("data", result.toMap());
            new BasicMessageChannel<Object>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.network", StandardMessageCodec.INSTANCE).send(callbackData);
        }
    }
}
