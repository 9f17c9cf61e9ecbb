/*
 * Binds thirteen Flutter message channels to an IxteBexHandler and turns each incoming message
 * into one handler call. registerIxteBexHandlers creates every channel with a
 * StandardMessageCodec. It installs the matching on* method when a handler is given, and the
 * matching ignore* method otherwise. Each on* method reads its arguments from the message map,
 * puts a default in place of each absent key, and calls the handler. It then replies, from a
 * finally block, with a map holding either a null "result" or an "error" built by errorToMap.
 */
package app.order.channel;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import flutter.callback.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * Message channels of the order data service. Without a handler, messages
 * on these channels are answered with null.
 */
@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression", "serial"})
public class IxteBexChannels {
  // Converts a caught throwable into the map the reply carries under "error". For new
  // IllegalStateException("busy") the result is message "java.lang.IllegalStateException: busy",
  // code "IllegalStateException" and details null. "details" is put explicitly, so the key is
  // present even though it holds nothing.
  public static Map<String, Object> errorToMap(Throwable error){
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", error.toString());
    errorMap.put("code", error.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }

  // Installs one handler per channel name, thirteen in all, each in its own block so the local
  // name channel can be reused. A non-null handler is passed to PluginRegistry.registerInstance
  // once per channel, so thirteen times with the same object. A null handler still leaves every
  // channel answered, by its ignore* method.
  public static void registerIxteBexHandlers(BinaryMessenger binaryMessenger, IxteBexHandler handler) {
    // Runs once per call of this method, before any channel below is created.
    PluginRegistry.registerChannels(binaryMessenger);
    {
      // The name must match the sender's name exactly, and so must the codec: StandardMessageCodec
      // decodes the message into the Map that the on* methods cast to.
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexService.updateNewOrderList",
              new StandardMessageCodec());
      // The null check is repeated per block, but handler is fixed for the whole call, so either
      // all thirteen channels take the on* path or all take the ignore* path.
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              // The lambda captures handler, so using another handler means calling this method
              // again, which sets a new message handler on each name.
              onUpdateNewOrderList(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreUpdateNewOrderList(message, reply);
        });
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexService.updateOngoingOrderList",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onUpdateOngoingOrderList(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreUpdateOngoingOrderList(message, reply);
        });
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexService.updateDeliveringOrderList",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onUpdateDeliveringOrderList(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreUpdateDeliveringOrderList(message, reply);
        });
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexService.updateOrderDetailLoading",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onUpdateOrderDetailLoading(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreUpdateOrderDetailLoading(message, reply);
        });
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexService.updateOrderDetail",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onUpdateOrderDetail(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreUpdateOrderDetail(message, reply);
        });
      }
    }
    {
      // The *Error channels carry errNo and errmsg instead of data; onUpdateNewOrderListError
      // shows how they are read.
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexService.updateNewOrderListError",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onUpdateNewOrderListError(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreUpdateNewOrderListError(message, reply);
        });
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexService.updateOngoingOrderListError",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onUpdateOngoingOrderListError(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreUpdateOngoingOrderListError(message, reply);
        });
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexService.updateDeliveringOrderListError",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onUpdateDeliveringOrderListError(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreUpdateDeliveringOrderListError(message, reply);
        });
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexService.updateOrderDetailError",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onUpdateOrderDetailError(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreUpdateOrderDetailError(message, reply);
        });
      }
    }
    {
      // updatePollingResult and updatePollingFail form a pair: one delivers a data string, the
      // other an errNo and an errmsg.
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexService.updatePollingResult",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onUpdatePollingResult(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreUpdatePollingResult(message, reply);
        });
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexService.updatePollingFail",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onUpdatePollingFail(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreUpdatePollingFail(message, reply);
        });
      }
    }
    {
      // This channel and the next carry a single boolean instead of a string.
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.IxteBexService.updateIsSplitOngoingOrders",
              new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
            (message, reply) -> {
              onUpdateIsSplitOngoingOrders(handler, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignoreUpdateIsSplitOngoingOrders(message, reply);
        });
      }
    }
    {
      BasicMessageChannel<Object> channel =
              new BasicMessageChannel<>(
                      binaryMessenger,
                      "com.didi.flutter.uni_api.IxteBexService.pollingNetworkError",
                      new StandardMessageCodec());
      if (handler != null) {
        PluginRegistry.registerInstance(handler);
        channel.setMessageHandler(
                (message, reply) -> {
                  onPollingNetworkError(handler, message, reply);
                });
      } else {
        channel.setMessageHandler((message, reply) -> {
          ignorePollingNetworkError(message, reply);
        });
      }
    }
  }

  // Passes the message's "data" string to the handler and answers with {"result": null}. A message
  // {"data": "x"} calls updateNewOrderList("x") and an empty map calls it with "". {"data": null}
  // passes null, because containsKey is still true.
  @SuppressWarnings("Convert2Lambda")
  public static void onUpdateNewOrderList(IxteBexHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    // Created before the try so the finally block can reply with whatever was put into it, result
    // or error.
    Map<String, Object> wrapped = new HashMap<>();
    try {
        // Unchecked cast: a non-map message fails here with ClassCastException, while a null
        // message passes the cast and then fails on containsKey with NullPointerException. Both
        // are caught below and become an error reply.
        Map<String, Object> param = (Map<String, Object>)message;
      // A present key whose value is not a String throws ClassCastException, which is caught
      // below; only an absent key gets the "" default.
      api.updateNewOrderList(param.containsKey("data") ? (String)param.get("data") : "");
      // Reached only if the handler returned normally; the key is put with a null value so a
      // successful reply is never an empty map.
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
        // Catches runtime exceptions and Errors from both decoding and the handler, so the reply
        // then has only "error" and no "result" key. Checked exceptions cannot arise here, as the
        // handler methods declare none.
        wrapped.put("error", IxteBexChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      // In finally, so exactly one reply goes back whether the handler returned or threw; without
      // it the sender's reply callback would never run after a failure.
      reply.reply(wrapped);
    }
  }

  // Has the same parameters as onUpdateNewOrderList so either can be installed at registration; it
  // reads nothing and replies null.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreUpdateNewOrderList(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Same decoding and reply as onUpdateNewOrderList, calling updateOngoingOrderList with "data",
  // or with "" when the key is absent.
  @SuppressWarnings("Convert2Lambda")
  public static void onUpdateOngoingOrderList(IxteBexHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      api.updateOngoingOrderList(param.containsKey("data") ? (String)param.get("data") : "");
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", IxteBexChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for the ongoing list channel when no handler was registered; the message is not
  // read.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreUpdateOngoingOrderList(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Same pattern for the delivering list: "data" or "" goes to updateDeliveringOrderList.
  @SuppressWarnings("Convert2Lambda")
  public static void onUpdateDeliveringOrderList(IxteBexHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      api.updateDeliveringOrderList(param.containsKey("data") ? (String)param.get("data") : "");
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", IxteBexChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for the delivering list channel without a handler.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreUpdateDeliveringOrderList(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Same pattern for the detail-loading channel. The string is handed over unparsed, so this layer
  // checks nothing about its content.
  @SuppressWarnings("Convert2Lambda")
  public static void onUpdateOrderDetailLoading(IxteBexHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      api.updateOrderDetailLoading(param.containsKey("data") ? (String)param.get("data") : "");
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", IxteBexChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for the detail-loading channel without a handler.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreUpdateOrderDetailLoading(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Same pattern for the order detail channel, passing "data" or "" to updateOrderDetail.
  @SuppressWarnings("Convert2Lambda")
  public static void onUpdateOrderDetail(IxteBexHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      api.updateOrderDetail(param.containsKey("data") ? (String)param.get("data") : "");
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", IxteBexChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for the order detail channel without a handler.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreUpdateOrderDetail(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Reads "errNo" as any Number and widens it with longValue, so {"errNo": 3, "errmsg": "x"} calls
  // updateNewOrderListError(3L, "x") whether the codec delivered an Integer or a Long. A Double
  // 3.9 would become 3. An absent errNo becomes 0 and an absent errmsg becomes "". A present errNo
  // of null throws NullPointerException and a non-number throws ClassCastException, and both are
  // reported as an error.
  @SuppressWarnings("Convert2Lambda")
  public static void onUpdateNewOrderListError(IxteBexHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      api.updateNewOrderListError(param.containsKey("errNo") ? ((Number)param.get("errNo")).longValue() : 0,param.containsKey("errmsg") ? (String)param.get("errmsg") : "");
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", IxteBexChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for the new list error channel without a handler.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreUpdateNewOrderListError(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Same errNo and errmsg decoding as onUpdateNewOrderListError, calling
  // updateOngoingOrderListError.
  @SuppressWarnings("Convert2Lambda")
  public static void onUpdateOngoingOrderListError(IxteBexHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      api.updateOngoingOrderListError(param.containsKey("errNo") ? ((Number)param.get("errNo")).longValue() : 0,param.containsKey("errmsg") ? (String)param.get("errmsg") : "");
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", IxteBexChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for the ongoing list error channel without a handler.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreUpdateOngoingOrderListError(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Same errNo and errmsg decoding, calling updateDeliveringOrderListError.
  @SuppressWarnings("Convert2Lambda")
  public static void onUpdateDeliveringOrderListError(IxteBexHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      api.updateDeliveringOrderListError(param.containsKey("errNo") ? ((Number)param.get("errNo")).longValue() : 0,param.containsKey("errmsg") ? (String)param.get("errmsg") : "");
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", IxteBexChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for the delivering list error channel without a handler.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreUpdateDeliveringOrderListError(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Passes three arguments in handler order, orderId, errNo and errmsg, each defaulted on its own.
  // So {"errNo": 5} calls updateOrderDetailError("", 5L, "").
  @SuppressWarnings("Convert2Lambda")
  public static void onUpdateOrderDetailError(IxteBexHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      // Arguments are evaluated left to right, so if orderId holds a non-string,
      // ClassCastException is raised before errNo is read and the handler is not called.
      api.updateOrderDetailError(param.containsKey("orderId") ? (String)param.get("orderId") : "",param.containsKey("errNo") ? ((Number)param.get("errNo")).longValue() : 0,param.containsKey("errmsg") ? (String)param.get("errmsg") : "");
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", IxteBexChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for the detail error channel without a handler.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreUpdateOrderDetailError(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Same single-string pattern: "data" or "" goes to updatePollingResult.
  @SuppressWarnings("Convert2Lambda")
  public static void onUpdatePollingResult(IxteBexHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      api.updatePollingResult(param.containsKey("data") ? (String)param.get("data") : "");
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", IxteBexChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for the polling result channel without a handler.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreUpdatePollingResult(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Decodes errNo and errmsg like the list error channels, giving 0 and "" when absent, and calls
  // updatePollingFail.
  @SuppressWarnings("Convert2Lambda")
  public static void onUpdatePollingFail(IxteBexHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      api.updatePollingFail(param.containsKey("errNo") ? ((Number)param.get("errNo")).longValue() : 0,param.containsKey("errmsg") ? (String)param.get("errmsg") : "");
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", IxteBexChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for the polling fail channel without a handler.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreUpdatePollingFail(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // (boolean) applied to an Object casts to Boolean and then unboxes. So {"isSplit": true} passes
  // true, an absent key passes false, and a null value throws NullPointerException, which becomes
  // an error reply.
  @SuppressWarnings("Convert2Lambda")
  public static void onUpdateIsSplitOngoingOrders(IxteBexHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
      api.updateIsSplitOngoingOrders(param.containsKey("isSplit") ? (boolean)param.get("isSplit") : false);
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", IxteBexChannels.errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  // Null reply for the split flag channel without a handler.
  @SuppressWarnings("Convert2Lambda")
  public static void ignoreUpdateIsSplitOngoingOrders(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Same boolean decoding under the key "isEnable", giving false when absent, and calls
  // pollingNetworkError.
  @SuppressWarnings("Convert2Lambda")
  public static void onPollingNetworkError(IxteBexHandler api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
        Map<String, Object> param = (Map<String, Object>)message;
        api.pollingNetworkError(param.containsKey("isEnable") ? (boolean)param.get("isEnable") : false);
        wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
        wrapped.put("error", IxteBexChannels.errorToMap(exception));
        new StringBuilder().append("error: ").append(exception);
    } finally {
        reply.reply(wrapped);
    }
  }

  // Null reply for pollingNetworkError without a handler; like the other ignore* methods, it
  // answers at once without reading the message.
  @SuppressWarnings("Convert2Lambda")
  public static void ignorePollingNetworkError(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }
}
