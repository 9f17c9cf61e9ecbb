/*
 * Connects Flutter basic message channels to a CallbackUtils provider. registerChannels creates
 * one channel per app-info field, each using the standard codec, and binds a handler that calls
 * the matching provider getter. Each handler replies with a map that holds either "result", which
 * is the getter's value, or "error", which errorToMap builds, and it sends that reply from a
 * finally block so a throwing getter still gets an answer. If no provider is given, each channel
 * gets a fallback that replies a bare null instead. convertMap and convertList turn nested values
 * and models into codec-friendly maps, and decodeMap and decodeList rebuild them by following a
 * schema array.
 */
package app.appinfo;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppInfoChannels {
  /**
   * Handles packageName
   */
  public static void handlePackageName(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    // Collects the reply. A success holds only "result" and a failure holds only "error", because
    // a throw skips the put below.
    Map<String, Object> error_b = new HashMap<>();
    try {
      // The cast only checks that the message is a Map or null, since this field takes no
      // arguments. A message that is not a map throws ClassCastException, which is caught and
      // returned as an error reply.
      Map<String, Object> args = (Map<String, Object>) message;

      // Any RuntimeException or Error from the provider goes to the catch below instead of
      // escaping to the messenger.
      Object output = api.getPackageName();

      // A null from the provider is stored as-is, so the reply is {result: null}, not the bare
      // null that a fallback sends.
      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      // For example, an IllegalStateException becomes {message: e.toString(), code:
      // "IllegalStateException", details: null}.
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      // Runs on both the success and the error path, so each incoming message gets one reply even
      // when the getter throws.
      reply.reply(error_b);
    }
  }

  /**
   * Installed instead of handlePackageName when registerChannels gets no api; it replies null.
   */
  public static void fallbackPackageName(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Handles uuid
   */
  public static void handleUuid(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // Same reply shape as handlePackageName; only the provider call differs.
      Object output = api.uuid();

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }
  }

  /**
   * Fallback when there is no api; replies null.
   */
  public static void fallbackUuid(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Handles didiSUUID
   */
  public static void handleDidiSUUID(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // The provider getter for this channel's field. Its String result goes into the reply
      // unchanged.
      Object output = api.getDidiSUUID();

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }
  }

  public static void fallbackDidiSUUID(Object message, BasicMessageChannel.Reply<Object> reply) {
    // Unlike the handlers, a fallback sends a bare null, so the reply has neither a "result" key
    // nor an "error" key.
    reply.reply(null);
  }

  /**
   * Handles abi
   */
  public static void handleAbi(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // With DefaultAppInfoProvider this is the device's first supported ABI, which is cached
      // after the first call.
      Object output = api.getAbi();

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }
  }

  public static void fallbackAbi(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Handles deviceType
   */
  public static void handleDeviceType(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // The deviceType channel is served by getModel, the same value that getAppInfo stores in the
      // deviceType field.
      Object output = api.getModel();

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }
  }

  public static void fallbackDeviceType(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Handles deviceBrand
   */
  public static void handleDeviceBrand(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // The deviceBrand channel is served by getBrand. The default provider returns "" there if
      // reading Build.BRAND throws.
      Object output = api.getBrand();

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }
  }

  public static void fallbackDeviceBrand(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Handles versionName
   */
  public static void handleVersionName(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // The default provider returns "" here when it was built with a null Context.
      Object output = api.getVersionName();

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }
  }

  /**
   * Handles osVersion
   */
  public static void handleOsVersion(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // The osVersion channel is served by getOsRelease, which is Build.VERSION.RELEASE in the
      // default provider.
      Object output = api.getOsRelease();

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }
  }

  public static void fallbackOsVersion(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Handles imei
   */
  public static void handleImei(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // Passed through as the provider returns it, with no defaulting to "".
      Object output = api.getImei();

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }
  }

  public static void fallbackImei(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Handles networkType
   */
  public static void handleNetworkType(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // With the default provider the value comes back lower-cased, or "" when it is null or
      // empty.
      Object output = api.getNetworkType();

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }
  }

  public static void fallbackNetworkType(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Handles ipAddress
   */
  public static void handleIpAddress(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // Like versionName, this gives "" from the default provider when it has no Context.
      Object output = api.getIpAddress();

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }
  }

  public static void fallbackIpAddress(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Handles allAppInfo
   */
  public static void handleAllAppInfo(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // getAppInfo returns a model, which the standard codec cannot encode, so the model is turned
      // into a plain map first. A null model is passed on as a null result.
      Object output = api.getAppInfo();
      if (output != null) {
        // toMap writes all fourteen fields under their own names, and fields left null stay null
        // in the map.
        output = ((AppInfoModel) output).toMap();
      }

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }}

  /**
   * Fallback when there is no api; replies null.
   */
  public static void fallbackAllAppInfo(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Bound to the versionName channel when registerChannels receives no provider.
   */
  public static void fallbackVersionName(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Handles versionCode
   */
  public static void handleVersionCode(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // The default provider returns the code as a String, so the reply carries text, not a
      // number.
      Object output = api.getVersionCode();

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }
  }

  public static void fallbackVersionCode(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Handles packageType
   */
  public static void handlePackageType(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // The packageType channel is served by getBuildType, which gives "debug" or "release" in the
      // default provider.
      Object output = api.getBuildType();

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }
  }

  public static void fallbackPackageType(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Handles suuid
   */
  public static void handleSuuid(CallbackUtils api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> error_b = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;

      // Served by the provider's getSuuid. This value is separate from the one the uuid channel
      // returns.
      Object output = api.getSuuid();

      error_b.put("result", output);
    } catch (Error | RuntimeException e) {
      error_b.put("error", errorToMap(e));
      String dbg = "error: " + e;
    } finally {
      reply.reply(error_b);
    }
  }

  public static void fallbackSuuid(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Walks the list depth first, so each nested Map, List or AppInfoModel becomes codec-friendly.
   * Other items, null included, are copied unchanged.
   */
  public static List<Object> convertList(List value) {
    List<Object> result = new ArrayList<>();
    for (Object item : value) {
      if (item instanceof Map) {
        // Nested maps and lists are rebuilt into new collections, so the input list and its
        // children are not modified.
        item = convertMap((Map<String, Object>) item);
      } else if (item instanceof List) {
        item = convertList((List) item);
      } else if (item instanceof AppInfoModel) {
        // For example, [model, [model]] becomes [{packageName: ...}, [{packageName: ...}]].
        item = ((AppInfoModel) item).toMap();
      }
      result.add(item);
    }
    return result;
  }

  /**
   * Rebuilds nested values using schemas as one type name per nesting level: schemas[index]
   * applies to every item of this list, and index + 1 applies to the level inside.
   */
  public static List decodeList(List value, String[] schemas, int index) {
    List result = new ArrayList<>();
    for (Object item : value) {
      // Read once per item, so an index past the end of the array throws
      // ArrayIndexOutOfBoundsException only when the list is not empty.
      String schema = schemas[index];
      if ("List".equals(schema)) {
        // For example, schemas {"List", "AppInfoModel"} at index 0 turn [[m1], [m2]] into lists of
        // models built by fromMap. A null item under a "List" or "Map" schema throws
        // NullPointerException.
        item = decodeList((List) item, schemas, index + 1);
      } else if ("Map".equals(schema)) {
        item = decodeMap((Map<String, Object>) item, schemas, index + 1);
      } else if ("AppInfoModel".equals(schema)) {
        item = AppInfoModel.fromMap((Map<String, Object>) item);
      }
      // Items whose schema is not one of the three names are kept as they are.
      result.add(item);
    }
    return result;
  }

  /**
   * Does the same conversion as convertList on each value. Keys are copied unchanged into a new
   * HashMap, so the input map's iteration order is not kept.
   */
  public static Map<String, Object> convertMap(Map<String, Object> value) {
    Map<String, Object> result = new HashMap<>();
    for (Map.Entry<String, Object> entry : value.entrySet()) {
      Object item = entry.getValue();
      String key = entry.getKey();
      if (item instanceof Map) {
        item = convertMap((Map<String, Object>) item);
      } else if (item instanceof List) {
        item = convertList((List) item);
      } else if (item instanceof AppInfoModel) {
        item = ((AppInfoModel) item).toMap();
      }
      result.put(key, item);
    }
    return result;
  }

  /**
   * Applies schemas[index] to every value. Keys are not described by the schema and stay plain
   * strings.
   */
  public static Map<String, Object> decodeMap(Map<String, Object> value, String[] schemas, int index) {
    Map<String, Object> result = new HashMap<>();
    for (Map.Entry<String, Object> entry : value.entrySet()) {
      Object item = entry.getValue();
      String key = entry.getKey();
      // As in decodeList, an empty map never reads schemas[index], so an empty map with a short
      // schema array does not throw.
      String schema = schemas[index];
      if ("List".equals(schema)) {
        item = decodeList((List) item, schemas, index + 1);
      } else if ("Map".equals(schema)) {
        item = decodeMap((Map<String, Object>) item, schemas, index + 1);
      } else if ("AppInfoModel".equals(schema)) {
        item = AppInfoModel.fromMap((Map<String, Object>) item);
      }
      result.put(key, item);
    }
    return result;
  }

  /**
   * Registers the AppInfoService message channels; without an api every channel gets a handler that replies null.
   */
  public static void registerChannels(BinaryMessenger messenger, CallbackUtils api) {
    // Sets up the dispose channel before any app-info channel gets a handler. Later calls skip
    // that setup because of the registry's flag.
    ApiRegistry.setUp(messenger);

    // Each channel name ends in the field it serves, and each channel uses StandardMessageCodec,
    // so replies must be maps, lists, strings, numbers or null.
    final BasicMessageChannel<Object> channel_packageName  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.packageName", new StandardMessageCodec());

    // The same api value decides between handler and fallback for every channel in a single call.
    if (api != null) {
      // Repeated for every channel, but each call writes the same object under the same key, so
      // the registry keeps one entry.
      ApiRegistry.register(api);
      // The lambda captures api directly, so later changes to the registry do not change which
      // provider this channel calls.
      channel_packageName.setMessageHandler((message, reply) -> {
      handlePackageName(api, message, reply);
    });
    } else {
       // With no api the handler replies null, so the Dart side's call gets null back.
       channel_packageName.setMessageHandler((message, reply) -> {
      fallbackPackageName(message, reply);
    });
    }

    final BasicMessageChannel<Object> channel_versionName  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.versionName", new StandardMessageCodec());

    if (api != null) {
      ApiRegistry.register(api);
      channel_versionName.setMessageHandler((message, reply) -> {
      handleVersionName(api, message, reply);
    });
    } else {
       channel_versionName.setMessageHandler((message, reply) -> {
      fallbackVersionName(message, reply);
    });
    }

    final BasicMessageChannel<Object> channel_versionCode  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.versionCode", new StandardMessageCodec());

    if (api != null) {
      ApiRegistry.register(api);
      channel_versionCode.setMessageHandler((message, reply) -> {
      handleVersionCode(api, message, reply);
    });
    } else {
       channel_versionCode.setMessageHandler((message, reply) -> {
      fallbackVersionCode(message, reply);
    });
    }

    final BasicMessageChannel<Object> channel_packageType  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.packageType", new StandardMessageCodec());

    if (api != null) {
      ApiRegistry.register(api);
      channel_packageType.setMessageHandler((message, reply) -> {
      handlePackageType(api, message, reply);
    });
    } else {
       channel_packageType.setMessageHandler((message, reply) -> {
      fallbackPackageType(message, reply);
    });
    }

    final BasicMessageChannel<Object> channel_suuid  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.suuid", new StandardMessageCodec());

    if (api != null) {
      ApiRegistry.register(api);
      channel_suuid.setMessageHandler((message, reply) -> {
      handleSuuid(api, message, reply);
    });
    } else {
       channel_suuid.setMessageHandler((message, reply) -> {
      fallbackSuuid(message, reply);
    });
    }

    final BasicMessageChannel<Object> channel_uuid  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.uuid", new StandardMessageCodec());

    if (api != null) {
      ApiRegistry.register(api);
      channel_uuid.setMessageHandler((message, reply) -> {
      handleUuid(api, message, reply);
    });
    } else {
       channel_uuid.setMessageHandler((message, reply) -> {
      fallbackUuid(message, reply);
    });
    }

    final BasicMessageChannel<Object> channel_didiSUUID  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.didiSUUID", new StandardMessageCodec());

    if (api != null) {
      ApiRegistry.register(api);
      channel_didiSUUID.setMessageHandler((message, reply) -> {
      handleDidiSUUID(api, message, reply);
    });
    } else {
       channel_didiSUUID.setMessageHandler((message, reply) -> {
      fallbackDidiSUUID(message, reply);
    });
    }

    final BasicMessageChannel<Object> channel_abi  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.abi", new StandardMessageCodec());

    if (api != null) {
      ApiRegistry.register(api);
      channel_abi.setMessageHandler((message, reply) -> {
      handleAbi(api, message, reply);
    });
    } else {
       channel_abi.setMessageHandler((message, reply) -> {
      fallbackAbi(message, reply);
    });
    }

    final BasicMessageChannel<Object> channel_deviceType  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.deviceType", new StandardMessageCodec());

    if (api != null) {
      ApiRegistry.register(api);
      channel_deviceType.setMessageHandler((message, reply) -> {
      handleDeviceType(api, message, reply);
    });
    } else {
       channel_deviceType.setMessageHandler((message, reply) -> {
      fallbackDeviceType(message, reply);
    });
    }

    final BasicMessageChannel<Object> channel_deviceBrand  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.deviceBrand", new StandardMessageCodec());

    if (api != null) {
      ApiRegistry.register(api);
      channel_deviceBrand.setMessageHandler((message, reply) -> {
      handleDeviceBrand(api, message, reply);
    });
    } else {
       channel_deviceBrand.setMessageHandler((message, reply) -> {
      fallbackDeviceBrand(message, reply);
    });
    }

    final BasicMessageChannel<Object> channel_osVersion  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.osVersion", new StandardMessageCodec());

    if (api != null) {
      ApiRegistry.register(api);
      channel_osVersion.setMessageHandler((message, reply) -> {
      handleOsVersion(api, message, reply);
    });
    } else {
       channel_osVersion.setMessageHandler((message, reply) -> {
      fallbackOsVersion(message, reply);
    });
    }

    final BasicMessageChannel<Object> channel_imei  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.imei", new StandardMessageCodec());

    if (api != null) {
      ApiRegistry.register(api);
      channel_imei.setMessageHandler((message, reply) -> {
      handleImei(api, message, reply);
    });
    } else {
       channel_imei.setMessageHandler((message, reply) -> {
      fallbackImei(message, reply);
    });
    }

    final BasicMessageChannel<Object> channel_networkType  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.networkType", new StandardMessageCodec());

    if (api != null) {
      ApiRegistry.register(api);
      channel_networkType.setMessageHandler((message, reply) -> {
      handleNetworkType(api, message, reply);
    });
    } else {
       channel_networkType.setMessageHandler((message, reply) -> {
      fallbackNetworkType(message, reply);
    });
    }

    final BasicMessageChannel<Object> channel_ipAddress  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.ipAddress", new StandardMessageCodec());

    if (api != null) {
      ApiRegistry.register(api);
      channel_ipAddress.setMessageHandler((message, reply) -> {
      handleIpAddress(api, message, reply);
    });
    } else {
       channel_ipAddress.setMessageHandler((message, reply) -> {
      fallbackIpAddress(message, reply);
    });
    }

    // allAppInfo is the only channel whose handler converts a model to a map before replying.
    final BasicMessageChannel<Object> channel_allAppInfo  = new BasicMessageChannel<>(    messenger, "com.didi.flutter.uni_api.AppInfoService.allAppInfo", new StandardMessageCodec());

    // Calling registerChannels again on the same messenger replaces the handler for each channel
    // name, because a messenger keeps one handler per name.
    if (api != null) {
      ApiRegistry.register(api);
      channel_allAppInfo.setMessageHandler((message, reply) -> {
      handleAllAppInfo(api, message, reply);
    });
    } else {
       channel_allAppInfo.setMessageHandler((message, reply) -> {
      fallbackAllAppInfo(message, reply);
    });
    }



  }

  /**
   * Builds the error payload. Message is the throwable's toString, code is its simple class name,
   * and details is always null. For example, new IllegalArgumentException("bad") gives message
   * "java.lang.IllegalArgumentException: bad" and code "IllegalArgumentException".
   */
  public static Map<String, Object> errorToMap(Throwable e) {
    Map<String, Object> map = new HashMap<>();
    map.put("message", e.toString());
    map.put("code", e.getClass().getSimpleName());
    map.put("details", null);
    return map;
  }
}
