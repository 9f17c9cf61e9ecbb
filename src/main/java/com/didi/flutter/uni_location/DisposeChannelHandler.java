/*
 * Listens on one message channel for dispose requests and runs the delegate of the matching
 * registered callback. registerCallback stores callbacks by name in a static map.
 * initDisposeChannel must run before any request can arrive, and its flag turns later calls into
 * no-ops.
 */
package com.didi.flutter.uni_location;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class DisposeChannelHandler {
    /**
     * Static, so it is shared by every caller in the process; a second registration under the same
     * name replaces the first.
     */
    public static Map<String, DisposableCallback> disposeCallbacks = new HashMap<>();
    public static boolean initialized = false;

    public static void initDisposeChannel(BinaryMessenger messenger){
        if(!initialized) {
            BasicMessageChannel<Object> basicMessageChannel;
            basicMessageChannel = new BasicMessageChannel<Object>(messenger,
                                                                  "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.dispose.location",
                                                                  new StandardMessageCodec());
            basicMessageChannel.setMessageHandler((message, reply) -> {
                DisposeChannelHandler.onDispose(message, reply);
            });
            initialized = true;
        }
    }

    /**
     * Expects a map with the name under "callback". The delegate runs before the entry is removed.
     * Replies null at the end.
     */
    public static void onDispose(Object message, BasicMessageChannel.Reply<Object> reply) {

        // A non-map message throws ClassCastException here, before any reply is sent; a name with
        // no entry skips the delegate and still gets the null reply.
        Map<String, Object> msg = (Map<String, Object>) message;
        String callbackName = (String) msg.get("callback");
        DisposableCallback callback = disposeCallbacks.get(callbackName);
        if (callback != null) callback.disposeDelegate.dispose(callback);
        disposeCallbacks.remove(callbackName);
        reply.reply(null);
    }

    public static void registerCallback(String callbackName, DisposableCallback callback){
        disposeCallbacks.put(callbackName, callback);
    }
}
