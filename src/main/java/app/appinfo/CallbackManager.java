/*
 * Keeps callbacks by id in a static map and listens on one dispose channel. A dispose message runs
 * the matching callback and then removes it. setUp has to run before dispose messages can be
 * handled, and it registers the channel only once.
 */
package app.appinfo;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
  public static Map<String, CallbackEntry> callbacks = new HashMap<>();
  public static boolean initialized = false;

  public static void setUp(BinaryMessenger messenger) {
    if(!initialized) {
      final BasicMessageChannel<Object> channel_dispose  =
          new BasicMessageChannel<>(
            messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.dispose.appinfo", new StandardMessageCodec());
      channel_dispose.setMessageHandler(
        (message, reply) -> {
        handleDispose(message, reply);
        });
      initialized = true;
    }
  }

  public static void handleDispose(Object message, BasicMessageChannel.Reply<Object> reply) {
    // the message carries the callback id under "callback"
    Map<String, Object> output = (Map<String, Object>) message;
    // A missing "callback" key gives a null id. HashMap allows null keys, so the lookup and the
    // remove just find nothing.
    String callbackId = (String) output.get("callback");
    CallbackEntry entry = callbacks.get(callbackId);
    // The callback runs before the entry is removed, so during the call it can still find itself
    // in callbacks.
    if (entry != null) entry.callback.invoke(entry);
    callbacks.remove(callbackId);
    // Replies null in every case, unknown ids included.
    reply.reply(null);
  }
  public static void addCallback(String id, CallbackEntry entry) {
    callbacks.put(id, entry);
  }
}
