/*
 * Asks Flutter for the detail of a selected IM floating bar and passes the String reply to a
 * callback. It also offers helpers that convert ImFloatingBarModel values inside nested lists and
 * maps to and from plain maps. The request uses the messenger set by attachMessenger, so
 * attachMessenger must run first. The restore helpers use one type name per nesting level to
 * decide which maps become ImFloatingBarModel objects.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.im.plugin;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.ImFloatingBarModel;
import omega.bridge.ServiceRegistry;

@SuppressWarnings("ALL")
public class MerchantImPlugin {
  public interface Result<T> {
    void result(T data);
  }

  /**
   * 顶部悬浮栏选中的详情
   */
  public static void onFloatingBarResult(Result<String> callback, Object result) {
    if (null == callback) {
      return;
    }
    String responseData = (String) result;
    callback.result(responseData);
  }

  public BinaryMessenger messenger;

  /**
   * 顶部悬浮栏选中的详情
   */
  public void getFloatingBarTopDetail(
      String floatingBarId, ImFloatingBarModel floatingBarTopData, Result<String> callback) {
    // Sends floatingBarId together with the model's map form. floatingBarTopData must be non-null,
    // because toMap is called on it before sending.
    BasicMessageChannel<Object> channel =
        new BasicMessageChannel<>(
            messenger,
            "com.didi.flutter.uni_api." + "MerchantImPlugin.getFloatingBarTopDetail",
            new StandardMessageCodec());
    Map map = new HashMap();
    map.put("floatingBarId", floatingBarId);
    map.put("floatingBarTopData", floatingBarTopData.toMap());
    channel.send(map, (reply) -> onFloatingBarResult(callback, reply));
  }

  /**
   * Copies the list, recursing into nested maps and lists and replacing each ImFloatingBarModel
   * with its toMap form.
   */
  public static List<Object> toPlainList(List<Object> list) {
    List<Object> list2 = new ArrayList<>();
    for (Object s : list) {
      Object v =
          s instanceof Map
              ? toPlainMap((Map<String, Object>) s)
              : s instanceof List
                  ? toPlainList((List<Object>) s)
                  : s instanceof ImFloatingBarModel ? ((ImFloatingBarModel) s).toMap() : s;
      list2.add(v);
    }
    return list2;
  }

  /**
   * type_args gives the element type for each nesting depth, starting at index.
   * "MerchantImFloatingBarModel" turns maps into ImFloatingBarModel, "List" and "Map" recurse at
   * index + 1, and any other name keeps elements unchanged. For example, {"Map",
   * "MerchantImFloatingBarModel"} at index 0 turns a list of maps of model maps into a list of
   * maps of models.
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
                      : typeName == "MerchantImFloatingBarModel"
                          ? ImFloatingBarModel.fromMap((Map<String, Object>) s)
                          : s);
      list2.add(v);
    }
    return list2;
  }

  /**
   * Applies the same conversion as toPlainList to each value; keys are kept.
   */
  public static Map<String, Object> toPlainMap(Map<String, Object> map) {
    Map<String, Object> map2 = new HashMap<>();
    for (Map.Entry<String, Object> e : map.entrySet()) {
      Object v =
          e.getValue() instanceof Map
              ? toPlainMap((Map<String, Object>) e.getValue())
              : e.getValue() instanceof List
                  ? toPlainList((List<Object>) e.getValue())
                  : e.getValue() instanceof ImFloatingBarModel
                      ? ((ImFloatingBarModel) e.getValue()).toMap()
                      : e.getValue();
      map2.put(e.getKey(), v);
    }
    return map2;
  }

  /**
   * Restores each value with the type name at index. A non-empty map nested deeper than type_args
   * reaches throws ArrayIndexOutOfBoundsException.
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
                      : typeName == "MerchantImFloatingBarModel"
                          ? ImFloatingBarModel.fromMap((Map<String, Object>) e.getValue())
                          : e.getValue());

      map2.put(e.getKey(), v);
    }
    return map2;
  }

  /**
   * Stores the messenger for getFloatingBarTopDetail and registers this instance with
   * ServiceRegistry.
   */
  public void attachMessenger(BinaryMessenger messenger) {
    this.messenger = messenger;
    ServiceRegistry.register(this);
  }
}
