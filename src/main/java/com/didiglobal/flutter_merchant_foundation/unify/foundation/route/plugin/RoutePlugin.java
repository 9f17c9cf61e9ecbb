/*
 * Calls into Flutter to try opening a route by path, and delivers the Boolean answer to a Java
 * callback. attachMessenger must run first, because tryOpenRoute builds its channel from the
 * stored messenger.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.route.plugin;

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
public class RoutePlugin {
    
    public interface Result<T> {

        void result(T result);
    }

    /**
     * Stays null until attachMessenger is called; every channel created by tryOpenRoute uses it.
     */
    public BinaryMessenger messenger;

    public void attachMessenger(BinaryMessenger binaryMessenger) {
        this.messenger = binaryMessenger;
        ServiceRegistry.register(this);
    }

    /**
     * Sends {"path": path} on a new channel for each call. The Dart reply arrives later and is
     * handed to handleResult.
     */
    public void tryOpenRoute(@NonNull String path, final Result<Boolean> callback) {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.RoutePlugin.tryOpenRoute", new StandardMessageCodec());
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("path", path);
        channel.send(resultMap, new BasicMessageChannel.Reply<Object>() {
            public void reply(Object data) {
                handleResult(callback, data);
            }
        });
    }
    /**
     * A null callback drops the reply. A null reply is passed on as null. A reply that is not a
     * Boolean makes the cast throw inside the reply handler.
     */
    public static void handleResult(Result<Boolean> callback, Object reply) {
        if (callback != null) {
            callback.result((Boolean)reply);
        }
    }
}
