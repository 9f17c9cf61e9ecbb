/*
 * Routes Flutter calls to add, remove and notify named callbacks into a TestCallback
 * implementation, over three BasicMessageChannels installed by registerChannels. Each handler
 * reads its argument from the incoming map, calls the api, and always replies once with {"result":
 * null} or {"error": {...}}. Adding also creates an OnAddCallback bound to the messenger and
 * registers it in CallbackRegistry under its name, so later events can flow back to Flutter. The
 * unwrap and rebuild helpers convert TestCallbackModel values to and from plain maps inside nested
 * lists and maps.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.test.test_callback;

import androidx.annotation.NonNull;

import dravitro.CallbackRegistry;
import omega.bridge.ServiceRegistry;
import model.TestCallbackModel;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCallbackChannels {
    /**
     * Same error shape as the permission bridge: "message" from toString(), "code" from the simple
     * class name, and "details" null.
     */
    public static Map<String, Object> errorToMap(@NonNull Throwable error) {
        final Map<String, Object> map = new HashMap<>();
        map.put("message", error.toString());
        map.put("code", error.getClass().getSimpleName());
        map.put("details", null);
        return map;
    }
    /**
     * Builds a new list and leaves the input unchanged. Nested maps and lists are converted
     * recursively, and each TestCallbackModel becomes its toMap() form at any depth. For example,
     * [m, {"a": [m]}] becomes [m.toMap(), {"a": [m.toMap()]}]. Null and other values are copied as
     * they are.
     */
    public static List<Object> unwrapList(List list) {
        List<Object> unwrappedList = new ArrayList<>();
        for (Object o: list) {
            if(o instanceof Map) {
                unwrappedList.add(unwrapMap((Map<String, Object>) o));
            } else if(o instanceof List){
                unwrappedList.add(unwrapList((List)o));
            } else if(o instanceof TestCallbackModel){
                unwrappedList.add(((TestCallbackModel)o).toMap());
            } else {
                unwrappedList.add(o);
            }
        }
        return unwrappedList;
    }
    /**
     * Map counterpart of unwrapList: it copies every entry into a new HashMap, converting values
     * by the same rules. Keys are assumed to be strings.
     */
    public static Map<String, Object> unwrapMap(Map<String, Object> map) {
        Map<String, Object> unwrappedMap = new HashMap<>();
        for (Map.Entry<String, Object> value: map.entrySet()) {
            Object values = value.getValue();
            String key = value.getKey();
            if(values instanceof Map) {
                unwrappedMap.put(key, unwrapMap((Map<String, Object>) values));
            } else if(values instanceof List) {
                unwrappedMap.put(key, unwrapList((List)values));
            } else if(values instanceof TestCallbackModel){
                unwrappedMap.put(key, ((TestCallbackModel)values).toMap());
            } else {
                unwrappedMap.put(key, values);
            }
        }
        return unwrappedMap;
    }
    /**
     * Reverses unwrapping with one type code per nesting level, and index selects the level for
     * this map's values. Every value in the map is treated by the same code. For example, with
     * codes {"List", "TestCallbackModel"} and index 0, {"k": [m1, m2]} becomes {"k": [fromMap(m1),
     * fromMap(m2)]}. wrapperCode must have an entry at index whenever the map is non-empty.
     */
    public static Map<String, Object> rebuildMap(Map<String, Object> map, String[] wrapperCode, int index) {
        Map<String, Object> unwrappedMap = new HashMap<>();
        for (Map.Entry<String, Object> value: map.entrySet()) {
            Object values = value.getValue();
            String key = value.getKey();
            if(wrapperCode[index] == "List") {
                unwrappedMap.put(key, rebuildList((List)values, wrapperCode, index + 1));
            } else if(wrapperCode[index] == "Map"){
                unwrappedMap.put(key, rebuildMap((Map<String, Object>)values, wrapperCode, index + 1));
            } else if(wrapperCode[index] == "TestCallbackModel"){
                unwrappedMap.put(key, TestCallbackModel.fromMap((Map<String, Object>)values));
            } else {
                unwrappedMap.put(key, values);
            }
        }
        return unwrappedMap;
    }
    /**
     * List counterpart of rebuildMap: each element is converted by the code at index, and nested
     * containers advance to index + 1. An empty list never reads wrapperCode.
     */
    public static List rebuildList(List list, String[] wrapperCode, int index) {
        List unwrappedList = new ArrayList();
        for (Object value: list) {
            Object values = value;
            if(wrapperCode[index] == "List") {
                unwrappedList.add((rebuildList((List)values, wrapperCode, index + 1)));
            } else if(wrapperCode[index] == "Map"){
                unwrappedList.add(rebuildMap((Map<String, Object>)values, wrapperCode, index + 1));
            } else if(wrapperCode[index] == "TestCallbackModel"){
                unwrappedList.add(TestCallbackModel.fromMap((Map<String, Object>)values));
            } else {
                unwrappedList.add(value);
            }
        }
        return unwrappedList;
    }
    /**
     * The messenger is passed in so that the new OnAddCallback can send events later. The name is
     * read from "callback", unlike remove and notify, which read "callbackName". A missing key
     * gives a null name.
     */
    public static void handleAdd(BinaryMessenger messenger, TestCallback api, Object message, @NonNull BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            final Map<String, Object> args = (Map<String, Object>)message;
            final String callbackNameArg = (String)args.get("callback");
            TestCallback.OnAddCallback callback = new TestCallback.OnAddCallback(messenger, callbackNameArg, api);
            
            // The callback is placed in CallbackRegistry under its name before the api receives
            // it.
            CallbackRegistry.register(callbackNameArg, callback);
            
            api.addCallback(callback);
            {
                wrapped.put("result", null);
            }
        }
        catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            // Sending from finally guarantees exactly one reply, whether the call succeeded or a
            // runtime exception was caught.
            reply.reply(wrapped);
        }
    }
    public static void handleRemove(TestCallback api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            final Map<String, Object> args = (Map<String, Object>)message;
            // A missing "callbackName" key is passed on as the empty string.
            final String callbackNameArg = args.containsKey("callbackName") ? (String)args.get("callbackName") : "";
            api.remove(callbackNameArg);
            {
                wrapped.put("result", null);
            }
        }
        catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }
    /**
     * Same flow as handleRemove, but delegates to notifyCallback. Events reach Flutter through the
     * callback's own channel, not through this reply.
     */
    public static void handleNotify(TestCallback api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<>();
        try {
            @SuppressWarnings("ConstantConditions")
            final Map<String, Object> args = (Map<String, Object>)message;
            final String callbackNameArg = args.containsKey("callbackName") ? (String)args.get("callbackName") : "";
            api.notifyCallback(callbackNameArg);
            {
                wrapped.put("result", null);
            }
        }
        catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }
    
    /**
     * @param binaryMessenger exists messenger
     * @param api implements of TestCallback
     */
    public static void registerChannels(BinaryMessenger binaryMessenger, TestCallback api) {
        // ServiceRegistry is initialised with the messenger before any channel is set up.
        ServiceRegistry.initChannels(binaryMessenger);
        {
            BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "com.didi.flutter.uni_api.TestCallback.add", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                    (message, reply) -> {
                        // binaryMessenger is captured here, so every callback added through this
                        // channel sends its events on that same messenger.
                        handleAdd(binaryMessenger, api, message, reply);
                    });
            } else {
                channel.setMessageHandler(
                    (message, reply) -> {
                        handleAddUnavailable(message, reply);
                    });
            }
        }
        {
            BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "com.didi.flutter.uni_api.TestCallback.remove", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                    (message, reply) -> {
                        handleRemove(api, message, reply);
                    });
            } else {
                channel.setMessageHandler(
                    (message, reply) -> {
                        handleRemoveUnavailable(message, reply);
                    });
            }
        }
        {
            BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "com.didi.flutter.uni_api.TestCallback.notify", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                    (message, reply) -> {
                        handleNotify(api, message, reply);
                    });
            } else {
                channel.setMessageHandler(
                    (message, reply) -> {
                        handleNotifyUnavailable(message, reply);
                    });
            }
        }
    }
    /**
     * With no api, the add, remove and notify handlers all reply null instead of a wrapped map.
     */
    public static void handleAddUnavailable(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }
    public static void handleRemoveUnavailable(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }
    public static void handleNotifyUnavailable(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }
}
