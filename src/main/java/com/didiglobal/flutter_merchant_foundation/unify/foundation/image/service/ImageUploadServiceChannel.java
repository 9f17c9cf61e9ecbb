/*
 * Connects ImageUploadService to two Flutter message channels, one for image uploads and one for
 * logo uploads. Each handler answers the incoming message at once rather than waiting. It replies
 * with a null result once the upload has been started, or with an error map if reading the
 * arguments or starting the upload failed. Upload progress travels separately, through a callback
 * registered in CallbackRegistry under the name the message supplies. The list and map helpers
 * convert UploadStatus values to and from plain maps inside nested collections.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.image.service;

import dravitro.CallbackRegistry;
import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import media.model.UploadStatus;

@SuppressWarnings("ALL")
public class ImageUploadServiceChannel {

  /**
   * Reads optional arguments with defaults: {"path": "a.png", "callback": "cb1"} gives picType 0,
   * path "a.png" and mimeType "". picType is read through Number, so both integer and long
   * encodings work.
   */
  public static void handleUploadImage(
      BinaryMessenger messenger,
      ImageUploadService service,
      Object message,
      BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> map = new HashMap();

    try {
      Map arg = ((Map) message);
      @SuppressWarnings("unused")
      final long picType =
          arg.containsKey("picType") ? ((Number) arg.get("picType")).longValue() : 0;
      @SuppressWarnings("unused")
      final String path = arg.containsKey("path") ? ((String) arg.get("path")) : "";
      @SuppressWarnings("unused")
      final String mimeType = arg.containsKey("mimeType") ? ((String) arg.get("mimeType")) : "";

      // The callback name has no default; a missing key yields null, which is passed on unchanged.
      final String callbackName = ((String) arg.get("callback"));
      ImageUploadService.OnUploadImageCallback callback =
          new ImageUploadService.OnUploadImageCallback(messenger, callbackName, service);
      // Puts the callback in CallbackRegistry under its name before the service receives it, so it
      // is already registered when the upload starts.
      CallbackRegistry.register(callbackName, callback);
      service.uploadImage2(picType, path, mimeType, callback);
      // A null result only acknowledges that the upload was started; statuses arrive later through
      // the callback.
      map.put("result", null);
    } catch (Error | RuntimeException e) {
      Throwable error = e;
      map.put("error", toErrorMap(error));
      // error text is built but not logged
      new StringBuilder().append("error: ").append(error);
    } finally {
      // Because this runs in finally, the reply is sent once whether the handler succeeded or
      // caught an Error or RuntimeException.
      reply.reply(map);
    }
  }

  /**
   * Installed when setUp gets a null service; it replies null.
   */
  public static void ignoreHandleUploadImage(
      Object message, BasicMessageChannel.Reply<Object> callback) {
    callback.reply(null);
  }

  /**
   * Takes the same steps as handleUploadImage, but builds an OnUploadLogoImageCallback and calls
   * uploadLogoImage2.
   */
  public static void handleUploadLogoImage(
      BinaryMessenger messenger,
      ImageUploadService service,
      Object message,
      BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> map = new HashMap();

    try {
      Map arg = ((Map) message);
      @SuppressWarnings("unused")
      final long picType =
          arg.containsKey("picType") ? ((Number) arg.get("picType")).longValue() : 0;
      @SuppressWarnings("unused")
      final String path = arg.containsKey("path") ? ((String) arg.get("path")) : "";
      @SuppressWarnings("unused")
      final String mimeType = arg.containsKey("mimeType") ? ((String) arg.get("mimeType")) : "";

      final String callbackName = ((String) arg.get("callback"));
      ImageUploadService.OnUploadLogoImageCallback callback =
          new ImageUploadService.OnUploadLogoImageCallback(messenger, callbackName, service);
      CallbackRegistry.register(callbackName, callback);
      service.uploadLogoImage2(picType, path, mimeType, callback);
      map.put("result", null);
    } catch (Error | RuntimeException e) {
      Throwable error = e;
      map.put("error", toErrorMap(error));
      // error text is built but not logged
      new StringBuilder().append("error: ").append(error);
    } finally {
      reply.reply(map);
    }
  }

  /**
   * Installed when setUp gets a null service; it answers null instead of a map.
   */
  public static void ignoreHandleUploadLogoImage(
      Object message, BasicMessageChannel.Reply<Object> callback) {
    callback.reply(null);
  }

  /**
   * Copies the list, recursing into nested maps and lists and replacing each UploadStatus with its
   * toMap form.
   */
  public static List<Object> toPlainList(List<Object> list) {
    List<Object> list2 = new ArrayList<>();
    for (Object s : list) {
      Object v =
          s instanceof Map
              ? toPlainMap((Map<String, Object>) s)
              : s instanceof List
                  ? toPlainList((List<Object>) s)
                  : s instanceof UploadStatus ? ((UploadStatus) s).toMap() : s;
      list2.add(v);
    }
    return list2;
  }

  /**
   * type_args holds one type name per nesting depth, starting at index. "ImageUploadResultModel"
   * turns maps into UploadStatus through fromMap, while "List" and "Map" recurse at index + 1.
   * With {"List", "ImageUploadResultModel"} at index 0, [[m1, m2]] becomes [[status1, status2]].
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
                      : typeName == "ImageUploadResultModel"
                          ? UploadStatus.fromMap((Map<String, Object>) s)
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
                  : e.getValue() instanceof UploadStatus
                      ? ((UploadStatus) e.getValue()).toMap()
                      : e.getValue();
      map2.put(e.getKey(), v);
    }
    return map2;
  }

  /**
   * Restores each value with the type name at index; an empty map comes back empty without reading
   * type_args.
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
                      : typeName == "ImageUploadResultModel"
                          ? UploadStatus.fromMap((Map<String, Object>) e.getValue())
                          : e.getValue());

      map2.put(e.getKey(), v);
    }
    return map2;
  }

  /* Sets up an instance of `ImageUploadService` to handle messages from the `messageChannel`. */
  public static void setUp(BinaryMessenger binaryMessenger, ImageUploadService api) {
    // Initialises channels on the registry before the handlers are installed. Both handlers
    // capture binaryMessenger so the callbacks they create can send statuses. A non-null api is
    // registered in each block, while a null one gets the ignore handlers.
    ServiceRegistry.initChannels(binaryMessenger);
    {
      BasicMessageChannel<Object> messageChannel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.ImageUploadService.uploadImage",
              new StandardMessageCodec());
      if (api != null) {
        ServiceRegistry.register(api);
        messageChannel.setMessageHandler(
            (message, callback) -> handleUploadImage(binaryMessenger, api, message, callback));
      } else {
        messageChannel.setMessageHandler(
            (message, callback) -> ignoreHandleUploadImage(message, callback));
      }
    }
    {
      BasicMessageChannel<Object> messageChannel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "com.didi.flutter.uni_api.ImageUploadService.uploadLogoImage",
              new StandardMessageCodec());
      if (api != null) {
        ServiceRegistry.register(api);
        messageChannel.setMessageHandler(
            (message, callback) -> handleUploadLogoImage(binaryMessenger, api, message, callback));
      } else {
        messageChannel.setMessageHandler(
            (message, callback) -> ignoreHandleUploadLogoImage(message, callback));
      }
    }
  }

  /**
   * Builds the error payload. For new IllegalArgumentException("bad path") it gives message
   * "java.lang.IllegalArgumentException: bad path", code "IllegalArgumentException" and details
   * null.
   */
  public static Map<String, Object> toErrorMap(Throwable error) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", error.toString());
    errorMap.put("code", error.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }
}
