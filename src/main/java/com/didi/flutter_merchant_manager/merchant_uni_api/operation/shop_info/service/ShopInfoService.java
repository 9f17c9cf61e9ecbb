/*
 * Declares one service call that takes a long and a string and answers asynchronously through a
 * callback object, which later sends a boolean event to Dart over a shared callback message
 * channel.
 */
package com.didi.flutter_merchant_manager.merchant_uni_api.operation.shop_info.service;

import manageruniapi.DraviTro;
import manageruniapi.UniCallback;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public interface ShopInfoService extends DraviTro {

    void openImageGuideFloating(long picType, String data, OnOpenImageGuideFloatingCallback callback);


    /**
     * 统一回调
     */
    public static class OnOpenImageGuideFloatingCallback extends UniCallback {
        private BinaryMessenger messenger;

        public OnOpenImageGuideFloatingCallback(BinaryMessenger messenger, String name, DraviTro api) {
            super(name, api);
            this.messenger = messenger;
        }

        public void onEvent(boolean data) {
            Map<String, Object> map = new HashMap<>();
            map.put("callbackName", this.callbackName);
            map.put("data", data);
            // Every event goes out on the same channel name, so the receiver tells callbacks apart
            // only by the callbackName entry in the map.
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtm", StandardMessageCodec.INSTANCE);
            channel.send(map);
        }
    }

}
