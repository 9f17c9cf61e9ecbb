/*
 * Requests calling-code data from Flutter and turns the reply into an ApiResponse. It also
 * supplies helpers that convert nested lists and maps to and from codec-friendly form.
 * requestCallingCode sends over a channel built on the messenger that attachMessenger stores, so
 * attachMessenger must run first. The plain helpers replace ApiResponse values with their maps at
 * any depth, and the restore helpers rebuild them from a list of type names, one name per nesting
 * level.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.i18n.plugin;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import foundationmodel.ApiResponse;
import omega.bridge.ServiceRegistry;

/**
 * 获取国家相关数据
 */
@SuppressWarnings("ALL")
public class CountryPlugin {
  public interface Result<T> {
    void result(T data);
  }

  /**
   * 请求区号
   */
  public static void onCallingCodeResult(Result<ApiResponse> callback, Object result) {
    if (null == callback) {
      return;
    }
    Map responseData = (Map) result;
    callback.result(ApiResponse.fromMap(responseData));
  }

  public BinaryMessenger messenger;

  /**
   * 请求区号
   */
  public void requestCallingCode(Result<ApiResponse> callback) {
    // Builds a new channel for each request and sends an empty map as the message; the reply is
    // routed to onCallingCodeResult.
    BasicMessageChannel<Object> channel =
        new BasicMessageChannel<>(
            messenger,
            "com.didi.flutter.uni_api." + "CountryPlugin.requestCallingCode",
            new StandardMessageCodec());
    Map map = new HashMap();
    channel.send(map, (reply) -> onCallingCodeResult(callback, reply));
  }

  /**
   * Copies the list, recursing into nested maps and lists and replacing each ApiResponse with its
   * toMap form. Other elements are kept as they are, so [response, [7]] becomes [response map,
   * [7]].
   */
  public static List<Object> toPlainList(List<Object> list) {
    List<Object> list2 = new ArrayList<>();
    for (Object s : list) {
      Object v =
          s instanceof Map
              ? toPlainMap((Map<String, Object>) s)
              : s instanceof List
                  ? toPlainList((List<Object>) s)
                  : s instanceof ApiResponse ? ((ApiResponse) s).toMap() : s;
      list2.add(v);
    }
    return list2;
  }

  /**
   * type_args names the element type at each nesting depth, read starting at index. With {"List",
   * "MerchantFoundationCommonResultModel"} and index 0, each element is a list restored at index
   * 1, and the maps inside become ApiResponse objects; any other name keeps elements unchanged. An
   * empty list comes back empty without reading type_args, but a non-empty level past the end of
   * the array throws ArrayIndexOutOfBoundsException.
   */
  public static List<Object> restoreList(List<Object> list, String[] type_args, int index) {
    List<Object> list2 = new ArrayList<>();
    for (Object s : list) {
      String typeName = type_args[index];
      Object v =
          (Object)
              (typeName == "List"
                  ? restoreList((List<Object>) s, type_args, index + 1)
                  : typeName == "Map"
                      ? restoreMap((Map<String, Object>) s, type_args, index + 1)
                      : typeName == "MerchantFoundationCommonResultModel"
                          ? ApiResponse.fromMap((Map<String, Object>) s)
                          : s);
      list2.add(v);
    }
    return list2;
  }

  /**
   * Map counterpart of toPlainList: keys are kept and values are converted the same way.
   */
  public static Map<String, Object> toPlainMap(Map<String, Object> map) {
    Map<String, Object> map2 = new HashMap<>();
    for (Map.Entry<String, Object> e : map.entrySet()) {
      Object v =
          e.getValue() instanceof Map
              ? toPlainMap((Map<String, Object>) e.getValue())
              : e.getValue() instanceof List
                  ? toPlainList((List<Object>) e.getValue())
                  : e.getValue() instanceof ApiResponse
                      ? ((ApiResponse) e.getValue()).toMap()
                      : e.getValue();
      map2.put(e.getKey(), v);
    }
    return map2;
  }

  /**
   * Map counterpart of restoreList: keys are kept and every value is restored using the type name
   * at index.
   */
  public static Map<String, Object> restoreMap(
      Map<String, Object> map, String[] type_args, int index) {
    Map<String, Object> map2 = new HashMap<>();
    for (Map.Entry<String, Object> e : map.entrySet()) {
      String typeName = type_args[index];
      Object v =
          (Object)
              (typeName == "List"
                  ? restoreList((List<Object>) e.getValue(), type_args, index + 1)
                  : typeName == "Map"
                      ? restoreMap((Map<String, Object>) e.getValue(), type_args, index + 1)
                      : typeName == "MerchantFoundationCommonResultModel"
                          ? ApiResponse.fromMap((Map<String, Object>) e.getValue())
                          : e.getValue());

      map2.put(e.getKey(), v);
    }
    return map2;
  }

  /**
   * Stores the messenger that requestCallingCode uses and registers this instance with
   * ServiceRegistry.
   */
  public void attachMessenger(BinaryMessenger messenger) {
    this.messenger = messenger;
    ServiceRegistry.register(this);
  }
}
