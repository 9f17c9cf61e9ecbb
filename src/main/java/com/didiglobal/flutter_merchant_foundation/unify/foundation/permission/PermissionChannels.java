/*
 * Exposes two Android permission operations to Flutter over BasicMessageChannels. Each incoming
 * message is a map with a "permission" string, which goes to a PermissionService implementation.
 * The implementation answers through a Result callback. That answer is wrapped as {"result":
 * value}, or as {"error": {...}} when a runtime exception or Error escapes, and sent back as the
 * channel reply. registerChannels must run once per messenger to install the handlers. A null
 * service installs handlers that reply null.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.permission;

import androidx.annotation.NonNull;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class PermissionChannels {
    /**
     * Builds the error payload sent back to Dart: "message" is Throwable.toString() and "code" is
     * the simple class name. For example, new IllegalStateException("x") gives message
     * "java.lang.IllegalStateException: x" and code "IllegalStateException". "details" is always
     * null.
     */
    public static Map<String, Object> errorToMap(@NonNull Throwable error) {
        final Map<String, Object> map = new HashMap<>();
        map.put("message", error.toString());
        map.put("code", error.getClass().getSimpleName());
        map.put("details", null);
        return map;
    }
    /**
     * The reply is not sent here on success: it is sent later, when the service calls
     * Result.success, so the service may answer asynchronously. Only exceptions thrown
     * synchronously by the cast or by checkAndRequestPermission reach the catch block.
     */
    public static void handleCheckAndRequest(@NonNull PermissionService api, Object message, @NonNull BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            final Map<String, Object> args = (Map<String, Object>)message;
            // A message without a "permission" key is passed on as the empty string. A null
            // message makes containsKey throw, and that ends in an error reply.
            final String permissionArg = args.containsKey("permission") ? (String)args.get("permission") : "";
            api.checkAndRequestPermission(permissionArg, new PermissionService.Result<Long>() {
                public void success(Long result) {
                    PermissionChannels.replyWithResult(wrapped, reply, result);
                }
            });
            return;
        }
        catch (Error | RuntimeException exception) {
            // The wrapped map is still empty here, so the reply carries only the "error" entry.
            wrapped.put("error", errorToMap(exception));
            reply.reply(wrapped);
            new StringBuilder().append("error: ").append(exception);
        }
    }
    /**
     * Sends whatever Long the service produced under "result". A null result is sent as an
     * explicit null entry, so Dart still gets a map with a "result" key. If reply.reply throws,
     * the same map gets an "error" entry and is sent again.
     */
    public static void replyWithResult(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, Long result) {
        try {
            if (result == null) {
                wrapped.put("result", null);
            } else {
                wrapped.put("result", result);
            }
            reply.reply(wrapped);
            return;
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            reply.reply(wrapped);
            new StringBuilder().append("error: ").append(exception);
        }
    }
    /**
     * Mirrors handleCheckAndRequest for the state query. The "permission" argument defaults to ""
     * in the same way, and the Long answer is routed through replyWithState.
     */
    public static void handleGetState(PermissionService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            final Map<String, Object> args = (Map<String, Object>)message;
            final String permissionArg = args.containsKey("permission") ? (String)args.get("permission") : "";
            api.getPermissionState(permissionArg, new PermissionService.Result<Long>() {
                public void success(Long result) {
                    PermissionChannels.replyWithState(wrapped, reply, result);
                }
            });
            return;
        }
        catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            reply.reply(wrapped);
            new StringBuilder().append("error: ").append(exception);
        }
    }
    /**
     * Same wrapping as replyWithResult: {"result": result} on success, and {"error": ...} added to
     * the same map if sending fails.
     */
    public static void replyWithState(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, Long result) {
        try {
            if (result == null) {
                wrapped.put("result", null);
            } else {
                wrapped.put("result", result);
            }
            reply.reply(wrapped);
            return;
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            reply.reply(wrapped);
            new StringBuilder().append("error: ").append(exception);
        }
    }
    
    /**
     * @param binaryMessenger exists messenger
     * @param api implements of PermissionService
     */
    public static void registerChannels(BinaryMessenger binaryMessenger, PermissionService api) {
        // ServiceRegistry is initialised with the messenger before any channel is created or any
        // service registered.
        ServiceRegistry.initChannels(binaryMessenger);
        {
            // The channel name and StandardMessageCodec must match what the Dart side uses, or
            // messages never reach this handler.
            BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "com.didi.flutter.uni_api.PermissionService.checkAndRequestPermission", new StandardMessageCodec());
            // With a null api, the channel still gets a handler, so Dart calls complete with a
            // null reply instead of waiting for an answer.
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                    (message, reply) -> {
                        handleCheckAndRequest(api, message, reply);
                    });
            } else {
                channel.setMessageHandler(
                    (message, reply) -> {
                        handleCheckAndRequestUnavailable(message, reply);
                    });
            }
        }
        {
            BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "com.didi.flutter.uni_api.PermissionService.getPermissionState", new StandardMessageCodec());
            if (api != null) {
                // The same api instance is registered again for the second channel.
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                    (message, reply) -> {
                        handleGetState(api, message, reply);
                    });
            } else {
                channel.setMessageHandler(
                    (message, reply) -> {
                        handleGetStateUnavailable(message, reply);
                    });
            }
        }
    }
    /**
     * Replies null rather than a wrapped map, so the Dart caller sees neither "result" nor
     * "error".
     */
    public static void handleCheckAndRequestUnavailable(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }
    public static void handleGetStateUnavailable(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }
}
