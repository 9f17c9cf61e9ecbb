/*
 * Tracks live callbacks by name and answers Dart's dispose messages for them. The handler reads
 * the name under "callback", asks that callback's delegate to dispose of it, removes the entry and
 * replies null. Unknown names are simply removed and acknowledged.
 */
package com.didi.flutter.uni_apollo;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class CallbackDisposeManager {

    public static Map<String, DisposableCallback> instances = new HashMap<>();
    public static boolean initialized = false;

    public static void registerDisposeChannel(BinaryMessenger messenger) {
        // The static flag keeps this to one handler, even when both registries call in.
        if(!initialized)
        {

            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger,
                    "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.dispose.uniapollo",
                    new StandardMessageCodec());

            channel.setMessageHandler((message, reply) -> {
                Map<String, String> wrapped = (Map<String, String>)message;
                String callbackName = wrapped.get("callback");
                DisposableCallback callback = instances.get(callbackName);
                if (callback != null) callback.disposeDelegate.dispose(callback);
                instances.remove(callbackName);
                reply.reply(null);
            });

            initialized = true;
        }
    }

    public static void addCallback(String callbackId, DisposableCallback callback)
    {
        // A later callback with the same id replaces the earlier one.
        instances.put(callbackId, callback);
    }
}
