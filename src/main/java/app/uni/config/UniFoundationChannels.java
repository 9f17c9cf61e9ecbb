/*
 * Connects two Flutter message channels to a ConfigHandler: registerChannels records the messenger
 * and handler in UniFoundationInitRegistry and installs a handler on each channel, which decodes
 * messages with StandardMessageCodec. An init message's "commonModel" map becomes a
 * CommonConfigModel and an update message's "configModel" map becomes a FoundationConfigModel,
 * each passed to the handler. Every reply from a registered handler is a map with either a null
 * "result" or an "error" built by errorToMap; without a handler the fallbacks reply null. The
 * plain and parse helpers convert these two model types to and from nested lists and maps.
 */
package app.uni.config;

import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationInitRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniFoundationChannels {

  public static List<Object> toPlainList(List list) {
    // Same rules as the private helper in FoundationConfigModel, but only CommonConfigModel and
    // FoundationConfigModel items are converted; nested models inside a FoundationConfigModel are
    // already turned into maps by its toMap.
    List<Object> plainList = new ArrayList<>();
    for (Object item : list) {
      if (item instanceof Map) {
        item = toPlainMap((Map<String, Object>)item);
      } else if (item instanceof List) {
        item = toPlainList((List)item);
      } else if (item instanceof CommonConfigModel) {
        item = ((CommonConfigModel)item).toMap();
      } else if (item instanceof FoundationConfigModel) {
        item = ((FoundationConfigModel)item).toMap();
      }
      plainList.add(item);
    }
    return plainList;
  }

  // Rebuilds typed models, following the type names in pathArr level by level.
  public static List parseList(List list, String[] pathArr, int index) {
    // Labels are compared with equals. Example: pathArr {"List", "UniCommonConfigModel"}, index 0,
    // list [[m1, m2]]: the outer item matches "List", so parseList runs on [m1, m2] with index 1
    // and each map goes through CommonConfigModel.fromMap, giving [[model1, model2]]. An unknown
    // label leaves the item unchanged, and an empty list never reads pathArr.
    List parsedList = new ArrayList<>();
    for (Object item : list) {
      String pathItem = pathArr[index];
      if ("List".equals(pathItem)) {
        item = parseList((List)item, pathArr, index + 1);
      } else if ("Map".equals(pathItem)) {
        item = parseMap((Map<String, Object>)item, pathArr, index + 1);
      } else if ("UniCommonConfigModel".equals(pathItem)) {
        item = CommonConfigModel.fromMap((Map<String, Object>)item);
      } else if ("UniFoundationConfigModel".equals(pathItem)) {
        item = FoundationConfigModel.fromMap((Map<String, Object>)item);
      }
      parsedList.add(item);
    }
    return parsedList;
  }

  public static Map<String, Object> toPlainMap(Map<String, Object> map) {
    Map<String, Object> plainMap = new HashMap<>();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      Object val = entry.getValue();
      String key = entry.getKey();
      if (val instanceof Map) {
        val = toPlainMap((Map<String, Object>)val);
      } else if (val instanceof List) {
        val = toPlainList((List)val);
      } else if (val instanceof CommonConfigModel) {
        val = ((CommonConfigModel)val).toMap();
      } else if (val instanceof FoundationConfigModel) {
        val = ((FoundationConfigModel)val).toMap();
      }
      plainMap.put(key, val);
    }
    return plainMap;
  }

  public static Map<String, Object> parseMap(Map<String, Object> map, String[] pathArr, int index) {
    // Keeps every key and converts each value by the label at pathArr[index], so all values of one
    // map must be of the kind that label names.
    Map<String, Object> plainMap = new HashMap<>();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      Object val = entry.getValue();
      String key = entry.getKey();
      String pathItem = pathArr[index];
      if ("List".equals(pathItem)) {
        val = parseList((List)val, pathArr, index + 1);
      } else if ("Map".equals(pathItem)) {
        val = parseMap((Map<String, Object>)val, pathArr, index + 1);
      } else if ("UniCommonConfigModel".equals(pathItem)) {
        val = CommonConfigModel.fromMap((Map<String, Object>)val);
      } else if ("UniFoundationConfigModel".equals(pathItem)) {
        val = FoundationConfigModel.fromMap((Map<String, Object>)val);
      }
      plainMap.put(key, val);
    }
    return plainMap;
  }

  public static void handleInit(ConfigHandler api,Object message,BasicMessageChannel.Reply reply){
    // The message must be a map; a ClassCastException or any other Error or RuntimeException is
    // caught and returned as an error entry, and the finally block calls reply once whether or not
    // the update succeeded.
    Map<String,Object> result = new HashMap<>();
    try {
      Map<String, Object> input = (Map<String, Object>) message;
      // A missing "commonModel" key passes null to the handler; a key present with a null value
      // reaches fromMap as null and throws NullPointerException, which becomes an error reply.
      CommonConfigModel commonModel = input.containsKey("commonModel")
          ? CommonConfigModel.fromMap((Map<String, Object>) input.get("commonModel")) : null;
      api.updateCommonConfig(commonModel);
      // A success reply carries the key "result" mapped to null.
      result.put("result", null);
    } catch (Error | RuntimeException exception) {
      result.put("error", errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(result);
    }
  }

  // Used when no handler is registered; the message gets a null reply.
  public static void handleInitFallback(Object message,BasicMessageChannel.Reply reply){
    reply.reply(null);
  }

  public static void handleUpdateConfig(ConfigHandler api,Object message,BasicMessageChannel.Reply reply){
    // Works like handleInit but reads "configModel" into a FoundationConfigModel and calls
    // updateFoundationConfig.
    Map<String,Object> result = new HashMap<>();
    try {
      Map<String, Object> input = (Map<String, Object>) message;
      FoundationConfigModel configModel = input.containsKey("configModel")
          ? FoundationConfigModel.fromMap((Map<String, Object>) input.get("configModel")) : null;
      api.updateFoundationConfig(configModel);
      result.put("result", null);
    } catch (Error | RuntimeException exception) {
      result.put("error", errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(result);
    }
  }

  // Used when no handler is registered; the message gets a null reply.
  public static void handleUpdateConfigFallback(Object message,BasicMessageChannel.Reply reply){
    reply.reply(null);
  }

  /**
   * The messenger is stored in the registry before any channel is created. With a null api, both
   * channels get the fallbacks that reply null and no handler is stored in the registry. The
   * channel names must match the ones used on the Dart side.
   */
  public static void registerChannels(BinaryMessenger messenger, ConfigHandler api){
    UniFoundationInitRegistry.setMessenger(messenger);
    BasicMessageChannel<Object> initChannel = new BasicMessageChannel<>(
        messenger,
        "com.didi.flutter.uni_api.UniFoundationInitService.init",
        new StandardMessageCodec()
    );
    if (api != null) {
      UniFoundationInitRegistry.setConfigHandler(api);
      initChannel.setMessageHandler((message, reply) -> {
        handleInit(api, message, reply);
      });
    } else {
      initChannel.setMessageHandler((message, reply) -> {
        handleInitFallback(message, reply);
      });
    }
    BasicMessageChannel<Object> updateConfigChannel = new BasicMessageChannel<>(
        messenger,
        "com.didi.flutter.uni_api.UniFoundationInitService.updateConfig",
        new StandardMessageCodec()
    );
    if (api != null) {
      UniFoundationInitRegistry.setConfigHandler(api);
      updateConfigChannel.setMessageHandler((message, reply) -> {
        handleUpdateConfig(api, message, reply);
      });
    } else {
      updateConfigChannel.setMessageHandler((message, reply) -> {
        handleUpdateConfigFallback(message, reply);
      });
    }
  }

  /**
   * message is the Throwable's toString, class name plus any message, and code is the simple class
   * name such as NullPointerException; details is always null.
   */
  public static Map<String, Object> errorToMap(Throwable error) {
    Map<String, Object> map = new HashMap<>();
    map.put("message", error.toString());
    map.put("code", error.getClass().getSimpleName());
    map.put("details", null);
    return map;
  }
}
