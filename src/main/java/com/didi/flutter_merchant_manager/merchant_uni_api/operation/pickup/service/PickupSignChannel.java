/*
 * Connects one Flutter channel to a PickupSignService. The handler installed by
 * setUpPickupSignChannel turns the message's "model" map into a CommissionInfo and calls
 * openSignFloating. replyPickupSign then answers from the service callback with a map holding the
 * Long "result" or an "error", so the answer can come after the handler returns.
 */
package com.didi.flutter_merchant_manager.merchant_uni_api.operation.pickup.service;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dravitro.commission.CommissionInfo;

/**
 * 自提服务通道处理
 */
public class PickupSignChannel {
  /**
   * The Long is placed in the map as it is, null included. If building or sending the reply
   * throws, an "error" entry is added and the map is sent again.
   */
  public static void replyPickupSign(Map map, BasicMessageChannel.Reply<Object> reply, Long enterResult) {
    try {
      if (enterResult == null) {
        map.put("result", null);
      } else {
        map.put("result", enterResult);
      }
      reply.reply(map);
    } catch (Error | RuntimeException e) {
      map.put("error", errorToMap(e));
      reply.reply(map);
      new StringBuilder().append("error: ").append(e);
    }
  }

  /**
   * rs is shared with the callback, so the normal reply and the error reply use one map. A non-map
   * or null message throws inside the try and gets an error reply.
   */
  public static void handleOpenSignFloating(PickupSignService service, Object msg, BasicMessageChannel.Reply<Object> reply) {
    final Map rs = new HashMap();
    try {
      Map args = (Map)msg;

      // Without a "model" key the service receives null.
      CommissionInfo model =  args.containsKey("model") ? CommissionInfo.fromMap((Map)args.get("model")) : null;
      PickupSignService.Result<Long> result = enterResult->{
        replyPickupSign(rs,reply,enterResult);
      };

      // Exceptions thrown synchronously by the service are caught below and reported as an error
      // reply.
      service.openSignFloating(model, result);

    } catch (Error | RuntimeException e) {
      rs.put("error", errorToMap(e));
      reply.reply(rs);
      new StringBuilder().append("error: ").append(e);
    }
  }

  public static void ignoreMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
    // replies with null so the caller completes
    reply.reply(null);
  }

  /**
   * The registry is initialised before the handler is set. A null service leaves a handler that
   * replies null, and only a non-null service is registered.
   */
  public static void setUpPickupSignChannel(BinaryMessenger binaryMessenger, PickupSignService service) {
    ServiceRegistry.initChannels(binaryMessenger);
    {
      BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
          "com.didi.flutter.uni_api.PickupSignService.openSignFloating",
          new StandardMessageCodec());
      if (service != null) {
        ServiceRegistry.register(service);
        channel.setMessageHandler(
            (message, reply) -> handleOpenSignFloating(service, message, reply));
      } else {
        channel.setMessageHandler((message, reply) -> ignoreMessage(message, reply));
      }
    }
  }
  /**
   * The message is Throwable.toString, e.g. "java.lang.IllegalStateException: x", and the code is
   * the simple class name, e.g. "IllegalStateException".
   */
  public static Map<String, Object> errorToMap(Throwable e) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", e.toString());
    errorMap.put("code", e.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }
  /**
   * Returns a new map with nested maps and lists converted recursively and each CommissionInfo
   * replaced by its toMap result. Other values stay unchanged.
   */
  public static Map<String, Object> toPlainMap(Map<String, Object> deepMap) {
    Map<String, Object> plainMap = new HashMap<>();
    for (Map.Entry<String, Object> entry : deepMap.entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      if (value instanceof Map) {
        value = toPlainMap((Map)value);
      } else if (value instanceof List) {
        value = toPlainList((List)value);
      } else if (value instanceof CommissionInfo) {
        value = ((CommissionInfo)value).toMap();
      }
      plainMap.put(key, value);
    }
    return plainMap;
  }
  public static List<Object> toPlainList(List deepList) {
    List<Object> plainList = new ArrayList<>();
    for (Object value : deepList) {
      if (value instanceof Map) {
        value = toPlainMap((Map)value);
      } else if (value instanceof List) {
        value = toPlainList((List)value);
      } else if (value instanceof CommissionInfo) {
        value = ((CommissionInfo)value).toMap();
      }
      plainList.add(value);
    }
    return plainList;
  }

  /**
   * keyStructureInfo[deep] gives the type at the current level. "List" and "Map" recurse with deep
   * + 1, and "PickupSignModel" builds a CommissionInfo through fromMap. With {"List",
   * "PickupSignModel"} at deep 0, each value becomes a list of CommissionInfo, and other names
   * keep values unchanged.
   */
  public static Map<String, Object> decodeMap(Map<String, Object> deepMap, String keyStructureInfo[], int deep) {
    Map<String, Object> plainMap = new HashMap<>();
    for (Map.Entry<String, Object> entry : deepMap.entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      if (keyStructureInfo[deep] == "List") {
        value = decodeList((List)value, keyStructureInfo, deep + 1);
      } else if (keyStructureInfo[deep] == "Map") {
        value = decodeMap((Map)value, keyStructureInfo, deep + 1);
      } else if (keyStructureInfo[deep] == "PickupSignModel") {
        value = CommissionInfo.fromMap((Map)value);
      }
      plainMap.put(key, value);
    }
    return plainMap;

  }

  public static List decodeList(List deepList, String[] keyStructureInfo, int deep) {
    List plainList = new ArrayList();
    for (Object value: deepList) {
      if (keyStructureInfo[deep] == "List") {
        value = decodeList((List)value, keyStructureInfo, deep + 1);
      } else if (keyStructureInfo[deep] == "Map") {
        value = decodeMap((Map)value, keyStructureInfo, deep + 1);
      } else if (keyStructureInfo[deep] == "PickupSignModel") {
        value = CommissionInfo.fromMap((Map)value);
      }
      plainList.add(value);
    }
    return plainList;
  }
}
