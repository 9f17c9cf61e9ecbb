/*
 * Tracks disposable callbacks by id and lets Dart dispose one over a Flutter message channel.
 * registerDisposeChannel installs the handler only once. handleDispose reads the id from the
 * message's "callback" key, runs that entry's handler, drops the entry and replies null.
 */
package com.didi.flutter.uni_tts;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class UniCallbackManager {
    /**
     * Filled by register; in this code an entry leaves only when Dart asks for its disposal.
     */
    public static Map<String, DisposableCallback> callbacks = new HashMap<>();
    public static boolean initialized = false;

    public static void registerDisposeChannel(BinaryMessenger messenger) {
        if (!initialized) {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.dispose.tts",
                    new StandardMessageCodec());
            channel.setMessageHandler(UniCallbackManager::handleDispose);
            initialized = true;
        }
    }
    public static void handleDispose(Object dart,
                                      BasicMessageChannel.Reply<Object> reply) {
        Map<String, String> args = (Map<String, String>) dart;
        String callbackId = args.get("callback");
        DisposableCallback func = callbacks.get(callbackId);
        if (func != null) func.handler.dispose(func);
        // Removal and the null reply happen even when no entry matched the id.
        callbacks.remove(callbackId);
        reply.reply(null);
    }

    public static void register(String callbackId, DisposableCallback callback) {
        callbacks.put(callbackId, callback);
    }
}
