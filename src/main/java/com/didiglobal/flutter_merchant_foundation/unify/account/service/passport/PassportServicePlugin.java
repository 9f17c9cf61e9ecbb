/*
 * Lets native code ask Dart for a login-intercept decision and receive it as a ResultInfo.
 * onLoginIntercept builds a channel on the messenger stored by attach, sends an empty map, and
 * passes the reply to deliverPassportResult. That method converts the reply map and calls the
 * caller's Result. The unwrap helpers turn ResultInfo objects nested in lists and maps into maps,
 * and the decode helpers rebuild them from maps, choosing conversions from a type-name array
 * indexed by nesting depth.
 */
package com.didiglobal.flutter_merchant_foundation.unify.account.service.passport;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import omega.bridge.ServiceRegistry;
import model.ResultInfo;

/**
 * Native proxy for the Dart onLoginIntercept handler. It uses the same unwrap and decode helpers
 * as CallaDorPlugin, with PassportResult as the only model name.
 */
public class PassportServicePlugin {
    /**
     * Null until attach runs; onLoginIntercept builds its channel on it.
     */
    public BinaryMessenger messenger;

    /**
     * A null Result drops the reply. A reply that is neither a Map nor null fails the cast with
     * ClassCastException before fromMap runs.
     */
    public static void deliverPassportResult(Result<ResultInfo> result,
                                             Object __message__) {
        if (result != null) {
            result.result(ResultInfo.fromMap((Map) __message__));
        }
    }


    /**
     * Returns a new list in which nested maps and lists are unwrapped recursively and each
     * ResultInfo becomes its toMap form; other items are copied unchanged.
     */
    public static List<java.lang.Object> unwrapList(List<java.lang.Object> list) {
        List<java.lang.Object> unwrapped = new ArrayList();
        for (java.lang.Object item : list) {
            if (item instanceof Map) {
                item = unwrapMap((Map) item);
            } else if (item instanceof List) {
                item = unwrapList((java.util.List<java.lang.Object>) item);
            } else if (item instanceof ResultInfo) {
                item = ((ResultInfo) item).toMap();
            }
            unwrapped.add(item);
        }
        return unwrapped;
    }


    /**
     * Every item is decoded with the name at types[typesOffset], and nested containers read the
     * next entry. For {"List","PassportResult"} at offset 0, each inner list's maps become
     * ResultInfo objects. Unmatched names leave items unchanged.
     */
    public static List decodeList(List list,
                                  String[] types, int typesOffset) {
        List decoded = new ArrayList();
        for (java.lang.Object item : (List) list) {
            // Read per item, so an empty list never touches types, while a non-empty one needs an
            // entry at typesOffset.
            String type = types[typesOffset];
            if (type == "List") {
                item = decodeList((List) item, types, 1 + typesOffset);
            } else if (type == "Map") {
                item = decodeMap((Map) item, types, 1 + typesOffset);
            } else if (type == "PassportResult") {
                item = ResultInfo.fromMap((Map) item);
            }
            decoded.add(item);
        }
        return decoded;
    }


    /**
     * Keys are read into a String variable, so a non-String key throws ClassCastException; values
     * are unwrapped as in unwrapList.
     */
    public static Map<String, java.lang.Object> unwrapMap(Map<String, java.lang.Object> map) {
        Map<String, java.lang.Object> unwrapped = new HashMap();
        for (Map.Entry<String, java.lang.Object> entry : map.entrySet()) {
            java.lang.Object item = entry.getValue();
            String key = entry.getKey();
            if (item instanceof Map) {
                item = unwrapMap((Map) item);
            } else if (item instanceof List) {
                item = unwrapList((java.util.List<java.lang.Object>) item);
            } else if (item instanceof ResultInfo) {
                item = ((ResultInfo) item).toMap();
            }
            unwrapped.put(key, item);
        }
        return unwrapped;
    }

    /**
     * Keys are kept and only values are decoded, all with the single name at types[typesOffset],
     * reading deeper entries for nested lists or maps.
     */
    public static Map<String, java.lang.Object> decodeMap(Map<String, java.lang.Object> map,
                                                          String[] types, int typesOffset) {
        Map<String, java.lang.Object> decoded = new HashMap();
        for (Map.Entry<String, java.lang.Object> entry : map.entrySet()
        ) {
            java.lang.Object item = entry.getValue();
            String key = entry.getKey();
            String type = types[typesOffset];
            if (type == "List") {
                item = decodeList((List) item, types, 1 + typesOffset);
            } else if (type == "Map") {
                item = decodeMap((Map) item, types, 1 + typesOffset);
            } else if (type == "PassportResult") {
                item = ResultInfo.fromMap((Map) item);

            }
            decoded.put(key, item);
        }
        return decoded;
    }

    /**
     * The reply arrives later through deliverPassportResult, not before this method returns; the
     * empty map means the Dart handler gets no arguments.
     */
    public void onLoginIntercept(Result<ResultInfo> result) {

        final BasicMessageChannel<java.lang.Object> __channel__ = new BasicMessageChannel<Object>(
                messenger,
                "com.didi.flutter.uni_api.PassportServicePlugin.onLoginIntercept",
                new StandardMessageCodec());
        __channel__.send(new HashMap<java.lang.Object, java.lang.Object>(),
                __message__ -> deliverPassportResult(result, __message__));
    }

    /**
     * Stores messenger first, so the instance already holds it when ServiceRegistry gets it.
     */
    public void attach(BinaryMessenger messenger) {
        this.messenger = messenger;
        ServiceRegistry.register(this);
    }

    /**
     * Single-method callback, so onLoginIntercept callers can pass a lambda.
     */
    public interface Result<T> {
        void result(T result);
    }
}
