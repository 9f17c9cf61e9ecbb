/*
 * Declares the Apollo operations Dart can call. Because it extends CallbackDisposeDelegate, the
 * service also acts as dispose delegate for its own callbacks. Each nested callback class holds a
 * messenger and a callback name; onEvent sends a map with that name and an empty data string on
 * one shared callback channel, so Dart tells events apart only by callbackName.
 */
package com.didi.flutter.uni_apollo;

import model.UniApolloToggleModel;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public interface UniApolloService extends CallbackDisposeDelegate {
    public void registerToggleStateChangeListener(OnRegisterToggleStateChangeListenerCallback arg);
    public void immediatelyRePullTheLatestResult();
    public void unRegisterToggleStateChangeListener(String callbackName);
    public void removeAndroidCacheLoadedListener (String callbackName);
    public void addAndroidCacheLoadedListener(OnAddAndroidCacheLoadedListenerCallback arg);
    public UniApolloToggleModel getToggle(String toggleId);

    public class OnAddAndroidCacheLoadedListenerCallback extends DisposableCallback {
        private BinaryMessenger messenger;

        public OnAddAndroidCacheLoadedListenerCallback(BinaryMessenger messenger, String callbackName, CallbackDisposeDelegate disposeDelegate) {
            super(callbackName, disposeDelegate);
            this.messenger = messenger;
        }

        /**
         * A new channel object is built for each event, and send is fire-and-forget with no reply
         * handler.
         */
        public void onEvent() {
            BasicMessageChannel<Object> callbackManager = new BasicMessageChannel<>(
                    this.messenger,
                    "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.uniapollo",
                    StandardMessageCodec.INSTANCE);

            Map<Object, Object> callbackMessage = new HashMap<>();
            callbackMessage.put("callbackName", this.callbackName);
            callbackMessage.put("data", "");
            callbackManager.send(callbackMessage);
        }
    }

    /**
     * Same message shape and channel as the cache-loaded callback; only the type differs, so the
     * service interface accepts each kind separately.
     */
    public class OnRegisterToggleStateChangeListenerCallback extends DisposableCallback {
        private BinaryMessenger messenger;

        public OnRegisterToggleStateChangeListenerCallback(BinaryMessenger messenger, String callbackName, CallbackDisposeDelegate disposeDelegate) {
            super(callbackName, disposeDelegate);
            this.messenger = messenger;
        }

        public void onEvent() {
            BasicMessageChannel<Object> callbackManager = new BasicMessageChannel<>(
                    this.messenger,
                    "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.uniapollo",
                    StandardMessageCodec.INSTANCE);

            Map<Object, Object> callbackMessage = new HashMap<>();
            callbackMessage.put("callbackName", this.callbackName);
            callbackMessage.put("data", "");
            callbackManager.send(callbackMessage);
        }
    }
}
