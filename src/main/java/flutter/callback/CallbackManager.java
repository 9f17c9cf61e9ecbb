/*
 * Keeps a static map from callback names to handles and listens on one message channel for dispose
 * requests. initChannel must run before any dispose message can be handled. Each incoming message
 * looks up the named handle, lets its delegate clean up, drops the entry and replies with null.
 * The map and flag are static, so every caller in the process shares one registry.
 */
package flutter.callback;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    public static Map<String, CallbackHandle> handles = new HashMap<>();

    /**
     * Only the first initChannel call registers a handler, and later calls ignore their messenger.
     */
    public static boolean initialized = false;

    public static void initChannel(BinaryMessenger messenger) {
        if (!initialized) {
            String disposeChannel = "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.dispose.mto";
            // StandardMessageCodec decodes incoming messages into standard Java types, so a map
            // sent over the channel arrives as a java.util.Map.
            BasicMessageChannel<Object> channel = new BasicMessageChannel<Object>(messenger, disposeChannel, new StandardMessageCodec());
            channel.setMessageHandler(CallbackManager::onDispose);
            initialized = true;
        }
    }

    /**
     * Expects a map whose "callback" entry names a registered handle. An unknown name leaves
     * handle null and its dispose is skipped. The delegate runs before removal.
     */
    public static void onDispose(Object data, BasicMessageChannel.Reply reply) {
        String callbackName = (String) ((Map) data).get("callback");
        CallbackHandle handle = handles.get(callbackName);
        if (handle != null) handle.disposeDelegate.dispose(handle);
        // Removal runs even when no handle was found, and removing an absent key changes nothing.
        handles.remove(callbackName);
        reply.reply(null);
    }

    /**
     * A second call with the same name replaces the earlier handle without disposing it.
     */
    public static void addCallback(String callbackName, CallbackHandle callbackHandle) {
        handles.put(callbackName, callbackHandle);
    }

}
