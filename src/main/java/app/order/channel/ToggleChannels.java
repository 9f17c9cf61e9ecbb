/*
 * Binds four Flutter message channels to a ToggleHandler, each asking one boolean question and
 * answering with the handler's value. registerToggleHandlers installs an on* method per channel
 * when a handler is given, and the matching ignore* method otherwise. Each on* method replies, in
 * a finally block, with {"result": value} or with {"error": ...} built by errorToMap. The incoming
 * message is not read beyond a cast to Map.
 */
package app.order.channel;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import flutter.callback.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * Message channels of the order data toggle service. Without a handler,
 * messages on these channels are answered with null.
 */
@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression", "serial"})
public class ToggleChannels {
  // Same keys and values as IxteBexChannels.errorToMap, so both services report errors in one
  // shape.
  public static Map<String, Object> errorToMap(Throwable error){
    Map<String, Object> errorMap = new HashMap<>();
    // toString gives the class name plus the message, such as "java.lang.IllegalStateException:
    // off", while code keeps only "IllegalStateException".
    errorMap.put("message", error.toString());
    errorMap.put("code", error.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }

  // Registers four channels under the IxteBexToggleService prefix, whose names differ from the
  // IxteBexService names, so the two sets do not collide on one messenger. The handler is given to
  // PluginRegistry.registerInstance once per channel, four times in all.
  public static void registerToggleHandlers(BinaryMessenger binaryMessenger, ToggleHandler handler) {
    PluginRegistry.registerChannels(binaryMessenger);
    {
      // Uses the same codec as the order channels, so the reply maps are encoded the same way.
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexToggleService.isFlNewOrderListLoop",
              new StandardMessageCodec());
      // The check is repeated in each block but gives the same outcome for all four, since handler
      // does not change during the call.
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onIsFlNewOrderListLoop(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreIsFlNewOrderListLoop(message, reply);
        });
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexToggleService.isFlOngoingOrderListLoop",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onIsFlOngoingOrderListLoop(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreIsFlOngoingOrderListLoop(message, reply);
        });
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexToggleService.isFlPollingLoop",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onIsFlPollingLoop(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreIsFlPollingLoop(message, reply);
        });
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexToggleService.isFlPollingRequest",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onIsFlPollingRequest(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreIsFlPollingRequest(message, reply);
        });
      }
    }
  }

  // Replies with the handler's boolean, autoboxed into the map, for example {"result": true}. No
  // default exists here because the value comes from the handler, not from the message.
  @SuppressWarnings("Convert2Lambda")
  public static void onIsFlNewOrderListLoop(ToggleHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        // param is never read, yet a message that is not a map, such as a bare string, throws
        // ClassCastException here and gets an error reply instead of an answer. A null message
        // passes the cast.
        Map<String, Object> param = (Map<String, Object>)message;
      wrapped.put("result", api.isFlNewOrderListLoop());
    }
    catch (Error | RuntimeException exception) {
        // On failure the reply holds only "error", with no "result" key.
        wrapped.put("error", ToggleChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      // In finally, so each query gets exactly one reply.
      reply.reply(wrapped);
    }
  }

  // The reply is null rather than {"result": false}, so a caller can tell a missing handler apart
  // from a false answer.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreIsFlNewOrderListLoop(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Same pattern, answering with isFlOngoingOrderListLoop.
  @SuppressWarnings("Convert2Lambda")
  public static void onIsFlOngoingOrderListLoop(ToggleHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      wrapped.put("result", api.isFlOngoingOrderListLoop());
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", ToggleChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for isFlOngoingOrderListLoop without a handler.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreIsFlOngoingOrderListLoop(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Same pattern, answering with isFlPollingLoop.
  @SuppressWarnings("Convert2Lambda")
  public static void onIsFlPollingLoop(ToggleHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      wrapped.put("result", api.isFlPollingLoop());
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", ToggleChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for isFlPollingLoop without a handler.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreIsFlPollingLoop(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Same pattern, answering with isFlPollingRequest.
  @SuppressWarnings("Convert2Lambda")
  public static void onIsFlPollingRequest(ToggleHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      wrapped.put("result", api.isFlPollingRequest());
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", ToggleChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for isFlPollingRequest without a handler.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreIsFlPollingRequest(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }
}
