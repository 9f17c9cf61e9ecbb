/*
 * Declares two print requests, one answered asynchronously through a callback that sends a string
 * event to Dart, the other with no result; the callback holds the messenger it needs to post
 * events after the request returns.
 */
package com.didi.flutter_merchant_order.merchant_uni_api.printer.service;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import flutter.callback.CallbackHandle;
import flutter.callback.DisposeDelegate;

public interface PrinterService extends DisposeDelegate {

    void printTicket(String orderId, OnPrintTicketCallback callback);
    
    void submitSunmiInnerPrint(String orderId, int printType);
    

    /**
     * 统一回调
     */
    public static class OnPrintTicketCallback extends CallbackHandle {
        private BinaryMessenger messenger;

        public OnPrintTicketCallback(BinaryMessenger messenger, String name, DisposeDelegate api) {
            super(name, api);
            this.messenger = messenger;
        }

        public void onEvent(String data) {
            Map<String, Object> map = new HashMap<>();
            map.put("callbackName", this.callbackName);
            map.put("data", data);
            // The map's callbackName and data entries let the receiver route the event to the Dart
            // callback of the same name.
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mto", StandardMessageCodec.INSTANCE);
            channel.send(map);
        }
    }

}
