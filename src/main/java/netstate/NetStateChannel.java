/*
 * Connects a Flutter BasicMessageChannel to a native network-type query. setUp first initializes
 * the registry's channels, then creates the channel with the standard codec. When an api is given,
 * setUp registers it and answers each message through callAndReply; with no api, every message
 * gets a null reply. Replies are maps that hold either a result key or an error key.
 */
package netstate;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class NetStateChannel {
  public static void callAndReply(BaseAudioPlayer api, Object message, BasicMessageChannel.Reply reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      // the cast fails for a message that is not a map; that error is sent back as well
      @SuppressWarnings("unchecked") Map<String, Object> args = (Map<String, Object>) message;

      // The reply's result comes only from the api's network type; nothing from the message is
      // passed on.
      wrapped.put("result", api.getNetworkType());
    }
    catch (Error | RuntimeException exception) {
      wrapped.put("error", errorMap(exception));
      StringBuilder append = new StringBuilder()
      .append("error: ").append(exception);
    }
    finally {
      // Replying in finally sends the map whether the call succeeded or threw, so the Dart side
      // gets an answer in both cases.
      reply.reply(wrapped);
    }
  }
  public static void replyEmpty(Object message, BasicMessageChannel.Reply reply) {
    reply.reply(null);
  }
  /**
   * Error payload: message is the throwable's toString, code is its simple class name (for example
   * NullPointerException), and details is always null.
   */
  public static Map<String, Object> errorMap(Throwable throwable) {
    Map<String, Object> map = new HashMap<>();
    map.put("message", throwable.toString());
    map.put("code", throwable.getClass().getSimpleName());
    map.put("details", null);
      return map;
    }

  public static void setUp(BinaryMessenger binaryMessenger, BaseAudioPlayer api) {
    ServiceRegistry.initChannels(binaryMessenger);
    BasicMessageChannel<Object> channelgetNetWorkState = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.MerchantNetStateService.getNetWorkState", new StandardMessageCodec());

    // A null api still gets a handler, so callers on this channel receive a null reply instead of
    // no reply.
    if (api != null) {
      ServiceRegistry.register(api);
      channelgetNetWorkState.setMessageHandler((message, reply) -> callAndReply(api, message, reply));
    } else {
      channelgetNetWorkState.setMessageHandler((message, reply) -> replyEmpty(message, reply));
    }

  }
}
