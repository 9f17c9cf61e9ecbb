/*
 * Tracks callbacks in a static map from id to CallbackEntry and listens on a single dispose
 * channel. When a dispose message arrives, the entry's disposer runs and the entry is dropped from
 * the map. Entries enter through addCallback. registerDisposeChannel must run before any dispose
 * message can be received.
 */
package omega.bridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    public static Map<String, CallbackEntry> callbacks = new HashMap<>();

    public static boolean channelRegistered = false;
    public static void registerDisposeChannel(BinaryMessenger messenger) {
        // The flag makes this run once per process, so a later messenger passed here never gets a
        // dispose handler.
        if (channelRegistered) return;
        BasicMessageChannel<Object> messageChannel = new BasicMessageChannel<>(
            messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.dispose.omega", new StandardMessageCodec());
        messageChannel.setMessageHandler((message, reply) -> onDisposeCall(message, reply));
        channelRegistered = true;
    }

    /**
     * Disposes the callback named in the message and forgets it, then replies null.
     */
    public static void onDisposeCall(Object message, BasicMessageChannel.Reply<Object> reply) {
        // An id missing from callbacks gives a null cb, whose dispose is skipped.
        Map<String, Object> args = (Map<String, Object>) message;
        String cbId = (String) args.get("callback");
        CallbackEntry cb = callbacks.get(cbId);
        if (cb != null) cb.disposer.dispose(cb);
        callbacks.remove(cbId);
        reply.reply(null);
    }

    /**
     * A repeated id replaces the earlier entry without disposing it first.
     */
    public static void addCallback(String id, CallbackEntry callback) {
        callbacks.put(id, callback);
    }
}
