/*
 * Connects Flutter message channels to a UniLongLinkService. registerChannels creates eight
 * BasicMessageChannels, each using StandardMessageCodec, and sends every incoming message to the
 * matching handle method, or to a noop method when no service is given. Each handle method reads
 * its named arguments from the message map, calls the service, and replies with a map that holds
 * either a "result" entry or an "error" entry built by wrapError. The two listener handlers also
 * build a callback object from the messenger and the callback name in the message, pass it to
 * CallbackRegistry.register, and then give it to the service. encodeList/encodeMap and
 * decodeList/decodeMap turn the three model types into their map form and back, recursing through
 * nested lists and maps.
 */
package com.didi.flutter.uni_network.longlink;

import dravitro.CallbackRegistry;
import bridge.ChannelCompat;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the long-link message channels and handles the messages sent through them.
 */
@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression"})
public class UniLongLinkChannels {

  // Takes the "callback" string from the message and wraps it, with the messenger and service, in
  // a connect-listener callback. The callback is registered under that name before the service
  // call, so the registry entry is made even if the service call then throws. A missing "callback"
  // key passes a null name through. A message that is not a Map throws ClassCastException, and the
  // catch reports it as an "error" entry.
  public static void handleRegisterAndroidConnectListener(BinaryMessenger binaryMessenger, UniLongLinkService service, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<Object, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
      String callbackArg = (String) map.get("callback");
      UniLongLinkService.OnRegisterAndroidConnectListenerCallback callbackCallback = new UniLongLinkService.OnRegisterAndroidConnectListenerCallback(binaryMessenger, callbackArg, service);
      CallbackRegistry.register(callbackArg , callbackCallback);
      service.registerAndroidConnectListener(callbackCallback);
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError( exception));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("error: ").append(exception);
    }
    finally {
      // The reply is sent exactly once on both paths, so the Dart caller always gets a map with
      // "result" or "error".
      reply.reply(wrapped);
    }
  }

  // Installed only when registerChannels gets a null service. It replies with null rather than a
  // result/error map, so the call is still answered.
  public static void noopRegisterAndroidConnectListener(Object message,  BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /** Converts the models in a list, also in nested lists and maps, into their map form. */
  public static List<Object> encodeList(List list) {
    // Each item is tested in order: Map, List, then the three model types. Strings, numbers, null
    // and other values are copied unchanged into a new list, and the input list is not modified.
    // For example, [model, [model], 5] becomes [map, [map], 5].
    List<Object> result = new ArrayList<>();
    for (Object item : list) {
      if (item instanceof Map) {
        item = encodeMap((Map) item);
      } else if (item instanceof List) {
        item = encodeList((List) item);
      } else if (item instanceof ConnectionResultModel) {
        item = ((ConnectionResultModel) item).toMap();
      } else if (item instanceof PushResponseModel) {
        item = ((PushResponseModel) item).toMap();
      } else if (item instanceof PushRequestModel) {
        item = ((PushRequestModel) item).toMap();
      }
      result.add(item);
    }
    return result;
  }

  /** Builds the models of a list from their map form; {@code types[depth]} names the element type. */
  public static List decodeList(List list, String[] types, int depth) {
    // The types array is a path with one entry per nesting level. With types {"List",
    // "UniConnectResultModel"} at depth 0, each item is decoded as a list at depth 1, and the
    // items of those lists become ConnectionResultModel. An unmatched type name leaves the item as
    // it is. An empty list never reads types[depth], so it returns empty whatever the array's
    // length.
    List result = new ArrayList<>();
    for (Object item : list) {
      // All items at one depth share the same type entry. A non-empty collection at a depth beyond
      // the array's end throws ArrayIndexOutOfBoundsException.
      String type = types[depth];
      if (type == "List") {
        item = decodeList((List) item, types, depth + 1);
      } else if (type == "Map") {
        item = decodeMap((Map) item, types, depth + 1);
      } else if (type == "UniConnectResultModel") {
        item = ConnectionResultModel.fromMap((Map) item);
      } else if (type == "UniLongLinkMessageModel") {
        item = PushResponseModel.fromMap((Map) item);
      } else if (type == "UniLongLinkRequestModel") {
        item = PushRequestModel.fromMap((Map) item);
      }
      result.add(item);
    }
    return result;
  }

  /** Converts the models among the values of a map, also in nested lists and maps, into their map form. */
  public static Map<String, Object> encodeMap(Map<String, Object> map) {
    // Keys are kept and each value is converted by the same rules as encodeList. The result is a
    // new HashMap, so the iteration order of the input is not kept.
    Map<String, Object> result = new HashMap<>();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      if (value instanceof Map) {
        value = encodeMap((Map) value);
      } else if (value instanceof List) {
        value = encodeList((List) value);
      } else if (value instanceof ConnectionResultModel) {
        value = ((ConnectionResultModel) value).toMap();
      } else if (value instanceof PushResponseModel) {
        value = ((PushResponseModel) value).toMap();
      } else if (value instanceof PushRequestModel) {
        value = ((PushRequestModel) value).toMap();
      }
      result.put(key, value);
    }
    return result;
  }

  /** Builds the models among the values of a map from their map form; {@code types[depth]} names the value type. */
  public static Map<String, Object> decodeMap(Map<String, Object> map, String[] types, int depth) {
    // Every value at this depth is decoded as types[depth]. With {"Map",
    // "UniLongLinkMessageModel"}, a map of maps becomes a map of maps of PushResponseModel, and
    // the keys stay unchanged.
    Map<String, Object> result = new HashMap<>();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      String type = types[depth];
      if (type == "List") {
        value = decodeList((List) value, types, depth + 1);
      } else if (type == "Map") {
        value = decodeMap((Map) value, types, depth + 1);
      } else if (type == "UniConnectResultModel") {
        value = ConnectionResultModel.fromMap((Map) value);
      } else if (type == "UniLongLinkMessageModel") {
        value = PushResponseModel.fromMap((Map) value);
      } else if (type == "UniLongLinkRequestModel") {
        value = PushRequestModel.fromMap((Map) value);
      }
      result.put(key, value);
    }
    return result;
  }

  /** Sets up `api` to handle messages through the `binaryMessenger`. */
  public static void registerChannels(BinaryMessenger binaryMessenger, UniLongLinkService api) {
    // Called once, before any channel is built. attachService is then called again for each of the
    // eight channels when api is non-null.
    ChannelCompat.attachMessenger(binaryMessenger);
    // Flutter delivers a message only to the handler set under the same channel name on this
    // messenger. Each name is the shared service prefix followed by the operation name.
    BasicMessageChannel<Object> startConnectChannel =
        new BasicMessageChannel<>(
            binaryMessenger, "com.didi.flutter.uni_api.UniLongLinkService.startConnect", new StandardMessageCodec());
    // A null api still gets a handler on every channel, so calls from Dart receive a null reply
    // instead of staying unanswered.
    if (api != null) {
      ChannelCompat.attachService(api);
      startConnectChannel.setMessageHandler(
          (message, reply) -> {
            handleStartConnect(api, message, reply);
          });
    } else {
      startConnectChannel.setMessageHandler((message, reply) -> {
        noopStartConnect(message, reply);
      });
    }
    BasicMessageChannel<Object> stopConnectChannel =
        new BasicMessageChannel<>(
            binaryMessenger, "com.didi.flutter.uni_api.UniLongLinkService.stopConnect", new StandardMessageCodec());
    if (api != null) {
      ChannelCompat.attachService(api);
      stopConnectChannel.setMessageHandler(
          (message, reply) -> {
            handleStopConnect(api, message, reply);
          });
    } else {
      stopConnectChannel.setMessageHandler((message, reply) -> {
        noopStopConnect(message, reply);
      });
    }
    BasicMessageChannel<Object> registerAndroidConnectListenerChannel =
        new BasicMessageChannel<>(
            binaryMessenger, "com.didi.flutter.uni_api.UniLongLinkService.registerAndroidConnectListener", new StandardMessageCodec());
    if (api != null) {
      ChannelCompat.attachService(api);
      registerAndroidConnectListenerChannel.setMessageHandler(
          (message, reply) -> {
            handleRegisterAndroidConnectListener(binaryMessenger, api, message, reply);
          });
    } else {
      registerAndroidConnectListenerChannel.setMessageHandler((message, reply) -> {
        noopRegisterAndroidConnectListener(message, reply);
      });
    }
    BasicMessageChannel<Object> unRegisterAndroidConnectListenerChannel =
        new BasicMessageChannel<>(
            binaryMessenger, "com.didi.flutter.uni_api.UniLongLinkService.unRegisterAndroidConnectListener", new StandardMessageCodec());
    if (api != null) {
      ChannelCompat.attachService(api);
      unRegisterAndroidConnectListenerChannel.setMessageHandler(
          (message, reply) -> {
            handleUnRegisterAndroidConnectListener(api, message, reply);
          });
    } else {
      unRegisterAndroidConnectListenerChannel.setMessageHandler((message, reply) -> {
        noopUnRegisterAndroidConnectListener(message, reply);
      });
    }
    BasicMessageChannel<Object> registerMessageListenerChannel =
        new BasicMessageChannel<>(
            binaryMessenger, "com.didi.flutter.uni_api.UniLongLinkService.registerMessageListener", new StandardMessageCodec());
    if (api != null) {
      ChannelCompat.attachService(api);
      registerMessageListenerChannel.setMessageHandler(
          (message, reply) -> {
            handleRegisterMessageListener(binaryMessenger, api, message, reply);
          });
    } else {
      registerMessageListenerChannel.setMessageHandler((message, reply) -> {
        noopRegisterMessageListener(message, reply);
      });
    }
    BasicMessageChannel<Object> unRegisterMessageListenerChannel =
        new BasicMessageChannel<>(
            binaryMessenger, "com.didi.flutter.uni_api.UniLongLinkService.unRegisterMessageListener", new StandardMessageCodec());
    if (api != null) {
      ChannelCompat.attachService(api);
      unRegisterMessageListenerChannel.setMessageHandler(
          (message, reply) -> {
            handleUnRegisterMessageListener(api, message, reply);
          });
    } else {
      unRegisterMessageListenerChannel.setMessageHandler((message, reply) -> {
        noopUnRegisterMessageListener(message, reply);
      });
    }
    BasicMessageChannel<Object> isConnectedChannel =
        new BasicMessageChannel<>(
            binaryMessenger, "com.didi.flutter.uni_api.UniLongLinkService.isConnected", new StandardMessageCodec());
    if (api != null) {
      ChannelCompat.attachService(api);
      isConnectedChannel.setMessageHandler(
          (message, reply) -> {
            handleIsConnected(api, message, reply);
          });
    } else {
      isConnectedChannel.setMessageHandler((message, reply) -> {
        noopIsConnected(message, reply);
      });
    }
    BasicMessageChannel<Object> sendRequestChannel =
        new BasicMessageChannel<>(
            binaryMessenger, "com.didi.flutter.uni_api.UniLongLinkService.sendRequest", new StandardMessageCodec());
    if (api != null) {
      ChannelCompat.attachService(api);
      sendRequestChannel.setMessageHandler(
          (message, reply) -> {
            handleSendRequest(api, message, reply);
          });
    } else {
      sendRequestChannel.setMessageHandler((message, reply) -> {
        noopSendRequest(message, reply);
      });
    }
  }

  // Builds the error entry. "message" is toString, "code" is the simple class name, and "details"
  // is always null. For example, IllegalStateException("x") gives message
  // "java.lang.IllegalStateException: x" and code "IllegalStateException".
  public static Map<String, Object> wrapError(Throwable exception) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", exception.toString());
    errorMap.put("code", exception.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }

  // Casts the message but reads no arguments from it, then starts the connection through
  // startPush2. On success the reply's "result" is null.
  public static void handleStartConnect(UniLongLinkService service, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<Object, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
      service.startPush2();
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError( exception));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("error: ").append(exception);
    }
    finally {
      reply.reply(wrapped);
    }
  }

  public static void noopStartConnect(Object message,  BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Looks up the listener to remove by "callbackName". A missing key becomes "", while a key that
  // is present with a null value passes null on.
  public static void handleUnRegisterAndroidConnectListener(UniLongLinkService service, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<Object, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
      String callbackName;
      if (map.containsKey("callbackName")) {
        callbackName = (String) map.get("callbackName");
      } else {
        callbackName = "";
      }
      service.unregisterAndroidConnectListener(callbackName);
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError( exception));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("error: ").append(exception);
    }
    finally {
      reply.reply(wrapped);
    }
  }

  public static void noopUnRegisterAndroidConnectListener(Object message,  BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Reads "pushKey" and "callback", builds a message-listener callback the same way as the
  // connect-listener handler, and registers it with the service under that push key.
  public static void handleRegisterMessageListener(BinaryMessenger binaryMessenger, UniLongLinkService service, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<Object, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
      long pushKeyArg;
      if (map.containsKey("pushKey")) {
        // StandardMessageCodec turns a Dart int into Integer or Long depending on its size, so
        // going through Number.longValue accepts both. For example, 7 arrives as Integer and
        // becomes 7L. A missing key gives 0.
        pushKeyArg = ((Number) map.get("pushKey")).longValue();
      } else {
        pushKeyArg = 0L;
      }
      String callbackArg = (String) map.get("callback");
      UniLongLinkService.OnRegisterMessageListenerCallback callbackCallback = new UniLongLinkService.OnRegisterMessageListenerCallback(binaryMessenger, callbackArg, service);
      CallbackRegistry.register(callbackArg , callbackCallback);
      service.registerMessageListener2(pushKeyArg, callbackCallback);
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError( exception));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("error: ").append(exception);
    }
    finally {
      reply.reply(wrapped);
    }
  }

  public static void noopRegisterMessageListener(Object message,  BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  public static void handleUnRegisterMessageListener(UniLongLinkService service, Object message, BasicMessageChannel.Reply<Object> reply) {
    // Missing arguments default to pushKey 0 and callbackName "" before unregisterMessageListener2
    // is called.
    Map<Object, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
        long pushKeyArg;
        if (map.containsKey("pushKey")) {
          pushKeyArg = ((Number) map.get("pushKey")).longValue();
        } else {
          pushKeyArg = 0L;
        }
        String callbackNameArg;
        if (map.containsKey("callbackName")) {
          callbackNameArg = (String) map.get("callbackName");
        } else {
          callbackNameArg = "";
        }
      service.unregisterMessageListener2(pushKeyArg, callbackNameArg);
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError( exception));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("error: ").append(exception);
    }
    finally {
      reply.reply(wrapped);
    }
  }

  public static void noopUnRegisterMessageListener(Object message,  BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  public static void handleIsConnected(UniLongLinkService service, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<Object, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
      // The Boolean from the service is placed under "result" as is, including null.
      Boolean output = service.isConnected();
      wrapped.put("result", output);
    }
    catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError( exception));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("error: ").append(exception);
    }
    finally {
      reply.reply(wrapped);
    }
  }

  public static void noopIsConnected(Object message,  BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Rebuilds the request model from its map form with PushRequestModel.fromMap. A missing
  // "requestModel" key passes null to sendRequest2.
  public static void handleSendRequest(UniLongLinkService service, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<Object, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
        PushRequestModel requestModelArg;
        if (map.containsKey("requestModel")) {
          requestModelArg = PushRequestModel.fromMap((Map) map.get("requestModel"));
        } else {
          requestModelArg = null;
        }
      service.sendRequest2(requestModelArg);
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError( exception));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("error: ").append(exception);
    }
    finally {
      reply.reply(wrapped);
    }
  }

  public static void noopSendRequest(Object message,  BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  // Like handleStartConnect, it reads no arguments and stops the connection through stopPush2.
  public static void handleStopConnect(UniLongLinkService service, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<Object, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
      service.stopPush2();
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError( exception));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("error: ").append(exception);
    }
    finally {
      reply.reply(wrapped);
    }
  }

  public static void noopStopConnect(Object message,  BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }
}
