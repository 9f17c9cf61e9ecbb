/*
 * Connects a Flutter message channel to a ToastHandler. setUp first initialises ServiceRegistry
 * channels on the messenger, then opens a channel using the standard codec. When a handler is
 * given, it is registered in ServiceRegistry. Each message is then read as a map of text and
 * duration, passed to showToast, and answered with a map holding either a null result or an error.
 */
package flutter.toast;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import omega.bridge.ServiceRegistry;

import java.util.HashMap;
import java.util.Map;

public class ToastMessageChannel {
  /**
   * Builds the error payload: message is the exception's toString, code is its simple class name
   * (e.g. "ClassCastException"), and details is always null.
   */
  public static Map<String, Object> wrapError(Throwable exception) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", exception.toString());
    errorMap.put("code", exception.getClass().getSimpleName());
    errorMap.put(
        "details",
        null
    );
    return errorMap;
  }

  /** Sets up an instance of `ToastHandler` to handle messages from the `BasicMessageChannel`. */
  public static void setUp(BinaryMessenger binaryMessenger, final ToastHandler api) {
    ServiceRegistry.initChannels(binaryMessenger);
    BasicMessageChannel<Object> channel =
        new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.ToastService.show", new StandardMessageCodec());
    if (api != null) {
      ServiceRegistry.register(api);
      channel.setMessageHandler((message, reply) -> {
              Map<String, Object> wrapped = new HashMap<>();
              // A null or non-map message, a non-String text, or a null or non-Number duration
              // throws inside this block and is caught below, so a reply is still sent. Missing
              // keys fall back to "" and 0.
              try {
                Map<String, Object> args = (Map<String, Object>)message;
                            String textArg = args.containsKey("text") ? (String)args.get("text") : "";
                            long durationArg = args.containsKey("duration") ? ((Number)args.get("duration")).longValue() : 0L;
                  api.showToast(textArg, durationArg);
                  wrapped.put("result", null);
              }
              catch (Error | RuntimeException exception) {
                wrapped.put("error", wrapError(exception));
                new StringBuilder().append("error: ").append(exception);
              }
              reply.reply(wrapped);
      });
    } else {
      // without a handler, incoming messages are ignored and answered with null
      channel.setMessageHandler((message, reply) -> reply.reply(null));
    }
  }
}
