/*
 * Connects a Flutter BasicMessageChannel to a PageOverContentClearer so that a message from the
 * Dart side runs its clear method. register builds the channel with the standard message codec,
 * records the api with ServiceRegistry and installs a handler. Each incoming message then goes
 * through handleClear, which wraps the outcome in a map and replies exactly once.
 */
package app.bridge3;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * 清除页面覆盖物
 */
public class ClearPageOverContentChannel {

    /**
     * On success the reply map holds "result" set to null. If clear throws an Error or
     * RuntimeException, the map holds "error" set to errorToMap's map instead, and the finally
     * block sends it either way.
     */
    public static void handleClear(PageOverContentClearer api, Object message, BasicMessageChannel.Reply reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // A non-null message that is not a Map throws ClassCastException here, before clear
            // runs, and the catch below turns it into an error reply.
            Map<String, Object> args = (Map<String, Object>) message;
            api.clear();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    /** Used when no api is provided: the message is answered with null. */
    public static void ignoreMessage(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    public static Map<String, Object> errorToMap(Throwable error) {
        final Map<String, Object> errorMap = new HashMap<>();
        // "message" holds the throwable's toString, the class name plus its message. "code" holds
        // the simple class name, for example IllegalStateException. "details" is always null.
        errorMap.put("message", error.toString());
        errorMap.put("code", error.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }

    /** Sets up an instance of `PageOverContentClearer` to handle messages from the `BasicMessageChannel`. */
    public static void register(BinaryMessenger binaryMessenger, final PageOverContentClearer api) {
        // initChannels runs on every register call, before the channel is built and whether or not
        // api is null.
        ServiceRegistry.initChannels(binaryMessenger);
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.WindowService.clearAllPageOverContent", new StandardMessageCodec());
            // A null api still installs a handler, but its messages only get a null reply.
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleClear(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreMessage(message, reply));
            }
        }
    }
}
