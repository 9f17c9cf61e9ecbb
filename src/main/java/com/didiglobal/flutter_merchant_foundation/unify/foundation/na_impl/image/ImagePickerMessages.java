/*
 * Bridges three image-picking calls from Flutter to an ImagePickerService over basic message
 * channels. setUp binds one channel per method. Each handler casts the incoming message to an
 * argument map, calls the service and answers with a map holding either "result" or "error", where
 * the error part is built by wrapError. The menu-support setter replies at once. Both pick calls
 * instead hand the service a callback and reply only when it delivers a model, which is sent in
 * its toMap form. The encode and decode helpers convert model objects to and from plain maps
 * inside nested lists and maps.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.image;

import omega.bridge.ServiceRegistry;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import media.model.MediaFileInfo;
import foundationmodel.MerchantFoundationNullModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImagePickerMessages {
    /**
     * Replies exactly once, from the finally block, whether the service call returns or throws.
     * Success sends {"result": null} because the service method returns nothing.
     */
    public static void handleSetSupportUpdateImageFromMenu(ImagePickerService localApi, Object message, BasicMessageChannel.Reply<Object> callback) {
              Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            // A message that is not a map fails this cast with ClassCastException, which the catch
            // turns into an error reply.
            Map<String, Object> args = (Map<String, Object>) message;
            // An absent key means false. A value of another type fails the Boolean cast and ends
            // in the error reply.
            Boolean isSupportUpdateImageFromMenuArg = args.containsKey("isSupportUpdateImageFromMenu") ? (Boolean) args.get("isSupportUpdateImageFromMenu") : false;
            localApi.setSupportUpdateImageFromMenu(isSupportUpdateImageFromMenuArg);
            wrapped.put("result", null);
        } 
        catch (Error | RuntimeException error) {
            wrapped.put("error", wrapError(error));
            new StringBuilder().append("error: ").append(error);
        }
        finally {
            callback.reply(wrapped);
        }
    }

    /**
     * Bound instead of the real handler when setUp gets no service. The Flutter side then receives
     * a null reply rather than a result or error envelope.
     */
    public static void unsupportedSetSupportUpdateImageFromMenu(Object message, BasicMessageChannel.Reply<Object> callback) {
        callback.reply(null);
    }

    /**
     * Completes a menu pick: the model is sent in its map form, or {"result": null} when the
     * service reports null. If toMap throws, the result entry is never added, so the reply carries
     * only the error entry.
     */
    public static void replyWithNullModel(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, MerchantFoundationNullModel result) {
        try {
            if (result == null) {
                wrapped.put("result", null);
            } else {
                wrapped.put("result", result.toMap());
            }
            reply.reply(wrapped);
        } catch (Error | RuntimeException error) {
            wrapped.put("error", wrapError(error));
            reply.reply(wrapped);
            new StringBuilder().append("error: ").append(error);
        }
    }

    /**
     * The reply is deferred until the service calls success on the callback. The catch only
     * answers for exceptions thrown while pickMenuPhoto itself runs, such as a failed cast of the
     * message.
     */
    public static void handlePickMenuPhoto(ImagePickerService localApi, Object message, BasicMessageChannel.Reply<Object> callback) {
              Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            localApi.pickMenuPhoto((MerchantFoundationNullModel result) -> replyWithNullModel(wrapped, callback, result));
        } 
        catch (Error | RuntimeException error) {
            wrapped.put("error", wrapError(error));
            callback.reply(wrapped);
            new StringBuilder().append("error: ").append(error);
        }
    
    }

    public static void unsupportedPickMenuPhoto(Object message, BasicMessageChannel.Reply<Object> callback) {
        callback.reply(null);
    }

    /**
     * Same shape as replyWithNullModel, for the MediaFileInfo that pickPhoto delivers.
     */
    public static void replyWithMediaFileInfo(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, MediaFileInfo result) {
        try {
            if (result == null) {
                wrapped.put("result", null);
            } else {
                wrapped.put("result", result.toMap());
            }
            reply.reply(wrapped);
        } catch (Error | RuntimeException error) {
            wrapped.put("error", wrapError(error));
            reply.reply(wrapped);
            new StringBuilder().append("error: ").append(error);
        }
    }

    /**
     * Like handlePickMenuPhoto, but it reads the picture type argument before handing over the
     * callback.
     */
    public static void handlePickPhoto(ImagePickerService localApi, Object message, BasicMessageChannel.Reply<Object> callback) {
              Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            // An absent picType becomes 0. A present number, of whatever boxed type the codec
            // produced, is converted with longValue, e.g. Integer 2 becomes 2L.
            Long picTypeArg = args.containsKey("picType") ? args.get("picType") != null ? ((Number) args.get("picType")).longValue() : null : 0;
            localApi.pickPhoto(picTypeArg, (MediaFileInfo result) -> replyWithMediaFileInfo(wrapped, callback, result));
        } 
        catch (Error | RuntimeException error) {
            wrapped.put("error", wrapError(error));
            callback.reply(wrapped);
            new StringBuilder().append("error: ").append(error);
        }
    
    }

    public static void unsupportedPickPhoto(Object message, BasicMessageChannel.Reply<Object> callback) {
        callback.reply(null);
    }

    /**
     * Builds a new list in which maps and lists are converted recursively and both model types
     * become their toMap form, so StandardMessageCodec can write them. Other items are copied as
     * they are, and the input list is not modified.
     */
    public static List<Object> toEncodableList(List<Object> list) {
        List<Object> encodedList = new ArrayList<>();
        for(Object item:list) {
            if(item instanceof Map) {
                item = toEncodableMap((Map)item);
            } else if(item instanceof List) {
                item = toEncodableList((List)item);
            } else if(item instanceof MerchantFoundationNullModel) {
                item = ((MerchantFoundationNullModel)item).toMap();
            } else if(item instanceof MediaFileInfo) {
                item = ((MediaFileInfo)item).toMap();
            }
            encodedList.add(item);
        }
        return encodedList;
    }

    /**
     * genericList names the element type at each nesting depth, and pos is the current depth. E.g.
     * with {"List", "ImageResultModel"} and pos 0, each outer item is decoded as a list at pos 1,
     * whose items become MediaFileInfo via fromMap. Items whose name matches none of the four
     * literals are kept as they are. A nested "List" or "Map" needs a further name at pos + 1.
     */
    public static List decodeList(List<Object> list, String[] genericList, int pos) {
        List decodedList = new ArrayList<>();
        for(Object item:list) {
            if(genericList[pos] == "List"){
                item = decodeList((List<Object>)item, genericList, pos + 1);
            } else if(genericList[pos] == "Map"){
                item = decodeMap((Map<String, Object>)item, genericList, pos + 1);
            } else if(genericList[pos] == "MerchantFoundationNullModel"){
                item = MerchantFoundationNullModel.fromMap((Map<String, Object>) item);
            } else if(genericList[pos] == "ImageResultModel"){
                item = MediaFileInfo.fromMap((Map<String, Object>) item);
            }
            decodedList.add(item);
        }
        return decodedList;
    }

    /**
     * Map counterpart of toEncodableList: keys are kept and values are converted the same way into
     * a new map.
     */
    public static Map<String, Object> toEncodableMap(Map<String, Object> map) {
        Map<String, Object> encodedMap = new HashMap<>();
        for(Map.Entry<String, Object> entry:map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if(value instanceof Map) {
                value = toEncodableMap((Map)value);
            } else if(value instanceof List) {
                value = toEncodableList((List)value);
            } else if(value instanceof MerchantFoundationNullModel) {
                value = ((MerchantFoundationNullModel)value).toMap();
            } else if(value instanceof MediaFileInfo) {
                value = ((MediaFileInfo)value).toMap();
            }
            encodedMap.put(key, value);
        }
        return encodedMap;
    }

    /**
     * Map counterpart of decodeList: genericList[pos] describes every value at this depth, and
     * keys are kept.
     */
    public static Map<String, Object> decodeMap(Map<String, Object> map, String[] genericList, int pos) {
        Map<String, Object> decodedMap = new HashMap<>();
        for(Map.Entry<String, Object> entry:map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if(genericList[pos] == "List"){
                value = decodeList((List<Object>)value, genericList, pos + 1);
            } else if(genericList[pos] == "Map"){
                value = decodeMap((Map<String, Object>)value, genericList, pos + 1);
            } else if(genericList[pos] == "MerchantFoundationNullModel"){
                value = MerchantFoundationNullModel.fromMap((Map<String, Object>) value);
            } else if(genericList[pos] == "ImageResultModel"){
                value = MediaFileInfo.fromMap((Map<String, Object>) value);
            }
            decodedMap.put(key, value);
        }
        return decodedMap;
    }

    /** Sets up an instance of `ImagePickerService` to handle messages through the `binaryMessenger`. */
    public static void setUp(BinaryMessenger binaryMessenger, ImagePickerService localApi) {
        // The messenger is handed to ServiceRegistry before the service is registered in the
        // blocks below.
        ServiceRegistry.initChannels(binaryMessenger);
              {
            // Each method gets its own channel whose name ends in the method name. The Dart side
            // must use the same names and the standard codec.
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.ImagePickerService.setSupportUpdateImageFromMenu", new StandardMessageCodec());
            // A null service still gets a handler, so calls are answered by the unsupported
            // variant with null.
            if (localApi != null) {
                ServiceRegistry.register(localApi);
                channel.setMessageHandler((message, callback) -> handleSetSupportUpdateImageFromMenu(localApi, message, callback));
            } else {
                channel.setMessageHandler((message, callback) -> unsupportedSetSupportUpdateImageFromMenu(message, callback));
            }
        }
              {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.ImagePickerService.pickMenuPhoto", new StandardMessageCodec());
            if (localApi != null) {
                ServiceRegistry.register(localApi);
                channel.setMessageHandler((message, callback) -> handlePickMenuPhoto(localApi, message, callback));
            } else {
                channel.setMessageHandler((message, callback) -> unsupportedPickMenuPhoto(message, callback));
            }
        }
              {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.ImagePickerService.pickPhoto", new StandardMessageCodec());
            if (localApi != null) {
                ServiceRegistry.register(localApi);
                channel.setMessageHandler((message, callback) -> handlePickPhoto(localApi, message, callback));
            } else {
                channel.setMessageHandler((message, callback) -> unsupportedPickPhoto(message, callback));
            }
        }
      }
  /**
   * Builds the error payload. E.g. new IllegalStateException("busy") gives code
   * "IllegalStateException" and message "java.lang.IllegalStateException: busy". details is always
   * null.
   */
  public static Map<String, Object> wrapError(Throwable exception) {
      Map<String, Object> errorMap = new HashMap<String, Object>();
      errorMap.put("message", exception.toString());
      errorMap.put("code", exception.getClass().getSimpleName());
      errorMap.put("details", null);
      return errorMap;
  }
}
