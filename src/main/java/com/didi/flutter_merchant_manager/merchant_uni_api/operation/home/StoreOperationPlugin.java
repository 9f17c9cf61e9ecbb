/*
 * Lets native code talk to Flutter over two outgoing message channels. fetchOperationInfo asks for
 * operation data and decodes the reply into a MerchantManagerCommonResultModel, while
 * saveOperationInfo pushes a JSON string without waiting for an answer. Both use the messenger
 * stored by attach, so attach must run first. The static helpers convert nested maps and lists to
 * and from MerchantManagerCommonResultModel objects.
 */
package com.didi.flutter_merchant_manager.merchant_uni_api.operation.home;

import omega.bridge.ServiceRegistry;

import common.MerchantManagerCommonResultModel;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店运营信息与 Flutter 的通道
 */
public class StoreOperationPlugin {
  /**
   * Callback that hands the decoded reply back to the caller of fetchOperationInfo.
   */
  public interface Result<T> {
    void result(T reply);
  }
  public BinaryMessenger messenger;

  /**
   * Stores the messenger used by later sends and registers this instance with ServiceRegistry.
   */
  public void attach(BinaryMessenger binaryMessenger) {

    this.messenger = binaryMessenger;
    ServiceRegistry.register(this);
  }

  /**
   * With a null callback the reply is dropped without being decoded. Otherwise the reply must be a
   * map, which fromMap turns into the model that is passed on.
   */
  public static void handleOperationInfo(Result<MerchantManagerCommonResultModel> result, Object msg) {
    if (result == null) {
      return;
    }
    MerchantManagerCommonResultModel operationInfo = MerchantManagerCommonResultModel.fromMap((Map<String, Object>) msg);
    result.result(operationInfo);
  }

  /**
   * 向 Flutter 请求运营信息并回调结果
   */
  public void fetchOperationInfo(Result<MerchantManagerCommonResultModel> result) {
    // A new channel is built on each call. The request body is an empty map, and the result
    // arrives asynchronously in the reply callback.
    BasicMessageChannel<Object> requestInfo = new BasicMessageChannel<>(messenger,
        "com.didi.flutter.uni_api.StoreOperationPlugin.requestOperationInfo",
        new StandardMessageCodec());
    Map<String, Object> args = new HashMap<>();
    requestInfo.send(args, reply -> {
      handleOperationInfo(result, reply);
    });
  }

  /**
   * 发送门店运营数据给 Flutter
   *
   * @param infoJson 门店运营数据 JSON
   */
  public void saveOperationInfo(String infoJson) {
    BasicMessageChannel<Object> saveMessenger = new BasicMessageChannel<>(messenger,
        "com.didi.flutter.uni_api.StoreOperationPlugin.setStoreOperationInfo",
        new StandardMessageCodec());
    Map<String, Object> args = new HashMap<>();
    // The JSON goes under "entityJson"; sending without a callback ignores any reply.
    args.put("entityJson", infoJson);
    saveMessenger.send(args);
  }

  /**
   * Copies a list, recursing into nested maps and lists and converting each
   * MerchantManagerCommonResultModel to its map. Other elements, including null, stay as they are.
   */
  public static List<Object> toPlainList(List deepList) {
    List<Object> plainList = new ArrayList<>();
    for (Object value : deepList) {
      if (value instanceof Map) {
        value = toPlainMap((Map)value);
      } else if (value instanceof List) {
        value = toPlainList((List)value);
      } else if (value instanceof MerchantManagerCommonResultModel) {
        value = ((MerchantManagerCommonResultModel)value).toMap();
      }
      plainList.add(value);
    }
    return plainList;
  }

  /**
   * keyStructureInfo[deep] names what each element is at this level. For example, {"List",
   * "MerchantManagerCommonResultModel"} at deep 0 turns a list of lists of maps into a list of
   * lists of models. Unknown names leave elements unchanged.
   */
  public static List decodeList(List deepList, String[] keyStructureInfo, int deep) {
    List plainList = new ArrayList();
    for (Object value: deepList) {
      if (keyStructureInfo[deep] == "List") {
        value = decodeList((List)value, keyStructureInfo, deep + 1);
      } else if (keyStructureInfo[deep] == "Map") {
        value = decodeMap((Map)value, keyStructureInfo, deep + 1);
      } else if (keyStructureInfo[deep] == "MerchantManagerCommonResultModel") {
        value = MerchantManagerCommonResultModel.fromMap((Map)value);
      }
      plainList.add(value);
    }
    return plainList;
  }

  public static Map<String, Object> toPlainMap(Map<String, Object> deepMap) {
    Map<String, Object> plainMap = new HashMap<>();
    for (Map.Entry<String, Object> entry : deepMap.entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      if (value instanceof Map) {
        value = toPlainMap((Map)value);
      } else if (value instanceof List) {
        value = toPlainList((List)value);
      } else if (value instanceof MerchantManagerCommonResultModel) {
        value = ((MerchantManagerCommonResultModel)value).toMap();
      }
      plainMap.put(key, value);
    }
    return plainMap;
  }

  public static Map<String, Object> decodeMap(Map<String, Object> deepMap, String keyStructureInfo[], int deep) {
    Map<String, Object> plainMap = new HashMap<>();
    for (Map.Entry<String, Object> entry : deepMap.entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      if (keyStructureInfo[deep] == "List") {
        value = decodeList((List)value, keyStructureInfo, deep + 1);
      } else if (keyStructureInfo[deep] == "Map") {
        value = decodeMap((Map)value, keyStructureInfo, deep + 1);
      } else if (keyStructureInfo[deep] == "MerchantManagerCommonResultModel") {
        value = MerchantManagerCommonResultModel.fromMap((Map)value);
      }
      plainMap.put(key, value);
    }
    return plainMap;

  }
}
