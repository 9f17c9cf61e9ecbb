/*
 * Sends key-value storage operations from Android to Flutter, each over its own named
 * BasicMessageChannel with StandardMessageCodec. Every message is a map that carries the scope
 * under "type" and, where relevant, "key" and "value". Setters, removals and cache clears send
 * without expecting a reply. Each getter passes the Dart reply to a static handle*Result
 * converter, which casts or widens it and calls the Java callback. attachMessenger must be called
 * before any other method, since every call builds its channel from the stored messenger.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.storage.service.plugin;

import androidx.annotation.NonNull;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * Android -> Flutter
 **/
public class StoragePlugin {
    
    public interface Result<T> {

        void result(T result);
    }

    /**
     * Shared by every method; null until attachMessenger sets it.
     */
    public BinaryMessenger messenger;

    /**
     * Fire-and-forget: send(resultMap) registers no reply handler, so the caller cannot tell
     * whether the write happened. The scope travels under the key "type", not "scope".
     */
    public void setString(long scope, @NonNull String key, @NonNull String value) {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.StoragePlugin.setString", new StandardMessageCodec());
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("type", scope);
        resultMap.put("key", key);
        resultMap.put("value", value);
        channel.send(resultMap);
    }
    /**
     * The value is a Java long and is boxed to Long before encoding.
     */
    public void setInt(long scope, @NonNull String key, long value) {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.StoragePlugin.setInt", new StandardMessageCodec());
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("type", scope);
        resultMap.put("key", key);
        resultMap.put("value", value);
        channel.send(resultMap);
    }
    public void setBool(long scope, @NonNull String key, boolean value) {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.StoragePlugin.setBool", new StandardMessageCodec());
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("type", scope);
        resultMap.put("key", key);
        resultMap.put("value", value);
        channel.send(resultMap);
    }
    public void setDouble(long scope, @NonNull String key, double value) {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.StoragePlugin.setDouble", new StandardMessageCodec());
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("type", scope);
        resultMap.put("key", key);
        resultMap.put("value", value);
        channel.send(resultMap);
    }
    /**
     * The getter returns immediately. The stored string reaches the callback only when Flutter
     * replies, and it may be null.
     */
    public void getString(long scope, @NonNull String key, final Result<String> callback) {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.StoragePlugin.getString", new StandardMessageCodec());
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("type", scope);
        resultMap.put("key", key);
        channel.send(resultMap, new BasicMessageChannel.Reply<Object>() {
            public void reply(Object data) {
                handleStringResult(callback, data);
            }
        });
    }
    /**
     * Replies are widened to Long by handleLongResult, because the codec may decode small integers
     * as Integer.
     */
    public void getInt(long scope, @NonNull String key, final Result<Long> callback) {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.StoragePlugin.getInt", new StandardMessageCodec());
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("type", scope);
        resultMap.put("key", key);
        channel.send(resultMap, new BasicMessageChannel.Reply<Object>() {
            public void reply(Object data) {
                handleLongResult(callback, data);
            }
        });
    }
    public void getBool(long scope, @NonNull String key, final Result<Boolean> callback) {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.StoragePlugin.getBool", new StandardMessageCodec());
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("type", scope);
        resultMap.put("key", key);
        channel.send(resultMap, new BasicMessageChannel.Reply<Object>() {
            public void reply(Object data) {
                handleBoolResult(callback, data);
            }
        });
    }
    /**
     * The reply is cast directly to Double; Dart doubles decode as Double under
     * StandardMessageCodec.
     */
    public void getDouble(long scope, @NonNull String key, final Result<Double> callback) {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.StoragePlugin.getDouble", new StandardMessageCodec());
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("type", scope);
        resultMap.put("key", key);
        channel.send(resultMap, new BasicMessageChannel.Reply<Object>() {
            public void reply(Object data) {
                handleDoubleResult(callback, data);
            }
        });
    }
    /**
     * Carries only the scope, so the Dart side clears everything cached for that "type".
     */
    public void clearMemCacheByType(long scope) {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.StoragePlugin.clearMemCacheByType", new StandardMessageCodec());
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("type", scope);
        channel.send(resultMap);
    }
    public void clearAllMemCache() {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.StoragePlugin.clearAllMemCache", new StandardMessageCodec());
        Map<String, Object> resultMap = new HashMap<>();
        // An empty map is sent rather than null, so the message still has map shape.
        channel.send(resultMap);
    }
    /**
     * The channel suffix is "remove", not "removeValue". The Dart side must listen under that
     * name.
     */
    public void removeValue(long scope, @NonNull String key) {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.StoragePlugin.remove", new StandardMessageCodec());
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("type", scope);
        resultMap.put("key", key);
        channel.send(resultMap);
    }
    /**
     * Carries only the scope under "type", with no key.
     */
    public void removeByType(long scope) {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.StoragePlugin.removeByType", new StandardMessageCodec());
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("type", scope);
        channel.send(resultMap);
    }
    /**
     * Stores the messenger before registering this instance, so the registered plugin is ready to
     * send as soon as it is looked up.
     */
    public void attachMessenger(BinaryMessenger binaryMessenger) {
        this.messenger = binaryMessenger;
        ServiceRegistry.register(this);
    }
    /**
     * A null callback drops the reply. A null reply is passed on as null. A non-String reply makes
     * the cast throw inside the reply handler.
     */
    public static void handleStringResult(Result<String> callback, Object reply) {
        if (callback != null) {
            callback.result((String)reply);
        }
    }
    /**
     * StandardMessageCodec can decode an integer that fits in 32 bits as Integer. The reply is
     * therefore read as Number and widened; for example, an Integer 5 is delivered as 5L. A null
     * reply is passed on as null.
     */
    public static void handleLongResult(Result<Long> callback, Object reply) {
        if (callback != null) {
            callback.result(reply == null ? null : ((Number)reply).longValue());
        }
    }
    /**
     * Same rule as the string handler: null passes through, and anything that is not a Boolean
     * fails the cast.
     */
    public static void handleBoolResult(Result<Boolean> callback, Object reply) {
        if (callback != null) {
            callback.result((Boolean)reply);
        }
    }
    /**
     * Null passes through. The cast needs the reply to have been decoded as a Double.
     */
    public static void handleDoubleResult(Result<Double> callback, Object reply) {
        if (callback != null) {
            callback.result((Double)reply);
        }
    }
}
