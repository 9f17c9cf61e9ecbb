/*
 * Connects a Flutter BasicMessageChannel to an OmegaConfigService so that Dart code can push Omega
 * MAS configuration. register opens the channel under a fixed name with StandardMessageCodec, and
 * depending on whether a service was supplied it routes every message to handleInit or to
 * handleUnavailable. handleInit turns the incoming map into an OmegaConfigModel through fromMap,
 * hands it to the service and replies with a map that carries either a result or an error built by
 * errorToMap. The encodable helpers convert nested lists and maps between model objects and plain
 * maps.
 */
package app.omega;

import flutter.callback.PluginRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Handles the Omega MAS init messages sent from Flutter. */
public class OmegaMasMessageHandler {

  public static void handleInit(
        OmegaConfigService config,
        Object message,
        BasicMessageChannel.Reply<Object> reply) {
      // Sent from the finally block, so the caller gets a reply even when decoding or the service
      // fails; on success the map holds the key result with a null value.
      final Map result = new HashMap();
      try {
        Map args = (Map) message;
        // When configModel is absent, the service is still called, with null.
        OmegaConfigModel configModel = args.containsKey("configModel") ? OmegaConfigModel.fromMap((Map) args.get("configModel")) : null;
        config.updateConfig(configModel);
        result.put("result", null);
      } catch (Error | RuntimeException e) {
        result.put("error", errorToMap(e));
        new StringBuilder().append("error: ").append(e);
      } finally {
        reply.reply(result);
      }
  }

  public static void handleUnavailable(
        Object message,
        BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  public static void register(BinaryMessenger binaryMessenger, OmegaConfigService componentProtocolProxy) {
    PluginRegistry.registerChannels(binaryMessenger);
    BasicMessageChannel<Object> channel =
        new BasicMessageChannel<>(
            binaryMessenger, "com.didi.flutter.uni_api.UniOmegaMasInitService.init", new StandardMessageCodec());

    // The handler is picked once, at registration; when there is no service, every message is
    // answered with null.
    if (componentProtocolProxy != null) {
          PluginRegistry.registerInstance(componentProtocolProxy);
        channel.setMessageHandler(
              (message, reply) -> {
                handleInit(componentProtocolProxy, message, reply);
              });
    } else {
          channel.setMessageHandler(
              (message, reply) -> {
                handleUnavailable(message, reply);
              });
    }
  }

  /**
   * Recurses through nested lists and maps, replacing each OmegaConfigModel with its toMap form
   * and keeping other items as they are; for example, [model, [model]] becomes [map, [map]].
   */
  public static List<Object> toEncodableList(List list)  {
    List<Object> ret = new ArrayList<>();
    for (Object item : list) {
      if (item instanceof Map) {
        item = toEncodableMap((Map<String, Object>) item);
      } else if (item instanceof List) {
        item = toEncodableList((List) item);
      } else if(item instanceof OmegaConfigModel) {
        item = ((OmegaConfigModel) item).toMap();
      }
      ret.add(item);
    }
    return ret;
  }

  /**
   * clsArray names the expected element kind at each nesting depth and level picks the current
   * one, so {"List", "UniOmegaMasConfigModel"} at level 0 turns a list of lists of maps into a
   * list of lists of models.
   */
  public static List fromEncodableList(List list, String[] clsArray, int level)  {
    List ret = new ArrayList<>();
    for (Object item : list) {
      if (clsArray[level] == "List") {
        item = fromEncodableList((List) item, clsArray, level + 1);
      } else if (clsArray[level] == "Map") {
        item = fromEncodableMap((Map<String, Object>) item, clsArray, level + 1);
      } else if(clsArray[level] == "UniOmegaMasConfigModel") {
        item = OmegaConfigModel.fromMap((Map) item);
      }
      ret.add(item);
    }
    return ret;
  }

  public static Map<String, Object> toEncodableMap(Map<String, Object> map)  {
    Map<String, Object> ret = new HashMap<>();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      if (value instanceof Map) {
        value = toEncodableMap((Map<String, Object>) value);
      } else if (value instanceof List) {
        value = toEncodableList((List) value);
      }
      else if(value instanceof OmegaConfigModel) {
        value = ((OmegaConfigModel) value).toMap();
      }
      ret.put(key, value);
    }
    return ret;
  }

  public static Map<String, Object> fromEncodableMap(Map<String, Object> map, String[] clsArray, int level)  {
    Map<String, Object> ret = new HashMap<>();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      if (clsArray[level] == "List") {
        value = fromEncodableList((List) value, clsArray, level + 1);
      } else if (clsArray[level] == "Map") {
        value = fromEncodableMap((Map) value, clsArray, level + 1);
      } else if(clsArray[level] == "UniOmegaMasConfigModel") {
        value = OmegaConfigModel.fromMap((Map) value);
      }
      ret.put(key, value);
    }
    return ret;
  }

  /**
   * For an IllegalStateException with message x, message becomes java.lang.IllegalStateException:
   * x, code becomes IllegalStateException, and details is always null.
   */
  public static Map<String, Object> errorToMap(Throwable error) {
    Map<String, Object> ret = new HashMap<>();
    ret.put("message", error.toString());
    ret.put("code", error.getClass().getSimpleName());
    ret.put("details", null);
    return ret;
  }
}
