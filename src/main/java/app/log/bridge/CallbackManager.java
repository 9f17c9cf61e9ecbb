/*
 * Keeps a static map from callback id to CallbackEntry and listens on one Flutter message channel
 * for dispose requests. When a message names a registered id, that entry's handler disposes it,
 * the entry is removed, and the sender gets a null reply.
 */
package app.log.bridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"PackageVisibleField"})
public class CallbackManager {

    public static Map<String, CallbackEntry> callbacks = new HashMap<>();

    public static boolean initialized = false;

    public static void init(BinaryMessenger messenger) {
        // The static flag turns repeat calls into no-ops, so only the first messenger passed in
        // gets the dispose handler.
        if (!initialized) {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.dispose.logger", new StandardMessageCodec());
            channel.setMessageHandler((message, reply) -> onDispose(message, reply));
            initialized = true;
        }
    }

    public static void onDispose(Object message, BasicMessageChannel.Reply reply) {
        Map<String, Object> data = (Map<String, Object>) message;
        String id = (String) data.get("callback");
        CallbackEntry callback = callbacks.get(id);
        if (callback != null) callback.handler.dispose(callback);
        callbacks.remove(id);
        reply.reply(null);
    }

    public static void register(String id, CallbackEntry callback) {
        callbacks.put(id, callback);
    }
}
