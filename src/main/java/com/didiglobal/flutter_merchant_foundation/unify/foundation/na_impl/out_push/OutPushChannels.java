/*
 * Exposes push operations to Flutter by binding one BasicMessageChannel per operation to an
 * OutPushService. setUpChannels binds six channels. Each incoming message goes to a handle method,
 * which casts it to an argument map, calls the service and replies with a map that holds either
 * "result" or "error". When the service is null, every channel gets an unbound handler that
 * replies null instead. The unwrap helpers turn nested maps, lists and OutPushParamModel values
 * into plain structures. The decode helpers go the other way, guided by an array of type names.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.out_push;

import dravitro.CallbackRegistry;
import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.OutPushParamModel;

/**
 * 推送能力相关
 */
public class OutPushChannels {
    /**
     * Returns a new map and leaves the input untouched. Nested maps and lists are converted
     * recursively, and OutPushParamModel values become their toMap form; other values are copied
     * as they are. For example, {"a": [model]} becomes {"a": [model.toMap()]}.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> unwrapMap(Map<String, Object> map) {
        Map<String, Object> out = new HashMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof Map) {
                value = unwrapMap((Map) value);
            } else if (value instanceof List) {
                value = unwrapList((List) value);
            } else if (value instanceof OutPushParamModel) {
                value = ((OutPushParamModel) value).toMap();
            }
            out.put(key, value);
        }
        return out;
    }

    /**
     * The types array describes the expected shape level by level. types[index] names what every
     * value at this level is, and nested containers read types[index + 1]. With types {"Map",
     * "OutPushParamModel"} and index 0, each value is treated as a map whose own values are built
     * with OutPushParamModel.fromMap. Any other name leaves values unchanged. An empty map returns
     * empty without reading types. Otherwise index must be inside the array, and a value whose
     * shape differs from the named type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> decodeMap(Map<String, Object> map, String[] types,
            int index) {
        Map<String, Object> out = new HashMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            // The lookup is inside the loop, but the index is the same for every entry, so all
            // values at one level share one type.
            Object next = types[index];
            if (next == "List") {
                value = decodeList((List) value, types, index + 1);
            } else if (next == "Map") {
                value = decodeMap((Map) value, types, index + 1);
            } else if (next == "OutPushParamModel") {
                value = OutPushParamModel.fromMap((Map) value);
            }
            out.put(key, value);
        }
        return out;
    }

    /**
     * 为 OutPushService 的每个接口注册 BasicMessageChannel 处理器
     */
    public static void setUpChannels(BinaryMessenger binaryMessenger,
            final OutPushService service) {

        // This runs before any handler is attached, so it happens before any message these
        // channels can deliver.
        ServiceRegistry.initChannels(binaryMessenger);
        // One variable is reused for all six channels; each handler stays attached to the
        // messenger after the variable is reassigned.
        BasicMessageChannel<Object> channel;

        channel = new BasicMessageChannel<>(binaryMessenger,
                "com.didi.flutter.uni_api.OutPushService.init",
                new StandardMessageCodec());
        // For a non-null service, register is called once per bound channel, six times in all.
        if (service != null) {
            ServiceRegistry.register(service);
            channel.setMessageHandler((message, reply) -> handleInit(service, message, reply));
        } else {
            // With no service, Flutter callers get a null reply rather than a result or error map.
            channel.setMessageHandler((message, reply) -> handleInitUnbound(message, reply));
        }
        channel = new BasicMessageChannel<>(binaryMessenger,
                "com.didi.flutter.uni_api.OutPushService.uploadPushParam",
                new StandardMessageCodec());
        if (service != null) {
            ServiceRegistry.register(service);
            channel.setMessageHandler((message, reply) -> handleUploadPushParam(service, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> handleUploadPushParamUnbound(message, reply));
        }
        channel = new BasicMessageChannel<>(binaryMessenger,
                "com.didi.flutter.uni_api.OutPushService.registerMessageReceiver",
                new StandardMessageCodec());
        if (service != null) {
            ServiceRegistry.register(service);
            // Only this handler also receives the messenger, because the callback it creates must
            // send push events back to Flutter later.
            channel.setMessageHandler((message, reply) -> handleRegisterMessageReceiver(binaryMessenger, service, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> handleRegisterMessageReceiverUnbound(message, reply));
        }
        channel = new BasicMessageChannel<>(binaryMessenger,
                "com.didi.flutter.uni_api.OutPushService.unRegisterMessageReceiver",
                new StandardMessageCodec());
        if (service != null) {
            ServiceRegistry.register(service);
            channel.setMessageHandler((message, reply) -> handleUnRegisterMessageReceiver(service, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> handleUnRegisterMessageReceiverUnbound(message, reply));
        }
        channel = new BasicMessageChannel<>(binaryMessenger,
                "com.didi.flutter.uni_api.OutPushService.release",
                new StandardMessageCodec());
        if (service != null) {
            ServiceRegistry.register(service);
            channel.setMessageHandler((message, reply) -> handleRelease(service, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> handleReleaseUnbound(message, reply));
        }
        channel = new BasicMessageChannel<>(binaryMessenger,
                "com.didi.flutter.uni_api.OutPushService.getPushType",
                new StandardMessageCodec());
        if (service != null) {
            ServiceRegistry.register(service);
            channel.setMessageHandler((message, reply) -> handleGetPushType(service, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> handleGetPushTypeUnbound(message, reply));
        }
    }

    /**
     * Builds the error payload: "message" is the throwable's toString, "code" is its simple class
     * name and "details" is always null. For example, new IllegalStateException("x") gives message
     * "java.lang.IllegalStateException: x" and code "IllegalStateException".
     */
    public static Map<String, Object> errorToMap(Throwable e) {
        Map<String, Object> error = new HashMap();
        error.put("message", e.toString());
        error.put("code", e.getClass().getSimpleName());
        error.put("details", null);
        return error;
    }

    /**
     * The message must be a map. When the "param" key is missing, null is passed to service.init;
     * otherwise the parameter is built with OutPushParamModel.fromMap. A wrongly shaped message
     * throws ClassCastException, which is a RuntimeException, so it is caught and reported in the
     * error map.
     */
    public static void handleInit(OutPushService service, Object message,
            BasicMessageChannel.Reply reply) {
        Map<String, Object> output = new HashMap();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            OutPushParamModel input = args.containsKey("param") ? OutPushParamModel.fromMap((Map<String, Object>) args.get("param")) : null;
            service.init(input);
            // A "result" key holding null still marks success and tells the Flutter side that no
            // "error" key is present.
            output.put("result", null);
        } catch (Error | RuntimeException e) {
            output.put("error", errorToMap(e));
            StringBuilder sb = new StringBuilder();
            sb.append("error: ").append(e);
        } finally {
            // Replying in finally sends the map on both the success path and the caught-failure
            // path, so the caller gets one answer per message.
            reply.reply(output);
        }
    }

    public static void handleInitUnbound(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    public static void handleGetPushType(OutPushService service, Object message,
            BasicMessageChannel.Reply reply) {
        Map<String, Object> output = new HashMap();
        try {
            // The cast still runs, so a message that is not a map yields an error reply even
            // though no argument is read.
            Map<String, Object> args = (Map<String, Object>) message;
            // The long returned by the service is boxed into a Long and sent as an integer by the
            // standard codec.
            Long result = service.getPushType();
            output.put("result", result);
        } catch (Error | RuntimeException e) {
            output.put("error", errorToMap(e));
            StringBuilder sb = new StringBuilder();
            sb.append("error: ").append(e);
        } finally {
            reply.reply(output);
        }
    }

    public static void handleGetPushTypeUnbound(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    public static void handleUploadPushParam(OutPushService service, Object message,
            BasicMessageChannel.Reply reply) {
        Map<String, Object> output = new HashMap();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            // Same argument handling as handleInit: a missing "param" gives null, and a present
            // one is decoded with OutPushParamModel.fromMap.
            OutPushParamModel input = args.containsKey("param") ? OutPushParamModel.fromMap((Map<String, Object>) args.get("param")) : null;
            service.uploadPushParam(input);
            output.put("result", null);
        } catch (Error | RuntimeException e) {
            output.put("error", errorToMap(e));
            StringBuilder sb = new StringBuilder();
            sb.append("error: ").append(e);
        } finally {
            reply.reply(output);
        }
    }

    public static void handleUploadPushParamUnbound(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    public static void handleRegisterMessageReceiver(BinaryMessenger binaryMessenger,
            OutPushService service, Object message, BasicMessageChannel.Reply reply) {
        Map<String, Object> output = new HashMap();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            // The name is read without a containsKey check, unlike the other handlers, so an
            // absent key gives a null name.
            String callbackName = (String) args.get("callback");
            OutPushService.OnRegisterMessageReceiverCallback input = new OutPushService.OnRegisterMessageReceiverCallback(
                    binaryMessenger, (String) callbackName, service);
            // The callback is added to CallbackRegistry before the service receives it. If
            // registering throws, the service is never called and an error reply is sent.
            CallbackRegistry.register(callbackName, input);
            service.registerMessageReceiver(input);
            output.put("result", null);
        } catch (Error | RuntimeException e) {
            output.put("error", errorToMap(e));
            StringBuilder sb = new StringBuilder();
            sb.append("error: ").append(e);
        } finally {
            reply.reply(output);
        }
    }

    public static void handleRegisterMessageReceiverUnbound(Object message,
            BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    public static void handleUnRegisterMessageReceiver(OutPushService service, Object message,
            BasicMessageChannel.Reply reply) {
        Map<String, Object> output = new HashMap();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            // A missing key falls back to an empty string, not null. A present value that is not a
            // String throws ClassCastException and is reported as an error.
            String input = args.containsKey("callbackName") ? (String) args.get("callbackName") : "";
            service.unRegisterMessageReceiver((String) input);
            output.put("result", null);
        } catch (Error | RuntimeException e) {
            output.put("error", errorToMap(e));
            StringBuilder sb = new StringBuilder();
            sb.append("error: ").append(e);
        } finally {
            reply.reply(output);
        }
    }

    public static void handleUnRegisterMessageReceiverUnbound(Object message,
            BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    public static void handleRelease(OutPushService service, Object message,
            BasicMessageChannel.Reply reply) {
        Map<String, Object> output = new HashMap();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            // release takes no arguments; the message is only cast.
            service.release();
            output.put("result", null);
        } catch (Error | RuntimeException e) {
            output.put("error", errorToMap(e));
            StringBuilder sb = new StringBuilder();
            sb.append("error: ").append(e);
        } finally {
            reply.reply(output);
        }
    }

    public static void handleReleaseUnbound(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    /**
     * Works like unwrapMap for lists: it keeps element order, converts nested values recursively
     * and returns a new list.
     */
    @SuppressWarnings("unchecked")
    public static List<Object> unwrapList(List list) {
        List<Object> out = new ArrayList();
        for (Object value : list) {
            if (value instanceof Map) {
                value = unwrapMap((Map) value);
            } else if (value instanceof List) {
                value = unwrapList((List) value);
            } else if (value instanceof OutPushParamModel) {
                value = ((OutPushParamModel) value).toMap();
            }
            out.add(value);
        }
        return out;
    }

    /**
     * Uses the same scheme as decodeMap: types[index] applies to every element, and nested
     * containers read the next index. An empty list returns without reading types.
     */
    @SuppressWarnings("unchecked")
    public static List decodeList(List list, String[] types, int index) {
        List out = new ArrayList();
        for (Object value : list) {
            Object next = types[index];
            if (next == "List") {
                value = decodeList((List) value, types, index + 1);
            } else if (next == "Map") {
                value = decodeMap((Map) value, types, index + 1);
            } else if (next == "OutPushParamModel") {
                value = OutPushParamModel.fromMap((Map) value);
            }
            out.add(value);
        }
        return out;
    }
}
