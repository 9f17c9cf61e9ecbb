/*
 * Sends cache requests and cache updates over Flutter basic message channels using the standard
 * codec. attach must run first to set the messenger and register the instance. requestCache then
 * hands the reply map to its callback through deliverCache, while pushCache sends without awaiting
 * a reply.
 */
package com.didi.flutter_merchant_order.merchant_uni_api.storefront_cache.plugin;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import flutter.callback.PluginRegistry;

public class StorefrontCachePlugin {

    public BinaryMessenger messenger;

    public interface Result<T> {
        void result(T result);
    }

    public static void deliverCache(Result result, Object message) {
        if (result != null) {
            // The reply is cast to Map unchecked, so a non-map reply throws ClassCastException; a
            // null callback skips delivery.
            Map map = (Map) message;
            result.result(map);
        }
    }

    /**
     * 请求缓存
     */
    public void requestCache(Result<Map<String, String>> result) {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.StorefrontCachePlugin.getCache", new StandardMessageCodec());

        Map<String, Object> requestParams = new HashMap<>();

        channel.send(requestParams, message -> deliverCache(result, message));
    }



    //region attach
    public void attach(BinaryMessenger messenger) {
        this.messenger = messenger;
        PluginRegistry.registerInstance(this);
    }
    //endregion

    /**
     * 更新缓存
     */
    public void pushCache(Map<String, String> result) {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.StorefrontCachePlugin.updateCache", new StandardMessageCodec());

        Map<String, Object> requestParams = new HashMap<>();
        // The map travels under the key "cache", and no reply handler is attached.
        requestParams.put("cache", result);

        channel.send(requestParams);
    }

}
