package app.cyrevio;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import omega.bridge.ServiceRegistry;
import model.task.TaskBannerModel;

/**
 * Channel glue for showCyreVio: decodes messages for the api and converts models to and from
 * plain maps and lists for the codec.
 */
public class CyreVioMessages {

  /** Decodes a showCyreVio message, passes it to the api and always replies with a result or error map. */
  public static void handleShowCyreVio(CyreVioApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      // A null or non-map message fails here and is answered with an error map.
      Map<String, Object> args = (Map<String, Object>) message;
      // Only a missing key yields a null model; a present key with a null value still goes through
      // fromMap.
      api.showCyreVio(args.containsKey("cyreVioModel")
          ? TaskBannerModel.fromMap((Map) args.get("cyreVioModel")) : null);
      // The reply carries either a result key or an error key, never both.
      wrapped.put("result", null);
    }
    catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError(exception));
      new StringBuilder().append("error: ").append(exception);
    }
    finally {
      // Replying in finally means every message gets exactly one reply, on success or after a
      // caught error.
      reply.reply(wrapped);
    }
  }

  /** Used when no api is registered; the message is answered with null. */
  public static void handleWithoutApi(Object message, BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }

  /** Converts nested maps, lists and models into plain map/list structures. */
  public static List<Object> wrapList(List list) {
    List<Object> wrappedList = new ArrayList<>();
    for (Object item : list) {
      if (item instanceof Map) {
        item = wrapMap((Map) item);
      } else if (item instanceof List) {
        item = wrapList((List) item);
      } else if (item instanceof TaskBannerModel) {
        item = ((TaskBannerModel) item).toMap();
      }
      wrappedList.add(item);
    }
    return wrappedList;
  }

  /** Rebuilds typed values from a list, using types[depth] as the element type name. */
  public static List unwrapList(List list, String[] types, int depth) {
    List unwrappedList = new ArrayList<>();
    for (Object item : list) {
      // All items at one level share types[depth]; nesting past the end of types throws
      // ArrayIndexOutOfBoundsException, while an empty list never reads it.
      String type = types[depth];
      if (type == "List") {
        item = unwrapList((List) item, types, depth + 1);
      } else if (type == "Map") {
        item = unwrapMap((Map) item, types, depth + 1);
      } else if (type == "CyreVioModel") {
        item = TaskBannerModel.fromMap((Map) item);
      }
      unwrappedList.add(item);
    }
    return unwrappedList;
  }

  /**
   * Same conversion as wrapList, applied to map values; keys are copied unchanged.
   */
  public static Map<String, Object> wrapMap(Map<String, Object> map) {
    Map<String, Object> wrappedMap = new HashMap<>();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      if (value instanceof Map) {
        value = wrapMap((Map) value);
      } else if (value instanceof List) {
        value = wrapList((List) value);
      } else if (value instanceof TaskBannerModel) {
        value = ((TaskBannerModel) value).toMap();
      }
      wrappedMap.put(key, value);
    }
    return wrappedMap;
  }

  /** Rebuilds typed values from a map, using types[depth] as the value type name. */
  public static Map<String, Object> unwrapMap(Map<String, Object> map, String[] types, int depth) {
    Map<String, Object> unwrappedMap = new HashMap<>();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      // Every value in the map uses the same type name, e.g. types {"Map", "CyreVioModel"}
      // turns a map of maps of maps into a map of maps of models.
      String type = types[depth];
      if (type == "List") {
        value = unwrapList((List) value, types, depth + 1);
      } else if (type == "Map") {
        value = unwrapMap((Map) value, types, depth + 1);
      } else if (type == "CyreVioModel") {
        value = TaskBannerModel.fromMap((Map) value);
      }
      unwrappedMap.put(key, value);
    }
    return unwrappedMap;
  }

  /**
   * Sets up an instance of `CyreVioApi` to handle messages through the `binaryMessenger`.
   * Passing a `null` `api` installs a handler that replies null.
   */
  public static void setUp(BinaryMessenger binaryMessenger,  CyreVioApi api) {
    ServiceRegistry.initChannels(binaryMessenger);
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.NewStoreService.showCyreVio",
              new StandardMessageCodec());
      // The channel gets a handler either way, replacing any handler set earlier on this channel
      // name.
      if (api != null) {
        ServiceRegistry.register(api);
        channel.setMessageHandler(
            (message, reply) -> handleShowCyreVio(api, message, reply));
      } else {
        channel.setMessageHandler(
            (message, reply) -> handleWithoutApi(message, reply));
      }
    }
  }

  /**
   * code is the simple class name, e.g. NullPointerException; message is toString(), which
   * includes the class name; details is always null.
   */
  public static Map<String, Object> wrapError(Throwable exception) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", exception.toString());
    errorMap.put("code", exception.getClass().getSimpleName());
    errorMap.put(
        "details", null);
    return errorMap;
  }
}
