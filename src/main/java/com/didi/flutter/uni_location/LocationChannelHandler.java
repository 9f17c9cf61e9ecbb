/*
 * Connects the location service to Dart over basic message channels that use the standard codec.
 * registerChannels binds one handler per service method. Each service handler casts the incoming
 * message, calls the service and replies with a map holding either result or error. The plain and
 * decode helpers convert between location models and nested maps and lists in both directions. The
 * channel names, reply keys and generic tags here form the contract with the Dart side.
 */
package com.didi.flutter.uni_location;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationChannelHandler {
    /**
     * Builds a new list, recursing into nested maps and lists and replacing each location model
     * with its map; other items, including null, are copied as they are.
     */
    public static List<Object> toPlainList(List list) {
        List<Object> result = new ArrayList<>();
        for (Object item : list) {
            if(item instanceof Map) {
                item = toPlainMap((Map<String, Object>) item);
            } else if(item instanceof List) {
                item = toPlainList((List) item);
            } else if(item instanceof LocationModel) {
                item = ((LocationModel) item).toMap();
            } else if(item instanceof LocationIntervalModel) {
                item = ((LocationIntervalModel) item).toMap();
            }
            result.add(item);
        }
        return result;
    }

    /**
     * generics holds one type tag per nesting level, and depth picks the tag for this level; every
     * element at a level is decoded with the same tag. For example, with {"List",
     * "UniLocationModel"} at depth 0, each element is a list whose own elements become
     * LocationModel objects at depth 1. An empty list returns at once without reading generics,
     * and an unknown tag keeps elements unchanged.
     */
    public static List decodeList(List list, String[] generics, int depth) {
        List ret = new ArrayList();

        for (Object item : list) {
            // The tags are compared with ==, so they must be compile-time string constants, which
            // the JVM interns; a string with the same text built at run time would match no
            // branch.
            if(generics[depth] == "List") {
                item = decodeList((List) item, generics, depth + 1);
            } else if(generics[depth] == "Map") {
                item = decodeMap((Map<String, Object>) item, generics, depth + 1);
            } else if(generics[depth] == "UniLocationModel") {
                item = LocationModel.fromMap((Map<String,Object>) item);
            } else if(generics[depth] == "UniLocationUpdateOptionModel") {
                item = LocationIntervalModel.fromMap((Map<String,Object>) item);
            }
            ret.add(item);
        }

        return ret;
    }

    /**
     * Keys are kept, and values are converted the way toPlainList converts elements, into a new
     * HashMap.
     */
    public static Map<String, Object> toPlainMap(Map<String, Object> map) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if(value instanceof Map) {
                value = toPlainMap((Map<String, Object>) value);
            } else if(value instanceof List) {
                value = toPlainList((List) value);
            } else if(value instanceof LocationModel) {
                value = ((LocationModel) value).toMap();
            } else if(value instanceof LocationIntervalModel) {
                value = ((LocationIntervalModel) value).toMap();
            }
            result.put(key, value);
        }
        return result;
    }

    /**
     * Uses the same tag scheme as decodeList, applied to every value while keys stay as they are;
     * generics must have an entry for each depth reached by a non-empty map.
     */
    public static Map<String, Object> decodeMap(Map<String, Object> map, String[] generics, int depth) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if(generics[depth] == "List") {
                value = decodeList((List) value, generics, depth + 1);
            } else if(generics[depth] == "Map") {
                value = decodeMap((Map<String, Object>) value, generics, depth+1);
            } else if(generics[depth] == "UniLocationModel") {
                value = LocationModel.fromMap((Map<String, Object>) value);
            } else if(generics[depth] == "UniLocationUpdateOptionModel") {
                value = LocationIntervalModel.fromMap((Map<String,Object>) value);
            }
            result.put(key, value);
        }
        return result;
    }


    /**
     * message is the error's toString, which includes its class name, and code is the simple class
     * name; details is present with a null value. For an IllegalStateException with text x, code
     * is IllegalStateException and message is java.lang.IllegalStateException: x.
     */
    public static Map<String, Object> errorToMap(Throwable error) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", error.toString());
        errorMap.put("code", error.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }

    /**
     * Completes an asynchronous request by writing into the reply map created by the handler. A
     * null model makes toMap throw NullPointerException, which the catch turns into an error
     * entry, so the reply then carries code NullPointerException.
     */
    public static void replyLocation(Map<String, Object> reply, BasicMessageChannel.Reply<Object> callback, LocationModel model) {
        try{
            reply.put("result", model.toMap());
            callback.reply(reply);
        } catch (Error | RuntimeException error) {
            reply.put("error", errorToMap(error));
            callback.reply(reply);
            StringBuilder stringBuilder = new StringBuilder().append("error: ").append(error);
        }
    }

    /**
     * The reply is sent later, from the Result callback passed to the service, not when this
     * method returns; only a synchronous failure, such as a non-map message failing the cast,
     * replies here with an error entry.
     */
    public static void handleRequestLocation(UniLocationService service, Object message, BasicMessageChannel.Reply<Object> callback) {
        final Map<String, Object> reply = new HashMap<>();
        try{
            final Map<String,Object> _fromMap = (Map<String,Object>)message;
            service.requestLocation(model -> {
                LocationChannelHandler.replyLocation(reply, callback, model);
            });
        } catch (Error | RuntimeException error) {
            reply.put("error", errorToMap(error));
            callback.reply(reply);
            StringBuilder stringBuilder = new StringBuilder().append("error: ").append(error);
        }
    }

    /**
     * Installed when no service is given. Like the other ignore handlers, it replies null.
     */
    public static void ignoreRequestLocation(Object message, BasicMessageChannel.Reply<Object> callback) {
        callback.reply(null);
    }


    /**
     * The finally block sends exactly one reply whether the service call succeeds or throws;
     * result is null when the service returns no model.
     */
    public static void handleReceiveLastKnownLocation(UniLocationService service, Object message, BasicMessageChannel.Reply<Object> callback) {
        final Map<String, Object> reply = new HashMap<>();
        try{
            final Map<String,Object> _fromMap = (Map<String,Object>)message;
            LocationModel model = (LocationModel)service.getLocation();
            reply.put("result", model == null ? null : model.toMap());
        } catch (Error | RuntimeException error) {
            reply.put("error", errorToMap(error));
            StringBuilder stringBuilder = new StringBuilder().append("error: ").append(error);
        } finally {
            callback.reply(reply);
        }
    }

    public static void ignoreReceiveLastKnownLocation(Object message, BasicMessageChannel.Reply<Object> callback) {
        callback.reply(null);
    }


    /**
     * The service returns a primitive double, so result is always a non-null number unless the
     * call throws, in which case only error is set.
     */
    public static void handleAcquireLatitude(UniLocationService service, Object message, BasicMessageChannel.Reply<Object> callback) {
        final Map<String, Object> reply = new HashMap<>();
        try{
            final Map<String,Object> _fromMap = (Map<String,Object>)message;
            Double result = (Double)service.getLatitude();
            reply.put("result", result);
        } catch (Error | RuntimeException error) {
            reply.put("error", errorToMap(error));
            StringBuilder stringBuilder = new StringBuilder().append("error: ").append(error);
        } finally {
            callback.reply(reply);
        }
    }

    public static void ignoreAcquireLatitude(Object message, BasicMessageChannel.Reply<Object> callback) {
        callback.reply(null);
    }


    /**
     * Follows the same single-reply pattern as the latitude handler, for the longitude.
     */
    public static void handleAcquireLongitude(UniLocationService service, Object message, BasicMessageChannel.Reply<Object> callback) {
        final Map<String, Object> reply = new HashMap<>();
        try{
            final Map<String,Object> _fromMap = (Map<String,Object>)message;
            Double result = (Double)service.getLongitude();
            reply.put("result", result);
        } catch (Error | RuntimeException error) {
            reply.put("error", errorToMap(error));
            StringBuilder stringBuilder = new StringBuilder().append("error: ").append(error);
        } finally {
            callback.reply(reply);
        }
    }

    public static void ignoreAcquireLongitude(Object message, BasicMessageChannel.Reply<Object> callback) {
        callback.reply(null);
    }


    /**
     * The messenger is handed to the callback object so it can later push location events to Dart
     * on its own channel.
     */
    public static void handleAddLocationChangeListener(BinaryMessenger messenger, UniLocationService service, Object message, BasicMessageChannel.Reply<Object> callback) {
        final Map<String, Object> reply = new HashMap<>();
        try{
            final Map<String,Object> _fromMap = (Map<String,Object>)message;
            // updateOptionModel is optional; when the key is absent the service receives null.
            LocationIntervalModel model = _fromMap.containsKey("updateOptionModel") ? LocationIntervalModel.fromMap((Map<String,Object>)_fromMap.get("updateOptionModel")) : null;
            String callbackName = (String)_fromMap.get("callback");
            UniLocationService.OnAddLocationChangeListenerCallback cb = new UniLocationService.OnAddLocationChangeListenerCallback(messenger, callbackName, service);
            // The callback is stored under its name for dispose requests before the service sees
            // it, so the entry exists even when the service call below throws.
            DisposeChannelHandler.registerCallback(callbackName, cb);
            service.addLocationChangeListener(model, cb);
            // result is put with a null value, so a successful reply still holds the result key.
            reply.put("result", null);
        } catch (Error | RuntimeException error) {
            reply.put("error", errorToMap(error));
            StringBuilder stringBuilder = new StringBuilder().append("error: ").append(error);
        } finally {
            callback.reply(reply);
        }
    }

    public static void ignoreAddLocationChangeListener(Object message, BasicMessageChannel.Reply<Object> callback) {
        callback.reply(null);
    }


    /**
     * Reads the name under callbackName; when that key is missing an empty string is passed to the
     * service.
     */
    public static void handleRemoveLocationChangeListener(UniLocationService service, Object message, BasicMessageChannel.Reply<Object> callback) {
        final Map<String, Object> reply = new HashMap<>();
        try{
            final Map<String,Object> _fromMap = (Map<String,Object>)message;
            String callbackName = _fromMap.containsKey("callbackName") ? (String)_fromMap.get("callbackName"): "";
            service.removeLocationChangeListener(callbackName);
            reply.put("result", null);
        } catch (Error | RuntimeException error) {
            reply.put("error", errorToMap(error));
            StringBuilder stringBuilder = new StringBuilder().append("error: ").append(error);
        } finally {
            callback.reply(reply);
        }
    }

    public static void ignoreRemoveLocationChangeListener(Object message, BasicMessageChannel.Reply<Object> callback) {
        callback.reply(null);
    }


    /**
     * Binds one channel per service method. The channel names must match the Dart side exactly.
     * With a null service, every channel gets an ignore handler that replies null.
     */
    public static void registerChannels(
            BinaryMessenger messenger, UniLocationService service) {
        BasicMessageChannel<Object> basicMessageChannel;
        // Sets up the dispose channel before the service channels, once, guarded by the registry's
        // static flag.
        ServiceRegistry.initChannels(messenger);

        basicMessageChannel =
                new BasicMessageChannel<>(messenger,
                        "com.didi.flutter.uni_api.UniLocationService.requestOnceLocation",
                        new StandardMessageCodec());

        // Each channel repeats this branch; setting a handler on a channel name replaces any
        // handler set earlier for that name on this messenger.
        if(service != null){
            // Registering again under the same key stores the same object, so the repeats across
            // channels leave one entry.
            ServiceRegistry.register(service);

            basicMessageChannel.setMessageHandler(
                    (message, reply) -> {
                        handleRequestLocation(service, message, reply);
                    }
            );
        }else{
            basicMessageChannel.setMessageHandler(
                    (message, reply) -> {
                        ignoreRequestLocation(message, reply);
                    }
            );
        }


        // receiveLastKnowLocation is spelled this way in the channel name, and the Dart side must
        // use the same spelling.
        basicMessageChannel =
                new BasicMessageChannel<>(messenger,
                        "com.didi.flutter.uni_api.UniLocationService.receiveLastKnowLocation",
                        new StandardMessageCodec());

        if(service != null){
            ServiceRegistry.register(service);

            basicMessageChannel.setMessageHandler(
                    (message, reply) -> {
                        handleReceiveLastKnownLocation(service, message, reply);
                    }
            );
        }else{
            basicMessageChannel.setMessageHandler(
                    (message, reply) -> {
                        ignoreReceiveLastKnownLocation(message, reply);
                    }
            );
        }


        basicMessageChannel =
                new BasicMessageChannel<>(messenger,
                        "com.didi.flutter.uni_api.UniLocationService.acquireLatitude",
                        new StandardMessageCodec());

        if(service != null){
            ServiceRegistry.register(service);

            basicMessageChannel.setMessageHandler(
                    (message, reply) -> {
                        handleAcquireLatitude(service, message, reply);
                    }
            );
        }else{
            basicMessageChannel.setMessageHandler(
                    (message, reply) -> {
                        ignoreAcquireLatitude(message, reply);
                    }
            );
        }


        basicMessageChannel =
                new BasicMessageChannel<>(messenger,
                        "com.didi.flutter.uni_api.UniLocationService.acquireLongitude",
                        new StandardMessageCodec());

        if(service != null){
            ServiceRegistry.register(service);

            basicMessageChannel.setMessageHandler(
                    (message, reply) -> {
                        handleAcquireLongitude(service, message, reply);
                    }
            );
        }else{
            basicMessageChannel.setMessageHandler(
                    (message, reply) -> {
                        ignoreAcquireLongitude(message, reply);
                    }
            );
        }


        // Only this channel's handler takes the messenger, which the listener callback needs to
        // send events.
        basicMessageChannel =
                new BasicMessageChannel<>(messenger,
                        "com.didi.flutter.uni_api.UniLocationService.addLocationChangeListener",
                        new StandardMessageCodec());

        if(service != null){
            ServiceRegistry.register(service);

            basicMessageChannel.setMessageHandler(
                    (message, reply) -> {
                        handleAddLocationChangeListener(messenger,service, message, reply);
                    }
            );
        }else{
            basicMessageChannel.setMessageHandler(
                    (message, reply) -> {
                        ignoreAddLocationChangeListener(message, reply);
                    }
            );
        }


        basicMessageChannel =
                new BasicMessageChannel<>(messenger,
                        "com.didi.flutter.uni_api.UniLocationService.removeLocationChangeListener",
                        new StandardMessageCodec());

        if(service != null){
            ServiceRegistry.register(service);

            basicMessageChannel.setMessageHandler(
                    (message, reply) -> {
                        handleRemoveLocationChangeListener(service, message, reply);
                    }
            );
        }else{
            basicMessageChannel.setMessageHandler(
                    (message, reply) -> {
                        ignoreRemoveLocationChangeListener(message, reply);
                    }
            );
        }


    }
}
