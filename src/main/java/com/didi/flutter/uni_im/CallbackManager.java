package com.didi.flutter.uni_im;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    public static Map<String, DisposableCallback> callbacks = new HashMap<>();

    public static boolean initialized = false;

    // Only the first call installs the dispose handler. Messengers passed later are ignored.
    public static void init(BinaryMessenger messenger) {
        if (!initialized) {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.dispose.im", new StandardMessageCodec());
            channel.setMessageHandler((message, reply) -> onDispose(message, reply));
            initialized = true;
        }
    }

    // The message is a map whose "callback" value is an id given to addCallback. The entry is
    // removed only after its delegate's dispose has returned.
    public static void onDispose(Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> data = (Map<String, Object>) message;
        String id = (String) data.get("callback");
        DisposableCallback callback = callbacks.get(id);
        if (callback != null) callback.disposeDelegate.dispose(callback);
        callbacks.remove(id);
        reply.reply(null);
    }

    public static void addCallback(String id, DisposableCallback callback) {
        callbacks.put(id, callback);
    }
}
