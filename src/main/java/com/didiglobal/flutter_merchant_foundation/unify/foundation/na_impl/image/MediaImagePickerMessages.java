/*
 * Connects a single photo-pick call from Flutter to a MediaImagePickerService. setUp binds one
 * channel. Its handler reads a source type and optional crop options from the argument map, then
 * calls the service with a callback. It replies when the callback delivers a MediaFileInfo,
 * wrapped as {"result": map}, or with {"error": map} on failure. The encode and decode helpers
 * convert CropOptions and MediaFileInfo to and from plain maps inside nested lists and maps.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.image;

import omega.bridge.ServiceRegistry;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import media.model.CropOptions;
import media.model.MediaFileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaImagePickerMessages {
    /**
     * Sends the picked file in its toMap form, or a null result when the service reports none. If
     * conversion throws, the reply holds only the error entry.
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
     * The reply happens later, through the callback. The catch answers only for exceptions raised
     * before or during the pickPhoto call, such as a message that is not a map.
     */
    public static void handlePickPhoto(MediaImagePickerService localApi, Object message, BasicMessageChannel.Reply<Object> callback) {
              Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            // No sourceType key means 0. A number of any boxed type is converted with longValue,
            // e.g. Integer 1 becomes 1L.
            Long sourceTypeArg = args.containsKey("sourceType") ? args.get("sourceType") != null ? ((Number) args.get("sourceType")).longValue() : null : 0;
            // Crop options are optional: without the key the service receives null.
            CropOptions configModelArg = args.containsKey("configModel") ? CropOptions.fromMap((Map<String, Object>) args.get("configModel")) : null;
            localApi.pickPhoto(sourceTypeArg, configModelArg, (MediaFileInfo result) -> replyWithMediaFileInfo(wrapped, callback, result));
        } 
        catch (Error | RuntimeException error) {
            wrapped.put("error", wrapError(error));
            callback.reply(wrapped);
            new StringBuilder().append("error: ").append(error);
        }
    
    }

    /**
     * Used when setUp has no service: every call on this channel is answered with null.
     */
    public static void unsupportedPickPhoto(Object message, BasicMessageChannel.Reply<Object> callback) {
        callback.reply(null);
    }

    /**
     * Returns a new list with nested maps and lists converted recursively and CropOptions or
     * MediaFileInfo replaced by their maps. Other items pass through unchanged.
     */
    public static List<Object> toEncodableList(List<Object> list) {
        List<Object> encodedList = new ArrayList<>();
        for(Object item:list) {
            if(item instanceof Map) {
                item = toEncodableMap((Map)item);
            } else if(item instanceof List) {
                item = toEncodableList((List)item);
            } else if(item instanceof CropOptions) {
                item = ((CropOptions)item).toMap();
            } else if(item instanceof MediaFileInfo) {
                item = ((MediaFileInfo)item).toMap();
            }
            encodedList.add(item);
        }
        return encodedList;
    }

    /**
     * genericList[pos] names the type of every item at this depth. E.g. {"ImageConfigModel"} at
     * pos 0 turns each item map into CropOptions, and "ImageResultModel" would give MediaFileInfo
     * instead. Nested "List" or "Map" recurse at pos + 1, and unmatched names leave items
     * unchanged.
     */
    public static List decodeList(List<Object> list, String[] genericList, int pos) {
        List decodedList = new ArrayList<>();
        for(Object item:list) {
            if(genericList[pos] == "List"){
                item = decodeList((List<Object>)item, genericList, pos + 1);
            } else if(genericList[pos] == "Map"){
                item = decodeMap((Map<String, Object>)item, genericList, pos + 1);
            } else if(genericList[pos] == "ImageConfigModel"){
                item = CropOptions.fromMap((Map<String, Object>) item);
            } else if(genericList[pos] == "ImageResultModel"){
                item = MediaFileInfo.fromMap((Map<String, Object>) item);
            }
            decodedList.add(item);
        }
        return decodedList;
    }

    /**
     * Map form of toEncodableList: keys are kept and values converted into a new map.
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
            } else if(value instanceof CropOptions) {
                value = ((CropOptions)value).toMap();
            } else if(value instanceof MediaFileInfo) {
                value = ((MediaFileInfo)value).toMap();
            }
            encodedMap.put(key, value);
        }
        return encodedMap;
    }

    /**
     * Map form of decodeList: each value is decoded by the name at genericList[pos], and keys are
     * kept.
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
            } else if(genericList[pos] == "ImageConfigModel"){
                value = CropOptions.fromMap((Map<String, Object>) value);
            } else if(genericList[pos] == "ImageResultModel"){
                value = MediaFileInfo.fromMap((Map<String, Object>) value);
            }
            decodedMap.put(key, value);
        }
        return decodedMap;
    }

    /** Sets up an instance of `MediaImagePickerService` to handle messages through the `binaryMessenger`. */
    public static void setUp(BinaryMessenger binaryMessenger, MediaImagePickerService localApi) {
        ServiceRegistry.initChannels(binaryMessenger);
              {
            // The channel name and StandardMessageCodec must match the Dart side for messages to
            // reach handlePickPhoto.
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.MediaImagePickerService.pickPhoto", new StandardMessageCodec());
            if (localApi != null) {
                ServiceRegistry.register(localApi);
                channel.setMessageHandler((message, callback) -> handlePickPhoto(localApi, message, callback));
            } else {
                channel.setMessageHandler((message, callback) -> unsupportedPickPhoto(message, callback));
            }
        }
      }
  /**
   * Same error payload as in ImagePickerMessages: the simple class name as code, toString as
   * message, and null details.
   */
  public static Map<String, Object> wrapError(Throwable exception) {
      Map<String, Object> errorMap = new HashMap<String, Object>();
      errorMap.put("message", exception.toString());
      errorMap.put("code", exception.getClass().getSimpleName());
      errorMap.put("details", null);
      return errorMap;
  }
}
