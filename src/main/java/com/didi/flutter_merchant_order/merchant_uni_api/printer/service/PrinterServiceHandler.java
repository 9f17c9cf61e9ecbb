/*
 * Connects two Dart-facing channels to a PrinterService: printTicket, whose outcome returns later
 * through a registered callback, and submitSunmiInnerPrint, which finishes within the call. Each
 * handler decodes a map of arguments with defaults for missing keys, calls the service and replies
 * with a map holding a null result or an error from errorToMap.
 */
package com.didi.flutter_merchant_order.merchant_uni_api.printer.service;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import flutter.callback.CallbackManager;
import flutter.callback.PluginRegistry;

/**
 * ServiceHandler
 *
 */
public class PrinterServiceHandler {

    /**
     * Sets up an instance of `PrinterService` to handle messages through the `messenger`.
     */
    public static void setUp(BinaryMessenger messenger, PrinterService service) {
        // 注册初始化通道
        PluginRegistry.registerChannels(messenger);
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.PrinterService.printTicket" , new StandardMessageCodec());
        // With a null service both channels still get handlers, and each replies plain null rather
        // than a wrapped map.
        if (service != null) {
            // 注册实例
            PluginRegistry.registerInstance(service);
            channel.setMessageHandler((message, reply) -> handlePrintTicket(messenger, service, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> handleUnimplementedPrintTicket(message, reply));
        }
        BasicMessageChannel<Object> channel2 = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.PrinterService.submitSunmiInnerPrint" , new StandardMessageCodec());
        if (service != null) {
            // No messenger is passed because this call has no callback to send events through.
            channel2.setMessageHandler((message, reply) -> handleSubmitSunmiInnerPrint(service, message, reply));
        } else {
            channel2.setMessageHandler((message, reply) -> handleUnimplementedSubmitSunmiInnerPrint(message, reply));
        }
    }

    public static void handleUnimplementedPrintTicket(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handlePrintTicket(BinaryMessenger messenger, PrinterService service, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // A non-map message fails this cast and a null one fails at containsKey; either way
            // the catch turns it into an error reply.
            Map<String, Object> kws = (Map<String, Object>) message;
            String orderId = "";
            if (kws.containsKey("orderId")) {
                orderId = (String)kws.get("orderId");
            }
            String callbackName = (String) kws.get("callback");
            PrinterService.OnPrintTicketCallback callback = new PrinterService.OnPrintTicketCallback(messenger, callbackName, service);
            // Added before printTicket runs, so the callback is already registered whenever the
            // service invokes it.
            CallbackManager.addCallback(callbackName, callback);
            service.printTicket(orderId, callback);
            // The reply only acknowledges the request; the string result comes later through the
            // callback's onEvent.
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
    public static void handleUnimplementedSubmitSunmiInnerPrint(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleSubmitSunmiInnerPrint(PrinterService service, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> kws = (Map<String, Object>) message;
            String orderId = "";
            if (kws.containsKey("orderId")) {
                orderId = (String)kws.get("orderId");
            }
            int printType = 0;
            if (kws.containsKey("printType")) {
                // printType defaults to 0; any Number is narrowed with intValue, so a Long of
                // 4294967298 arrives as 2.
                printType = ((Number)kws.get("printType")).intValue();
            }
            service.submitSunmiInnerPrint(orderId, printType);
            wrapped.put("result", null);
        }
        catch (Error | RuntimeException exception) {
            // Errors are caught along with RuntimeExceptions, so a failing service call still
            // yields an error map.
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        }
        finally {
            reply.reply(wrapped);
        }
    }

    public static Map<String, Object> errorToMap(Throwable t) {
        Map<String, Object> errorMap = new HashMap<>();
        // message keeps the full toString text, while code keeps only the simple class name, e.g.
        // NullPointerException; details is always null.
        errorMap.put("message", t.toString());
        errorMap.put("code", t.getClass().getSimpleName());
        errorMap.put(
                "details", null);
        return errorMap;
    }

}
