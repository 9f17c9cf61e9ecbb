/*
 * Connects one Flutter message channel to a ContactInfoService. The handler installed by
 * setUpContactInfoChannel decodes the message into a ContactInfo and calls the service.
 * replyContactInfo then answers from the service callback with a map holding "result" or "error",
 * so the answer can come after the handler returns. The static helpers convert nested maps and
 * lists to and from ContactInfo objects.
 */
package com.didi.flutter_merchant_manager.merchant_uni_api.operation.contact_info.service;

import contact.ContactInfo;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactInfoChannel {
  /**
   * Answers with a map holding "result". If toMap or the first reply throws, an "error" entry is
   * added to the same map and the map is sent again.
   */
  public static void replyContactInfo(Map map, BasicMessageChannel.Reply<Object> reply, ContactInfo enterResult) {
    try {
      if (enterResult == null) {
        map.put("result", null);
      } else {
        map.put("result", enterResult.toMap());
      }
      reply.reply(map);
    } catch (Error | RuntimeException e) {
      map.put("error", errorToMap(e));
      reply.reply(map);
      new StringBuilder().append("error: ").append(e);
    }
  }

  /**
   * rs is captured by the callback, so the normal reply and the error reply share one map. A null
   * or non-map message throws inside the try and gets an error reply.
   */
  public static void handleEditContactInfo(ContactInfoService service, Object msg, BasicMessageChannel.Reply<Object> reply) {
    final Map rs = new HashMap();
    try {
      Map args = (Map)msg;

      // Without a "defContactInfo" key the service receives null.
      ContactInfo defContactInfo =  args.containsKey("defContactInfo") ? ContactInfo.fromMap((Map)args.get("defContactInfo")) : null;
      ContactInfoService.Result<ContactInfo> result = enterResult->{
        replyContactInfo(rs, reply, enterResult);
      };

      service.editContactInfo(defContactInfo, result);

    } catch (Error | RuntimeException e) {
      rs.put("error", errorToMap(e));
      reply.reply(rs);
      new StringBuilder().append("error: ").append(e);
    }
  }

  public static void ignoreMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * The registry is initialised before the handler is set. A null service gets a handler that
   * answers every message with null, and only a non-null service is registered.
   */
  public static void setUpContactInfoChannel(BinaryMessenger binaryMessenger, ContactInfoService service) {
    ServiceRegistry.initChannels(binaryMessenger);
    {
      BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
          "com.didi.flutter.uni_api.ContactInfoService.editContactInfo",
          new StandardMessageCodec());
      if (service != null) {
        ServiceRegistry.register(service);
        channel.setMessageHandler(
            (message, reply) -> handleEditContactInfo(service, message, reply));
      } else {
        channel.setMessageHandler((message, reply) -> ignoreMessage(message, reply));
      }
    }
  }
  /**
   * For new IllegalStateException("x"), message is "java.lang.IllegalStateException: x", code is
   * "IllegalStateException" and details is null.
   */
  public static Map<String, Object> errorToMap(Throwable e) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", e.toString());
    errorMap.put("code", e.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }
  /**
   * Returns a new map with nested maps and lists converted recursively and each ContactInfo
   * replaced by its map, so {"a": [info]} becomes {"a": [info.toMap()]}. Other values, null
   * included, are kept as they are.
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
      } else if (value instanceof ContactInfo) {
        value = ((ContactInfo)value).toMap();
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
      } else if (value instanceof ContactInfo) {
        value = ((ContactInfo)value).toMap();
      }
      plainList.add(value);
    }
    return plainList;
  }

  /**
   * keyStructureInfo names the type at each nesting level and deep is the current level. With
   * {"Map", "ContactInfoItemModel"} at deep 0, every value is read as a map whose values become
   * ContactInfo objects. A name matching none of the three keeps the value, and the array needs an
   * entry for every level reached.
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
      } else if (keyStructureInfo[deep] == "ContactInfoItemModel") {
        value = ContactInfo.fromMap((Map)value);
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
      } else if (keyStructureInfo[deep] == "ContactInfoItemModel") {
        value = ContactInfo.fromMap((Map)value);
      }
      plainList.add(value);
    }
    return plainList;
  }
}
