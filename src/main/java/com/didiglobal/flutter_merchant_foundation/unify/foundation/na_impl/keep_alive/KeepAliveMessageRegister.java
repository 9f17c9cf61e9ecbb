/*
 * Carries keep-alive traffic from native code to Flutter over two channels that use the standard
 * message codec. sendCallResponse pushes a PushMessage tagged with a push key and expects no
 * reply. registerListener sends an empty map and routes Flutter's reply through deliverResult to a
 * caller callback as a list of longs. Both build a fresh channel from the messenger field, which
 * attach sets before registering the instance with ServiceRegistry. The static helpers turn nested
 * lists and maps holding PushMessage objects into plain maps, or back again guided by an array of
 * type names.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.keep_alive;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import session.PushMessage;

/**
 * Native端向Flutter发送保活消息相关的调用
 */
public class KeepAliveMessageRegister {

    /**
     * Set by attach. Every send builds its channel on this messenger, so it has to be assigned
     * before sendCallResponse or registerListener runs.
     */
    public BinaryMessenger messenger;

    /**
     * Callback that receives the value Flutter replied with.
     */
    public interface Result<T> {

        void result(T result);

    }

    /**
     * A null result drops the reply. Otherwise the reply is cast unchecked to List<Long>, so a
     * null reply reaches the callback as null, and elements of another type fail only when the
     * caller reads them.
     */
    public static void deliverResult(KeepAliveMessageRegister.Result<List<Long>> result,
            Object reply) {
        if (result != null) {
            List<Long> output = (List<Long>) reply;
            result.result(output);
        }
    }

    /**
     * Copies the list in order, replacing each PushMessage at any depth with its toMap form and
     * recursing into nested maps and lists. Other values, nulls included, pass through unchanged.
     * For example [m, [m2], 5] becomes [m.toMap(), [m2.toMap()], 5].
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static List<Object> toPlainList(List object) {
        List<Object> plainList = new ArrayList<>();
        for (Object item : object) {
            if (item instanceof Map) {
                item = toPlainMap((Map) item);
            } else if (item instanceof List) {
                item = toPlainList((List) item);
            } else if (item instanceof PushMessage) {
                item = ((PushMessage) item).toMap();
            }
            plainList.add(item);
        }
        return plainList;
    }

    // parameterTypes[nextIdx] names the element type at the current nesting level
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static List decodeList(List object, String[] parameterTypes, int nextIdx) {
        // One type name, parameterTypes[nextIdx], applies to every element, and nested containers
        // continue at nextIdx + 1. With types {"List", "KeepAliveResponseModel"} and nextIdx 0,
        // [[a, b]] becomes [[fromMap(a), fromMap(b)]]. An unlisted name keeps elements as they
        // are, and an empty list returns without reading the array.
        List plainList = new ArrayList<>();
        for (Object item : object) {
            String elementType = parameterTypes[nextIdx];
            if (elementType == "List") {
                item = decodeList((List) item, parameterTypes, nextIdx + 1);
            } else if (elementType == "Map") {
                item = decodeMap((Map) item, parameterTypes, nextIdx + 1);
            } else if (elementType == "KeepAliveResponseModel") {
                item = PushMessage.fromMap((Map<String, Object>) item);
            }
            plainList.add(item);
        }
        return plainList;
    }

    /**
     * Applies the same conversion as toPlainList to the values. Keys are copied unchanged into a
     * new HashMap, so the result need not keep the input's iteration order.
     */
    @SuppressWarnings({ "unchecked" })
    public static Map<String, Object> toPlainMap(Map<String, Object> object) {
        Map<String, Object> plainMap = new HashMap<String, Object>();
        Set<Map.Entry<String, Object>> entries = object.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            Object item = entry.getValue();
            String key = entry.getKey();
            if (item instanceof Map) {
                item = toPlainMap((Map<String, Object>) item);
            } else if (item instanceof List) {
                item = toPlainList((List) item);
            } else if (item instanceof PushMessage) {
                item = ((PushMessage) item).toMap();
            }
            plainMap.put(key, item);
        }
        return plainMap;
    }

    /**
     * Decodes every value with the single type name at parameterTypes[nextIdx]; keys are never
     * decoded. An empty map returns without reading the array.
     */
    @SuppressWarnings({ "unchecked" })
    public static Map<String, Object> decodeMap(Map<String, Object> object,
            String[] parameterTypes, int nextIdx) {
        Map<String, Object> plainMap = new HashMap<String, Object>();
        Set<Map.Entry<String, Object>> entries = object.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            Object item = entry.getValue();
            String key = entry.getKey();
            String elementType = parameterTypes[nextIdx];
            if (elementType == "List") {
                item = decodeList((List) item, parameterTypes, nextIdx + 1);
            } else if (elementType == "Map") {
                item = decodeMap((Map<String, Object>) item, parameterTypes, nextIdx + 1);
            } else if (elementType == "KeepAliveResponseModel") {
                item = PushMessage.fromMap((Map<String, Object>) item);
            }
            plainMap.put(key, item);
        }
        return plainMap;
    }

    /**
     * 向Flutter发送保活消息的响应结果
     */
    public void sendCallResponse(long pushKey, PushMessage response) {
        // A new channel is made on each call, and its name has to match the one Flutter listens
        // on. response must be non-null, since toMap is called on it.
        final BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger,
                "com.didi.flutter.uni_api.KeepAliveMessageRegister.callResponse",
                new StandardMessageCodec());

        // pushKey is autoboxed to a Long in the payload map.
        Map<String, Object> encodedValues = new HashMap<>();
        encodedValues.put("pushKey", pushKey);
        encodedValues.put("response", response.toMap());

        Object encodeResult = encodedValues;

        // Sent without a reply handler, so no confirmation or error from Flutter comes back.
        channel.send(encodeResult);
    }

    /**
     * 通知Flutter注册消息监听，Flutter端的返回结果通过result回调
     */
    public void registerListener(KeepAliveMessageRegister.Result<List<Long>> result) {
        final BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger,
                "com.didi.flutter.uni_api.KeepAliveMessageRegister.registerListener",
                new StandardMessageCodec());
        // The message is an empty map. Whatever Flutter returns goes to deliverResult.
        channel.send(new HashMap<>(), (Object reply) -> deliverResult(result, reply));
    }

    public void attach(BinaryMessenger messenger) {
        // The messenger is assigned before registering, so the instance is already able to send by
        // the time it is registered.
        this.messenger = messenger;
        ServiceRegistry.register(this);
    }

}
