/*
 * Bridges AppFileService to two Flutter message channels, one per operation. setUp installs a
 * handler on each channel, and that handler calls the service. The reply map is sent only when the
 * service invokes its Result, so the answer may come some time after the incoming message. A reply
 * carries either a "result" entry or an "error" entry, which toErrorMap builds from a caught Error
 * or RuntimeException. When no service is given, the handlers answer with a bare null instead of a
 * map.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.app_file.service;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import omega.bridge.ServiceRegistry;

@SuppressWarnings("ALL")
public class AppFileServiceChannel {
    /**
     * Puts the disk size under "result", where null stays null, and sends the map. If putting or
     * replying throws an Error or RuntimeException, the catch adds an "error" entry to the same
     * map and sends it.
     */
    public static void replyDiskSize(Map reply, BasicMessageChannel.Reply<Object> callback, Long result) {
        try {
            if (result == null) {
                reply.put("result", null);
            } else {
                reply.put("result", result);
            }
            callback.reply(reply);
        } catch (Error | RuntimeException e) {
            Throwable error = e;
            reply.put("error", toErrorMap(error));
            callback.reply(reply);
            // error text is built but not logged
            new StringBuilder().append("error: ").append(error);
        }
    }

    /**
     * Handles one getDiskSize message. The reply map is created here and captured by the Result
     * lambda, so replyDiskSize fills and sends it whenever the service reports. Only exceptions
     * thrown synchronously by the cast or by getDiskSize reach this catch, and they are answered
     * at once with an error map.
     */
    @SuppressWarnings("UnNecessaryLocalVariable")
    public static void handleGetDiskSize(AppFileService service, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> reply = new HashMap();
        try {
            // A non-Map message throws ClassCastException here, which the catch turns into an
            // error reply; a null message passes the cast.
            @SuppressWarnings("ConstantConditions") Map Argument = ((Map)message);
            service.getDiskSize(result -> {
                replyDiskSize(reply, callback, result);
            });
        } catch (Error | RuntimeException e) {
            Throwable error = e;
            reply.put("error", toErrorMap(error));
            callback.reply(reply);
            // error text is built but not logged
            new StringBuilder().append("error: ").append(error);
        }
    }

    /**
     * Installed when setUp gets a null service; it replies null.
     */
    public static void ignoreHandleGetDiskSize(Object message, BasicMessageChannel.Reply<Object> callback) {
        callback.reply(null);
    }

    /**
     * Follows the same flow as replyDiskSize, with the Boolean outcome of clearing stored under
     * "result".
     */
    public static void replyClearDisk(Map reply, BasicMessageChannel.Reply<Object> callback, Boolean result) {
        try {
            if (result == null) {
                reply.put("result", null);
            } else {
                reply.put("result", result);
            }
            callback.reply(reply);
        } catch (Error | RuntimeException e) {
            Throwable error = e;
            reply.put("error", toErrorMap(error));
            callback.reply(reply);
            // error text is built but not logged
            new StringBuilder().append("error: ").append(error);
        }
    }

    /**
     * Handles one clearDisk message the same way handleGetDiskSize does: the reply waits for the
     * service's Result, and synchronous failures are answered at once.
     */
    @SuppressWarnings("UnNecessaryLocalVariable")
    public static void handleClearDisk(AppFileService service, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> reply = new HashMap();
        try {
            @SuppressWarnings("ConstantConditions") Map Argument = ((Map)message);
            service.clearDisk(result -> {
                replyClearDisk(reply, callback, result);
            });
        } catch (Error | RuntimeException e) {
            Throwable error = e;
            reply.put("error", toErrorMap(error));
            callback.reply(reply);
            // error text is built but not logged
            new StringBuilder().append("error: ").append(error);
        }
    }

    /**
     * Installed when setUp gets a null service; it replies null.
     */
    public static void ignoreHandleClearDisk(Object message, BasicMessageChannel.Reply<Object> callback) {
        callback.reply(null);
    }

    /** Sets up an instance of `AppFileService` to handle messages from the `messageChannel`. */
    public static void setUp(BinaryMessenger binaryMessenger, AppFileService api) {
        // Initialises channels on the registry before any handler is installed. Each block binds
        // one channel name. A non-null api is registered with ServiceRegistry in both blocks and
        // then receives messages; a null api leaves ignore handlers that answer null.
        ServiceRegistry.initChannels(binaryMessenger);
        {
            BasicMessageChannel<Object> messageChannel = new BasicMessageChannel<Object>(binaryMessenger, "com.didi.flutter.uni_api.AppFileService.getDiskSize", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                messageChannel.setMessageHandler((message, callback) -> handleGetDiskSize(api, message, callback));
            } else {
                messageChannel.setMessageHandler((message, callback) -> ignoreHandleGetDiskSize(message, callback));
            }
        }
        {
            BasicMessageChannel<Object> messageChannel = new BasicMessageChannel<Object>(binaryMessenger, "com.didi.flutter.uni_api.AppFileService.clearDisk", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                messageChannel.setMessageHandler((message, callback) -> handleClearDisk(api, message, callback));
            } else {
                messageChannel.setMessageHandler((message, callback) -> ignoreHandleClearDisk(message, callback));
            }
        }
    }

    /**
     * Builds the error payload from the throwable. For new IllegalStateException("busy") it gives
     * message "java.lang.IllegalStateException: busy", code "IllegalStateException" and details
     * null.
     */
    public static Map<String, Object> toErrorMap(Throwable error) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", error.toString());
        errorMap.put("code", error.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }
}
