/*
 * Answers Flutter's "is this shop id contained" query on a BasicMessageChannel that uses
 * StandardMessageCodec. setUp first calls ServiceRegistry.initChannels, then picks a message
 * handler. If a ShopIdHandler is given, it is registered and asked for each message through
 * handleContainsShopId. Without one, handleUnhandled answers every message with null. Each handled
 * reply is a map that holds either a "result" key or an "error" key.
 */
package flutter.channel;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import omega.bridge.ServiceRegistry;

import java.util.HashMap;
import java.util.Map;

public class MultiShopChannel {
  public static void setUp(BinaryMessenger binaryMessenger, ShopIdHandler api) {
    ServiceRegistry.initChannels(binaryMessenger);
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.MultiShopService.isContainShopId",
              new StandardMessageCodec());
      if (api != null) {
        ServiceRegistry.register(api);
        channel.setMessageHandler(
            (message, reply) -> {
              handleContainsShopId(api, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> handleUnhandled(message, reply));
      }
    }
  }

  /**
   * The error map uses the keys message, code and details. For example, an IllegalStateException
   * gives code "IllegalStateException" and details null.
   */
  public static Map<String,Object> buildErrorMap(Throwable error){
    Map<String,Object> errorMap = new HashMap<>();
    errorMap.put("message", error.toString());
    errorMap.put("code", error.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }

  /**
   * A missing "shopId" key sends "" to the handler. A non-map message or a non-string id raises
   * ClassCastException, which is caught and returned under "error". The finally block sends one
   * reply whether or not the call succeeded.
   */
  public static void handleContainsShopId(ShopIdHandler api, Object message, BasicMessageChannel.Reply<Object> reply){
    Map<String, Object> wrapped = new HashMap<>();
    try {
      String shopId = "";
      Map<String, Object> map = (Map<String, Object>) message;
      if (map.containsKey("shopId")) {
        shopId = (String)map.get("shopId");
      }
      Boolean res = api.containsShopId(shopId);
      wrapped.put("result", res);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", buildErrorMap(exception));
      exception.toString();
    } finally {
      reply.reply(wrapped);
    }
  }

  public static void handleUnhandled(Object message, BasicMessageChannel.Reply<Object> reply){
    reply.reply(null);
  }
}
