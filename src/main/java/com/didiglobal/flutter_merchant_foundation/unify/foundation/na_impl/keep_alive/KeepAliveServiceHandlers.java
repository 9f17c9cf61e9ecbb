/*
 * Binds each KeepAliveService method to its own Flutter channel named after the method, with
 * setConfig served on the config channel. For each channel, registerHandlers installs a handleX
 * method that unpacks the argument map, calls the service and replies. When no service is given,
 * it installs an ignoreX method that replies null instead. Every handleX replies exactly once from
 * a finally block, with a map holding result on success, or holding error, built by errorToMap, on
 * any Exception or Error. Registering a connection listener creates a callback, stores it in
 * CallbackRegistry under the name Flutter sent and hands it to the service, so later status events
 * travel back over the shared callback channel. Static helpers convert SessionInfo and
 * ReturnStatus values inside nested lists and maps.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.keep_alive;

import dravitro.CallbackRegistry;
import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import session.ReturnStatus;
import session.SessionInfo;

/**
 * Static only and holds no state; the service and messenger reach each handler through captured
 * arguments.
 */
public class KeepAliveServiceHandlers {

    /**
     * The handleX methods share one shape: cast the message to the argument map, call the service,
     * and reply with {"result": value} or {"error": details}. A non-map message fails the cast and
     * is answered as an error. A null message passes the cast, which is enough for handlers that
     * read no arguments.
     */
    public static void handleRemoveAllMessageListener(KeepAliveService api, Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            Map<String, Object> args = (Map<String, Object>) message;
            api.removeAllMessageListener();
            // The result key is put even with a null value, so a success reply always carries it
            // and never carries an error key.
            wrapped.put("result", null);
        } catch (Exception|Error exception) {
            wrapped.put("error", errorToMap(exception));
        } finally {
            // Runs on both paths, so Flutter receives one reply per message whatever the service
            // did.
            reply.reply(wrapped);
        }
    }

    /**
     * Used in place of the handler when registerHandlers gets no api. It takes no action and replies
     * null.
     */
    public static void ignoreRemoveAllMessageListener(Object message,
            BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * The only handler that needs the messenger, because the callback it builds sends events to
     * Flutter later on its own.
     */
    public static void handleRegisterConnectionListener(BinaryMessenger binaryMessenger,
            KeepAliveService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            Map<String, Object> args = (Map<String, Object>) message;
            // Read without a default: a missing callback key gives a null name, unlike the
            // handlers that check containsKey.
            String valueArg = (String) args.get("callback");
            // The service itself is passed as the callback's event listener.
            KeepAliveService.OnRegisterConnectionListenerCallback callback = new KeepAliveService.OnRegisterConnectionListenerCallback(
                    binaryMessenger, valueArg, api);
            // The callback is stored under its name before the service receives it, so it can
            // already be found by name once registration starts.
            CallbackRegistry.putCallback(valueArg, callback);
            api.registerConnectionListener(callback);
            wrapped.put("result", null);
        } catch (Exception|Error exception) {
            wrapped.put("error", errorToMap(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreRegisterConnectionListener(Object message,
            BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleUnRegisterConnectionListener(KeepAliveService api, Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            Map<String, Object> args = (Map<String, Object>) message;
            String valueArg;
            // A missing callName becomes "". A key that is present with a null value passes null,
            // since containsKey is true. For example, {} gives "" and {"callName": "a"} gives "a".
            valueArg = args.containsKey("callName") ? (String) args.get("callName") : "";

            api.unRegisterConnectionListener(valueArg);
            wrapped.put("result", null);
        } catch (Exception|Error exception) {
            wrapped.put("error", errorToMap(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreUnRegisterConnectionListener(Object message,
            BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleRemoveAllConnectionListener(KeepAliveService api, Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            Map<String, Object> args = (Map<String, Object>) message;
            api.removeAllConnectionListener();
            wrapped.put("result", null);
        } catch (Exception|Error exception) {
            wrapped.put("error", errorToMap(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreRemoveAllConnectionListener(Object message,
            BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleStart(KeepAliveService api, Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            Map<String, Object> args = (Map<String, Object>) message;
            api.start();
            wrapped.put("result", null);
        } catch (Exception|Error exception) {
            wrapped.put("error", errorToMap(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void handleSendKeepAliveMessage(KeepAliveService api, Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            Map<String, Object> args = (Map<String, Object>) message;
            long msgTypeArg;
            // The codec delivers small Dart integers as Integer and larger ones as Long, so the
            // value is read through Number. For example, msgType 3 arrives as Integer 3 and
            // becomes 3L. A missing key gives 0, while a key holding null throws and is answered
            // as an error.
            msgTypeArg = args.containsKey("msgType") ? ((Number) args.get("msgType")).longValue()
                    : 0;
            String keepAliveMessageArg;
            // A missing keepAliveMessage becomes "", while a null value is passed on as null.
            keepAliveMessageArg = args.containsKey("keepAliveMessage")
                    ? (String) args.get("keepAliveMessage")
                    : "";

            // Message type and text are forwarded exactly as read, with no further checks.
            api.sendKeepAliveMessage(msgTypeArg, keepAliveMessageArg);
            wrapped.put("result", null);
        } catch (Exception|Error exception) {
            wrapped.put("error", errorToMap(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreSendKeepAliveMessage(Object message,
            BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void ignoreStart(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleStop(KeepAliveService api, Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            Map<String, Object> args = (Map<String, Object>) message;
            api.stop();
            wrapped.put("result", null);
        } catch (Exception|Error exception) {
            wrapped.put("error", errorToMap(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreStop(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleRelease(KeepAliveService api, Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            Map<String, Object> args = (Map<String, Object>) message;
            api.release();
            wrapped.put("result", null);
        } catch (Exception|Error exception) {
            wrapped.put("error", errorToMap(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreRelease(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleIsConnected(KeepAliveService api, Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            Map<String, Object> args = (Map<String, Object>) message;
            // The only handler that returns a value; the boolean is boxed so it can go into the
            // reply map.
            Boolean output = api.isConnected();
            wrapped.put("result", output);
        } catch (Exception|Error exception) {
            wrapped.put("error", errorToMap(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreIsConnected(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * Copies like the list helper on the message register, but here SessionInfo and ReturnStatus
     * at any depth become their toMap form. Other values, nulls included, stay as they are.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static List<Object> toPlainList(List object) {
        List<Object> plainList = new ArrayList<>();
        for (Object item : object) {
            if (item instanceof Map) {
                item = toPlainMap((Map) item);
            } else if (item instanceof List) {
                item = toPlainList((List) item);
            } else if (item instanceof SessionInfo) {
                item = ((SessionInfo) item).toMap();
            } else if (item instanceof ReturnStatus) {
                item = ((ReturnStatus) item).toMap();
            }
            plainList.add(item);
        }
        return plainList;
    }

    // parameterTypes[nextIdx] names the element type at the current nesting level
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static List decodeList(List object, String[] parameterTypes, int nextIdx) {
        List plainList = new ArrayList<>();
        for (Object item : object) {
            // The type name picks the decoder: KeepAliveConfigModel goes to SessionInfo.fromMap
            // and KeepAliveConnectionResultModel goes to ReturnStatus.fromMap. With types {"Map",
            // "KeepAliveConfigModel"} and nextIdx 0, [{k: m}] becomes [{k:
            // SessionInfo.fromMap(m)}]. An empty list returns without reading the array.
            String elementType = parameterTypes[nextIdx];
            if (elementType == "List") {
                item = decodeList((List) item, parameterTypes, nextIdx + 1);
            } else if (elementType == "Map") {
                item = decodeMap((Map) item, parameterTypes, nextIdx + 1);
            } else if (elementType == "KeepAliveConfigModel") {
                item = SessionInfo.fromMap((Map<String, Object>) item);
            } else if (elementType == "KeepAliveConnectionResultModel") {
                item = ReturnStatus.fromMap((Map<String, Object>) item);
            }
            plainList.add(item);
        }
        return plainList;
    }

    /**
     * Converts values like toPlainList and copies keys unchanged into a new HashMap, whose
     * iteration order need not match the input.
     */
    @SuppressWarnings({ "unchecked" })
    public static Map<String, Object> toPlainMap(Map<String, Object> object) {
        Map<String, Object> plainMap = new HashMap<String, Object>();
        Set<Map.Entry<String, Object>> entries = object.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            Object item = entry.getValue();
            String key = entry.getKey();
            if (item instanceof Map) {
                item = toPlainMap((Map<String, Object>) item);
            } else if (item instanceof List) {
                item = toPlainList((List) item);
            } else if (item instanceof SessionInfo) {
                item = ((SessionInfo) item).toMap();
            } else if (item instanceof ReturnStatus) {
                item = ((ReturnStatus) item).toMap();
            }
            plainMap.put(key, item);
        }
        return plainMap;
    }

    /**
     * Every value is decoded with the same type name while keys stay as they are. An empty map
     * never reads the array.
     */
    @SuppressWarnings({ "unchecked" })
    public static Map<String, Object> decodeMap(Map<String, Object> object,
            String[] parameterTypes, int nextIdx) {
        Map<String, Object> plainMap = new HashMap<String, Object>();
        Set<Map.Entry<String, Object>> entries = object.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            Object item = entry.getValue();
            String key = entry.getKey();
            String elementType = parameterTypes[nextIdx];
            if (elementType == "List") {
                item = decodeList((List) item, parameterTypes, nextIdx + 1);
            } else if (elementType == "Map") {
                item = decodeMap((Map<String, Object>) item, parameterTypes, nextIdx + 1);
            } else if (elementType == "KeepAliveConfigModel") {
                item = SessionInfo.fromMap((Map<String, Object>) item);
            } else if (elementType == "KeepAliveConnectionResultModel") {
                item = ReturnStatus.fromMap((Map<String, Object>) item);
            }
            plainMap.put(key, item);
        }
        return plainMap;
    }

    /**
     * 为KeepAliveService的每个方法注册Flutter消息通道；api为null时注册空处理
     */
    public static void registerHandlers(BinaryMessenger binaryMessenger, KeepAliveService api) {
        // Runs before any channel below is created or given a handler.
        ServiceRegistry.initChannels(binaryMessenger);

        {
            // setConfig is served on the channel named config, not setConfig.
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "com.didi.flutter.uni_api.KeepAliveService.config", new StandardMessageCodec());
            // With a null api every channel still gets a handler, the matching ignoreX method,
            // which takes no action and replies null.
            if (api != null) {
                // With a service present, this registration is repeated with the same instance in
                // each of the eleven blocks.
                ServiceRegistry.register(api);
                // setMessageHandler replaces any earlier handler for this channel name on the
                // messenger. Calling registerHandlers again therefore rebinds every channel to the
                // new service or to its ignore method.
                channel.setMessageHandler(
                        (message, reply) -> handleSetConfig(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreSetConfig(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "com.didi.flutter.uni_api.KeepAliveService.start", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleStart(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreStart(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "com.didi.flutter.uni_api.KeepAliveService.stop", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleStop(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreStop(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "com.didi.flutter.uni_api.KeepAliveService.release",
                    new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleRelease(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreRelease(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "com.didi.flutter.uni_api.KeepAliveService.isConnected",
                    new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                        (message, reply) -> handleIsConnected(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreIsConnected(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    binaryMessenger,
                    "com.didi.flutter.uni_api.KeepAliveService.registerMessageListener",
                    new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                        (message, reply) -> handleRegisterMessageListener(api, message, reply));
            } else {
                channel.setMessageHandler(
                        (message, reply) -> ignoreRegisterMessageListener(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "com.didi.flutter.uni_api.KeepAliveService.removeAllMessageListener",
                    new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                        (message, reply) -> handleRemoveAllMessageListener(api, message, reply));
            } else {
                channel.setMessageHandler(
                        (message, reply) -> ignoreRemoveAllMessageListener(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "com.didi.flutter.uni_api.KeepAliveService.registerConnectionListener",
                    new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message,
                        reply) -> handleRegisterConnectionListener(binaryMessenger, api, message,
                                reply));
            } else {
                // Without a service, Flutter's registration gets a null reply, and no callback is
                // created or stored.
                channel.setMessageHandler(
                        (message, reply) -> ignoreRegisterConnectionListener(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "com.didi.flutter.uni_api.KeepAliveService.unRegisterConnectionListener",
                    new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message,
                        reply) -> handleUnRegisterConnectionListener(api, message, reply));
            } else {
                channel.setMessageHandler(
                        (message, reply) -> ignoreUnRegisterConnectionListener(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "com.didi.flutter.uni_api.KeepAliveService.removeAllConnectionListener",
                    new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message,
                        reply) -> handleRemoveAllConnectionListener(api, message, reply));
            } else {
                channel.setMessageHandler(
                        (message, reply) -> ignoreRemoveAllConnectionListener(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "com.didi.flutter.uni_api.KeepAliveService.sendKeepAliveMessage",
                    new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                        (message, reply) -> handleSendKeepAliveMessage(api, message, reply));
            } else {
                channel.setMessageHandler(
                        (message, reply) -> ignoreSendKeepAliveMessage(message, reply));
            }
        }
    }

    /**
     * Builds the error part of a reply: message is t.toString(), code is the simple class name and
     * details is always null. For example, new IllegalStateException("x") gives message
     * "java.lang.IllegalStateException: x" and code "IllegalStateException".
     */
    public static Map<String, Object> errorToMap(Throwable t) {
        Map<String, Object> error = new HashMap<>();
        error.put("message", t.toString());
        error.put("code", t.getClass().getSimpleName());
        error.put("details", null);
        return error;
    }

    public static void handleSetConfig(KeepAliveService api, Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            Map<String, Object> args = (Map<String, Object>) message;
            SessionInfo valueArg;
            // A missing config key passes null to setConfig. A present one is converted with
            // SessionInfo.fromMap, and a value that is not a map fails the cast and is answered as
            // an error.
            valueArg = args.containsKey("config")
                    ? SessionInfo.fromMap((Map<String, Object>) args.get("config"))
                    : null;

            api.setConfig(valueArg);
            wrapped.put("result", null);
        } catch (Exception|Error exception) {
            wrapped.put("error", errorToMap(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreSetConfig(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleRegisterMessageListener(KeepAliveService api, Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            Map<String, Object> args = (Map<String, Object>) message;
            // No arguments are read here; the service is asked to register its message listener,
            // and the reply carries a null result.
            api.registerMessageListener();
            wrapped.put("result", null);
        } catch (Exception|Error exception) {
            wrapped.put("error", errorToMap(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreRegisterMessageListener(Object message,
            BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }
}
