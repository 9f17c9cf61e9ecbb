/*
 * Requests time values from the Flutter side. Each public call builds a BasicMessageChannel with
 * StandardMessageCodec on a channel name fixed for that operation and sends a map of arguments.
 * The reply goes to a static handler, which casts it and forwards it to the caller's Result.
 * attach stores the messenger that every request reads, so it must run before any request.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.time;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步时间
 */
public class TimePlugin {
    public BinaryMessenger messenger;

    /**
     * 内部数据结果包装器
     *
     * @param <T> 结果类型
     */
    public interface Result<T> {
        public void result(T result);
    }

    /**
     * Passes the reply through as a String. A null callback drops it, a null reply arrives as
     * null, and a reply of another type throws ClassCastException.
     */
    public static void handleStringReply(Result<String> callback, Object reply) {
        if (callback != null) {
            callback.result((String) reply);
        }
    }

    /**
     * Accepts any Number, so a reply decoded as Integer or as Long becomes a long; for example,
     * Integer 1700000000 becomes 1700000000L. With a non-null callback, a null reply throws
     * NullPointerException.
     */
    public static void handleLongReply(Result<Long> callback, Object reply) {
        if (callback != null) {
            callback.result(((Number) reply).longValue());
        }
    }

    public static void handleFormattedDateReply(
            Result<String> callback, Object reply) {
        if (callback != null) {
            callback.result((String) reply);
        }
    }

    /**
     * Sends the timestamp under the key secondTimestamp and builds a new channel object on every
     * call.
     */
    public void getFullLocalDate(long secondTimestamp, Result<String> callback) {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        messenger, "com.didi.flutter.uni_api.TimePlugin.getFullLocalDate", new StandardMessageCodec());
        Map<String, Object> input = new HashMap<String, Object>();
        input.put("secondTimestamp", secondTimestamp);
        channel.send(
                input, reply -> handleStringReply(callback, reply));
    }

    /**
     * The request carries an empty map, and handleLongReply turns the reply into a long.
     */
    public void getServerTime(Result<Long> callback) {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        messenger, "com.didi.flutter.uni_api.TimePlugin.getServerTime", new StandardMessageCodec());
        Map<String, Object> input = new HashMap<String, Object>();
        channel.send(
                input, reply -> handleLongReply(callback, reply));
    }

    public void getServerTimeFullLocalDate(Result<String> callback) {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        messenger,
                        "com.didi.flutter.uni_api.TimePlugin.getServerTimeFullLocalDate",
                        new StandardMessageCodec());
        Map<String, Object> input = new HashMap<String, Object>();
        channel.send(
                input, reply -> handleFormattedDateReply(callback, reply));
    }

    public void attach(BinaryMessenger binaryMessenger) {
        this.messenger = binaryMessenger;
        ServiceRegistry.register(this);
    }
}
