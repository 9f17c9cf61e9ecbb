/*
 * Binds the openImageGuideFloating message channel to a ShopInfoService: setUp installs the
 * handler, and each message is decoded into arguments, paired with a registered callback for the
 * later result, passed to the service and answered with a map holding a null result or an error.
 */
package com.didi.flutter_merchant_manager.merchant_uni_api.operation.shop_info.service;

import omega.bridge.ServiceRegistry;
import manageruniapi.UniCallbackManager;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * ServiceHandler
 *
 */
public class ShopInfoServiceHandler {

    /**
     * Sets up an instance of `ShopInfoService` to handle messages through the `messenger`.
     */
    public static void setUp(BinaryMessenger messenger, ShopInfoService service) {
        // 注册初始化通道
        ServiceRegistry.initChannels(messenger);
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.ShopInfoService.openImageGuideFloating" , new StandardMessageCodec());
        // With no service, messages on this channel are still taken and answered with null.
        if (service != null) {
            // 注册实例
            ServiceRegistry.register(service);
            channel.setMessageHandler((message, reply) -> handleOpenImageGuideFloating(messenger, service, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> handleUnimplementedOpenImageGuideFloating(message, reply));
        }
    }

    public static void handleUnimplementedOpenImageGuideFloating(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleOpenImageGuideFloating(BinaryMessenger messenger, ShopInfoService service, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // A non-map message fails this cast and a null one fails at containsKey; both
            // exceptions are caught and become an error reply.
            Map<String, Object> kws = (Map<String, Object>) message;
            long picType = 0L;
            if (kws.containsKey("picType")) {
                // Missing keys keep the defaults 0 and empty string; a picType sent as Integer 3
                // is widened through Number to 3L.
                picType = ((Number)kws.get("picType")).longValue();
            }
            String data = "";
            if (kws.containsKey("data")) {
                data = (String)kws.get("data");
            }
            String callbackName = (String) kws.get("callback");
            ShopInfoService.OnOpenImageGuideFloatingCallback callback = new ShopInfoService.OnOpenImageGuideFloatingCallback(messenger, callbackName, service);
            // Added before the service runs, so the callback is already registered even if the
            // service fires it at once.
            UniCallbackManager.addCallback(callbackName, callback);
            service.openImageGuideFloating(picType, data, callback);
            // This reply only acknowledges the call; the boolean outcome arrives later through the
            // callback channel.
            wrapped.put("result", null);
        }
        catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        }
        finally {
            reply.reply(wrapped);
        }
    }

    public static Map<String, Object> errorToMap(Throwable t) {
        Map<String, Object> errorMap = new HashMap<>();
        // message is the throwable's toString, code its simple class name such as
        // ClassCastException, and details stays null.
        errorMap.put("message", t.toString());
        errorMap.put("code", t.getClass().getSimpleName());
        errorMap.put(
                "details", null);
        return errorMap;
    }

}
