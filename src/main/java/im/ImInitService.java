/*
 * Receives an IM init message on a Flutter channel, parses its "imModel" entry into a
 * UniImConfigModel and hands it to an ImInitCallback. registerChannel must run first: it builds
 * the init channel and installs handleInit when a callback is given, or a handler that replies
 * null when it is not. handleInit answers with a map holding either "result" or "error". The
 * toPlain and parseTyped helpers walk nested maps and lists recursively, converting models to maps
 * or maps to models as directed by a type-flag array.
 */
package im;

import flutter.callback.PluginRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImInitService {
  /**
   * Installed when no callback is given. It replies null.
   */
  public static void ignoreCall(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * A message without "imModel" gives the callback null. Any Error or RuntimeException is caught,
   * including a ClassCastException from a non-map message, and is sent back under "error". Because
   * the reply is in finally, it is sent on both the success path and the failure path.
   */
  public static void handleInit(
      ImInitCallback callback, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<String, Object>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;
      UniImConfigModel imModelArg =
          !args.containsKey("imModel")
              ? null
              : UniImConfigModel.fromMap((Map<String, Object>) args.get("imModel"));
      callback.saveConfig(imModelArg);
      // A "result" key mapped to null marks success, as opposed to the "error" key set on failure.
      wrapped.put("result", null);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", errorToMap(exception));
      "".concat("error: ").concat((exception).toString());
    } finally {
      reply.reply(wrapped);
    }
  }

  public static void registerChannel(BinaryMessenger binaryMessenger, ImInitCallback callback) {
    PluginRegistry.registerChannels(binaryMessenger);
    // The channel name and StandardMessageCodec must match the sending side; the codec delivers
    // plain maps, lists, numbers, strings and booleans, which the casts in handleInit rely on.
    BasicMessageChannel<Object> initChannel =
        new BasicMessageChannel<>(
            binaryMessenger,
            "com.didi.flutter.uni_api.UniImInitService.init",
            new StandardMessageCodec());
    if (callback != null) {
      PluginRegistry.registerInstance(callback);
      initChannel.setMessageHandler(
          (message, reply) -> {
            handleInit(callback, message, reply);
          });
    } else {
      initChannel.setMessageHandler(
          (message, reply) -> {
            ignoreCall(message, reply);
          });
    }
  }

  /**
   * Builds the error payload from toString and the simple class name, e.g. code
   * "ClassCastException"; details is always null.
   */
  public static Map<String, Object> errorToMap(Throwable error) {
    Map<String, Object> ret = new HashMap<String, Object>();
    ret.put("message", error.toString());
    ret.put("code", error.getClass().getSimpleName());
    ret.put("details", null);
    return ret;
  }

  /**
   * Builds a new list: nested maps and lists are copied recursively and UniImConfigModel elements
   * become their toMap output, while any other value is added as the same object.
   */
  public static List<Object> toPlainList(List<Object> list) {
    List<Object> ret = new ArrayList();
    for (int i = 0, size = list.size(); i < size; i++) {
      Object value = list.get(i);
      if (value instanceof Map) {
        value = toPlainMap((Map<String, Object>) value);
      } else if (value instanceof List) {
        value = toPlainList((List<Object>) value);
      } else if (value instanceof UniImConfigModel) {
        value = ((UniImConfigModel) value).toMap();
      }
      ret.add(value);
    }
    return ret;
  }

  /**
   * typeFlagIndex picks this level's flag from typeTree, and nested levels use the next index.
   * Flags are compared with ==, which matches the string literals passed in because Java interns
   * literals; a flag built at runtime would not match, and the element would be left unchanged.
   */
  public static List parseTypedList(List<Object> list, String[] typeTree, int typeFlagIndex) {
    List ret = new ArrayList();
    for (int i = 0, size = list.size(); i < size; i++) {
      Object value = list.get(i);
      String typeFlag = typeTree[typeFlagIndex];
      if (typeFlag == "Map") {
        value = parseTypedMap((Map<String, Object>) value, typeTree, typeFlagIndex + 1);
      } else if (typeFlag == "List") {
        value = parseTypedList((List<Object>) value, typeTree, typeFlagIndex + 1);
      } else if (typeFlag == "UniImConfigModel") {
        value = UniImConfigModel.fromMap((Map<String, Object>) value);
      }
      ret.add(value);
    }

    return ret;
  }

  public static Map<String, Object> toPlainMap(Map<String, Object> map) {
    Map<String, Object> ret = new HashMap();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      if (value instanceof Map) {
        value = toPlainMap((Map<String, Object>) value);
      } else if (value instanceof List) {
        value = toPlainList((List<Object>) value);
      } else if (value instanceof UniImConfigModel) {
        value = ((UniImConfigModel) value).toMap();
      }
      ret.put(key, value);
    }
    return ret;
  }

  /**
   * Same walk as parseTypedList, but keys are kept and each value is converted according to the
   * flag.
   */
  public static Map<String, Object> parseTypedMap(
      Map<String, Object> map, String[] typeTree, int typeFlagIndex) {
    Map<String, Object> ret = new HashMap();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      String typeFlag = typeTree[typeFlagIndex];
      if (typeFlag == "Map") {
        value = parseTypedMap((Map<String, Object>) value, typeTree, typeFlagIndex + 1);
      } else if (typeFlag == "List") {
        value = parseTypedList((List<Object>) value, typeTree, typeFlagIndex + 1);
      } else if (typeFlag == "UniImConfigModel") {
        value = UniImConfigModel.fromMap((Map<String, Object>) value);
      }
      ret.put(key, value);
    }
    return ret;
  }
}
