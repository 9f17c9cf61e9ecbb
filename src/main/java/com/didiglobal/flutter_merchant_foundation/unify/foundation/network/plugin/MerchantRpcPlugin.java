/*
 * Lets native code call into Flutter for network work: fetching common request parameters and
 * sending POST requests, with answers delivered asynchronously through Result callbacks. Each call
 * builds a channel on the messenger stored by attachMessenger and sends an argument map. The reply
 * is routed through deliverMap or deliverResultModel. The unwrap and decode helpers convert
 * between ApiResponse objects and plain maps and lists, and decoding is guided by an array of type
 * names.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.network.plugin;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import omega.bridge.ServiceRegistry;
import foundationmodel.ApiResponse;

/**
 * 网络请求相关能力
 */

public class MerchantRpcPlugin {

    /**
     * Set by attachMessenger; getCommonParams and post build their channels on it as it is.
     */
    public BinaryMessenger messenger;

    /**
     * A null callback drops the reply. The cast to a map is unchecked, so entry types are not
     * verified, and a reply that is not a map throws ClassCastException inside the reply handler.
     */
    public static void deliverMap(Result callback, Object ret) {
        if (callback != null) {
            callback.result((Map<String, Object>)ret);
        }
    }

    /**
     * The reply map is converted with ApiResponse.fromMap before delivery; a null callback skips
     * the conversion entirely.
     */
    public static void deliverResultModel(Result callback, Object ret) {
        if (callback != null) {
            callback.result(ApiResponse.fromMap((Map<String, Object>)ret));
        }
    }


    /**
     * Works like the push-side unwrapMap but converts ApiResponse values through toMap. It returns
     * a new map and recurses into nested maps and lists.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> unwrapMap(Map<String, Object> map) {
        Map<String, Object> out = new HashMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof Map) {
                value = unwrapMap((Map<String, Object>)value);
            } else if (value instanceof List) {
                value = unwrapList((List)value);
            } else if (value instanceof ApiResponse) {
                value = ((ApiResponse) value).toMap();
            }
            out.put(key, value);
        }
        return out;
    }

    /**
     * The type name that selects ApiResponse.fromMap is "MerchantFoundationCommonResultModel", not
     * the class name. For example, with types {"List", "MerchantFoundationCommonResultModel"} and
     * index 0, each value is read as a list whose maps become ApiResponse objects.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> decodeMap(Map<String, Object> map, String[] types, int index) {
        Map<String, Object> out = new HashMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            Object next = types[index];
            if (next == "List") {
                value = decodeList((List)value, types, index + 1);
            } else if (next == "Map") {
                value = decodeMap((Map<String, Object>)value, types, index + 1);
            } else if (next == "MerchantFoundationCommonResultModel") {
                value = ApiResponse.fromMap((Map<String, Object>)value);
            }
            out.put(key, value);
        }
        return out;
    }

    public interface Result<T> {
        void result(T result);
    }

    /**
     * Converts each element the same way as unwrapMap and keeps order in a new list.
     */
    @SuppressWarnings("unchecked")
    public static List<Object> unwrapList(List list) {
        List<Object> out = new ArrayList();
        for (Object value : list) {
            if (value instanceof Map) {
                value = unwrapMap((Map<String, Object>)value);
            } else if (value instanceof List) {
                value = unwrapList((List)value);
            } else if (value instanceof ApiResponse) {
                value = ((ApiResponse) value).toMap();
            }
            out.add(value);
        }
        return out;
    }

    /**
     * types[index] applies to every element, and nested containers read the next index; an empty
     * list returns without reading types.
     */
    @SuppressWarnings("unchecked")
    public static List decodeList(List list, String[] types, int index) {
        List out = new ArrayList();
        for (Object value : list) {
            Object next = types[index];
            if (next == "List") {
                value = decodeList((List)value, types, index + 1);
            } else if (next == "Map") {
                value = decodeMap((Map<String, Object>)value, types, index + 1);
            } else if (next == "MerchantFoundationCommonResultModel") {
                value = ApiResponse.fromMap((Map<String, Object>)value);
            }
            out.add(value);
        }
        return out;
    }
    /**
     * 获取请求公参
     */
    public void getCommonParams(Result<Map<String, Object>> callback) {

        final BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                messenger,
                "com.didi.flutter.uni_api.MerchantRpcPlugin.getCommonParams",
                new StandardMessageCodec());
        // Flutter receives an empty argument map rather than null.
        Map<String, Object> args = new HashMap();

        // The handler runs when Flutter replies, and the raw map is handed on to the callback.
        channel.send(args, ret -> deliverMap(callback, ret));
    }

    /**
     * 发送Post请求
     */
    public void post(String url,
            Map<String, String> param,
            Map<String, String> header,
            Result<ApiResponse> callback) {

        final BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                messenger,
                "com.didi.flutter.uni_api.MerchantRpcPlugin.post",
                new StandardMessageCodec());
        Map<String, Object> args = new HashMap();
        args.put("url", url);
        // param and header are sent as nested string maps, and a null map is sent as null.
        args.put("param", param);
        args.put("header", header);

        // The reply is turned into an ApiResponse before the callback sees it.
        channel.send(args, ret -> deliverResultModel(callback, ret));
    }

    /**
     * 初始化
     */
    public void attachMessenger(BinaryMessenger binaryMessenger) {
        // Must run before getCommonParams or post, since both build channels on this messenger.
        this.messenger = binaryMessenger;
        ServiceRegistry.register(this);
    }


}
