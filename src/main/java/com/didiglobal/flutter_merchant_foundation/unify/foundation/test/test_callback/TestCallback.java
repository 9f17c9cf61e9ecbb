/*
 * Declares the Android side of a named-callback bridge, where Flutter adds, removes and notifies
 * callbacks by name. OnAddCallback is the object created for each added callback: when it receives
 * an event, it pushes the event back to Flutter over a single shared channel, tagged with its
 * name.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.test.test_callback;

import androidx.annotation.NonNull;

import dravitro.KeepAliveCallback;
import dravitro.EventListener;
import model.TestCallbackModel;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * Flutter -> Android
 */
public interface TestCallback extends EventListener {

    void addCallback(OnAddCallback callback);
    void remove(@NonNull String callbackName);
    void notifyCallback(@NonNull String callbackName);

    /**
     * Holds the messenger so that it can send events back to Flutter long after the add call has
     * returned.
     */
    class OnAddCallback extends KeepAliveCallback {

        private BinaryMessenger messenger;

        /**
         * The name and listener go to the KeepAliveCallback superclass; only the messenger is kept
         * here.
         */
        public OnAddCallback(BinaryMessenger messenger, @NonNull String callbackName, EventListener eventListener) {
            super(callbackName, eventListener);
            this.messenger = messenger;
        }

        /**
         * Sends {"callbackName": name, "data": event.toMap()} with no reply expected. All
         * callbacks share one channel, so the name is the only thing in the message that tells
         * them apart. A null event fails at toMap.
         */
        public void onEvent(TestCallbackModel event) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("callbackName", callbackName);
            resultMap.put("data", event.toMap());

            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf", StandardMessageCodec.INSTANCE).send(resultMap);
        }
    }
}
