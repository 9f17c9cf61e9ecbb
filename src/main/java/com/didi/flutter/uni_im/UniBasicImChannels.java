/*
 * Connects Flutter BasicMessageChannels to a UniBasicImService on the platform side.
 * registerChannels creates one channel per call name on the given messenger and installs a handle*
 * method when a service is given, or an ignore* method when it is null. Each handle* method casts
 * the incoming message to a String-keyed map, reads its arguments, builds models through their
 * fromMap, calls one service method and replies once with a map holding either "result" or an
 * "error" map from errorToMap. The register handlers also wrap the Dart callback name in a
 * listener object and file it in CallbackManager before giving it to the service. The convert* and
 * decode* helpers walk nested lists and maps to turn model objects into maps and back.
 */
package com.didi.flutter.uni_im;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members and keeps no state of its own; the shared state used by the handlers
 * lives in CallbackManager and ServiceRegistry.
 */
public class UniBasicImChannels {

    /**
     * Handles registerChatMessageListener. A missing "sessionId" key becomes "", but a key that is
     * present with a null value passes null through the cast. "callback" has no default, so when
     * that key is absent, null goes to both the listener constructor and CallbackManager.
     */
    public static void handleRegisterChatMessageListener(@NonNull BinaryMessenger binaryMessenger, @NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            String sessionId = args.containsKey("sessionId") ? (String)args.get("sessionId") : "";
            String callback = (String) args.get("callback");
            // The listener receives the messenger, the callback name and the service together,
            // which is why this handler takes the messenger and the non-register handlers do not.
            UniBasicImService.OnRegisterChatMessageListenerCallback callbackWithListenerId = new UniBasicImService.OnRegisterChatMessageListenerCallback(binaryMessenger, callback, api);
            // The listener is filed under its callback name before the service sees it, so the
            // entry already exists while registerChatMessageListener runs. If the service call
            // then throws, the entry stays filed and the reply carries the error.
            CallbackManager.addCallback(callback, callbackWithListenerId);
            api.registerChatMessageListener(sessionId, callbackWithListenerId);
            // On success the reply is {"result": null}, with the key present and its value null.
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            // Both Error and RuntimeException are caught, so a ClassCastException from a non-map
            // message becomes an error reply and does not escape to the channel. A null message,
            // for example, makes args.containsKey throw NullPointerException, and the reply's code
            // is "NullPointerException".
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            // Sitting in finally, the reply is sent on the success path and on the error path
            // alike, so the Dart caller is always answered for exceptions the catch covers.
            reply.reply(wrapped);
        }
    }

    /**
     * registerChannels installs this when it gets no service. It calls no service and replies
     * null.
     */
    public static void ignoreRegisterChatMessageListener(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Forwards refreshSessionMessage to notifySessionMessageArrive with no arguments. The message
     * is still cast to a map, so a non-map message fails with ClassCastException and gets an error
     * reply before the service is called. A null message passes the cast and reaches the service.
     */
    public static void handleRefreshSessionMessage(@NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            api.notifySessionMessageArrive();
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    /**
     * Like every ignore* method, it replies a bare null rather than a map, so the Dart side sees
     * neither a "result" nor an "error" key.
     */
    public static void ignoreRefreshSessionMessage(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Follows the same steps as handleRegisterChatMessageListener but without a session id. The
     * listener for the callback name is filed in CallbackManager and then handed to
     * registerAllChatMessageListener.
     */
    public static void handleRegisterAllChatMessageListener(@NonNull BinaryMessenger binaryMessenger, @NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            String callback = (String) args.get("callback");
            UniBasicImService.OnRegisterAllChatMessageListenerCallback callbackWithListenerId = new UniBasicImService.OnRegisterAllChatMessageListenerCallback(binaryMessenger, callback, api);
            CallbackManager.addCallback(callback, callbackWithListenerId);
            api.registerAllChatMessageListener(callbackWithListenerId);
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreRegisterAllChatMessageListener(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Calls unregisterAllChatMessageListener with no arguments. Nothing is removed from
     * CallbackManager in this method.
     */
    public static void handleUnRegisterAllChatMessageListener(@NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            api.unregisterAllChatMessageListener();
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreUnRegisterAllChatMessageListener(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Forwards refreshAllChatMessage to notifyAllChatMessageArrive. The Dart call name and the
     * service method name differ, so trace it by the service name.
     */
    public static void handleRefreshAllChatMessage(@NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            api.notifyAllChatMessageArrive();
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreRefreshAllChatMessage(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Builds a ChatSessionModel from the "model" entry and passes it to startChatDetail. When the
     * key is absent, the service receives null rather than a default model.
     */
    public static void handleOpenChatDetail(@NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            Map<String, Object> modelArg = args.containsKey("model") ? (Map<String, Object>)args.get("model") : null;
            ChatSessionModel model = args.containsKey("model") ? ChatSessionModel.fromMap((Map)modelArg) : null;
            api.startChatDetail(model);
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreOpenChatDetail(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Reads "sessionId" with the same "" default as handleRegisterChatMessageListener. A register
     * call and an unregister call that both omit the key therefore pass the same "" to the
     * service.
     */
    public static void handleUnRegisterChatMessageListener(@NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            String sessionId = args.containsKey("sessionId") ? (String)args.get("sessionId") : "";
            api.unregisterChatMessageListener(sessionId);
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreUnRegisterChatMessageListener(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Decodes "model" as a PageConfigModel for startChatList, or passes null when the key is
     * absent.
     */
    public static void handleOpenSessionList(@NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            Map<String, Object> modelArg = args.containsKey("model") ? (Map<String, Object>)args.get("model") : null;
            PageConfigModel model = args.containsKey("model") ? PageConfigModel.fromMap((Map)modelArg) : null;
            api.startChatList(model);
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreOpenSessionList(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * The only handler whose reply carries a non-null result: the String returned by
     * generateSessionId for a UserInfoModel built from "model" is sent back. A returned id s
     * replies {"result": s}, and a null return replies {"result": null}.
     */
    public static void handleAcquireSessionId(@NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            Map<String, Object> modelArg = args.containsKey("model") ? (Map<String, Object>)args.get("model") : null;
            UserInfoModel model = args.containsKey("model") ? UserInfoModel.fromMap((Map)modelArg) : null;
            String output = api.generateSessionId(model);
            wrapped.put("result", output);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreAcquireSessionId(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Handles the sendImMessage call by calling saveBusinessConfig with "type" (which defaults to
     * "") and a PoiMessageModel built from "model" (null when that key is absent).
     */
    public static void handleSendImMessage(@NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            String type = args.containsKey("type") ? (String)args.get("type") : "";
            Map<String, Object> modelArg = args.containsKey("model") ? (Map<String, Object>)args.get("model") : null;
            PoiMessageModel model = args.containsKey("model") ? PoiMessageModel.fromMap((Map)modelArg) : null;
            api.saveBusinessConfig(type, model);
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreSendImMessage(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Registers a new-message listener in the same order as the other register handlers: it is
     * filed in CallbackManager first, then handed to registerNewMessageListener.
     */
    public static void handleRegisterNewMessageListener(@NonNull BinaryMessenger binaryMessenger, @NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            String callback = (String) args.get("callback");
            UniBasicImService.OnRegisterNewMessageListenerCallback callbackWithListenerId = new UniBasicImService.OnRegisterNewMessageListenerCallback(binaryMessenger, callback, api);
            CallbackManager.addCallback(callback, callbackWithListenerId);
            api.registerNewMessageListener(callbackWithListenerId);
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreRegisterNewMessageListener(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Calls unregisterNewMessageListener with no arguments. The message is cast only as a shape
     * check.
     */
    public static void handleUnRegisterNewMessageListener(@NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            api.unregisterNewMessageListener();
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreUnRegisterNewMessageListener(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Forwards refreshChatMessage to notifyChatMessageArrive for one session. An absent
     * "sessionId" sends "".
     */
    public static void handleRefreshChatMessage(@NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            String sessionId = args.containsKey("sessionId") ? (String)args.get("sessionId") : "";
            api.notifyChatMessageArrive(sessionId);
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreRefreshChatMessage(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Registers the session-list listener with the same steps as the other register handlers:
     * build it from the callback name, file it, then hand it to registerSessionMessageListener.
     */
    public static void handleRegisterSessionMessageListener(@NonNull BinaryMessenger binaryMessenger, @NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            String callback = (String) args.get("callback");
            UniBasicImService.OnRegisterSessionMessageListenerCallback callbackWithListenerId = new UniBasicImService.OnRegisterSessionMessageListenerCallback(binaryMessenger, callback, api);
            CallbackManager.addCallback(callback, callbackWithListenerId);
            api.registerSessionMessageListener(callbackWithListenerId);
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreRegisterSessionMessageListener(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Calls unregisterSessionMessageListener. As with the other unregister handlers,
     * CallbackManager is not touched here.
     */
    public static void handleUnRegisterSessionMessageListener(@NonNull UniBasicImService api, Object message, BasicMessageChannel.Reply<Object> reply){
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            api.unregisterSessionMessageListener();
            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", errorToMap(e));
            StringBuilder append = new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreUnRegisterSessionMessageListener(Object message, BasicMessageChannel.Reply<Object> reply){
        reply.reply(null);
    }

    /**
     * Prepares a list for StandardMessageCodec, which cannot write these model objects itself.
     * Nested maps and lists are converted recursively, model objects become their toMap() result,
     * and anything else, including null elements, is kept as is. The result is a new list and the
     * input list is not modified; a null list throws NullPointerException at the loop. For
     * example, [m, "x", [m2]] becomes [m.toMap(), "x", [m2.toMap()]].
     */
    public static List<Object> convertModelsToMaps(List<Object> list){
        List<Object> wrapped = new ArrayList<>();
        for (Object o : list) {
            // The first matching branch wins. If one model class extends another, the subclass
            // test has to stay above the superclass test.
            if (o instanceof Map) {
                o = convertModelsInMap((Map<String, Object> )o);
            } else if (o instanceof List) {
                o = convertModelsToMaps((List<Object> )o);
            } else if (o instanceof UniChatMessageModel) {
                Object tmp = o;
                o = ((UniChatMessageModel) tmp).toMap();
            } else if (o instanceof UnreadCountModel2) {
                Object tmp = o;
                o = ((UnreadCountModel2) tmp).toMap();
            } else if (o instanceof UnreadCountModel) {
                Object tmp = o;
                o = ((UnreadCountModel) tmp).toMap();
            } else if (o instanceof ChatSessionModel) {
                Object tmp = o;
                o = ((ChatSessionModel) tmp).toMap();
            } else if (o instanceof PageConfigModel) {
                Object tmp = o;
                o = ((PageConfigModel) tmp).toMap();
            } else if (o instanceof UserInfoModel) {
                Object tmp = o;
                o = ((UserInfoModel) tmp).toMap();
            } else if (o instanceof PoiMessageModel) {
                Object tmp = o;
                o = ((PoiMessageModel) tmp).toMap();
            } else if (o instanceof MessageModel) {
                Object tmp = o;
                o = ((MessageModel) tmp).toMap();
            }
            wrapped.add(o);
        }
        return wrapped;
    }

    /**
     * Reverses convertModelsToMaps, guided by types. The label at types[depth] decides how every
     * element at this level is decoded: "List" and "Map" descend with depth + 1, and a model label
     * calls that class's fromMap. For example, with types {"List", "UniChatMessageModel"} at depth
     * 0, [[a, b]] becomes a list holding one list of two UniChatMessageModel objects. An unknown
     * label leaves the elements unchanged.
     */
    public static List decodeList(List<Object> list, String[] types, int depth){
        List<Object> wrapped = new ArrayList<>();
        for (Object o : list) {
            // types[depth] is read inside the loop, so an empty list never indexes types. A
            // non-empty list at a depth past the end of types throws
            // ArrayIndexOutOfBoundsException.
            String type = types[depth];
            if (type == "List") {
                o = decodeList((List<Object>) o, types, depth + 1);
            } else if (type == "Map") {
                o = decodeMap((Map<String, Object> )o, types, depth + 1);
            } else if (type == "UniChatMessageModel") {
                o = UniChatMessageModel.fromMap((Map)o);
            } else if (type == "UniMessageCenterModel") {
                // The labels are the names used in types, not the Java class names.
                // "UniMessageCenterModel" decodes as UnreadCountModel2, "UniAllChatMessageModel"
                // as UnreadCountModel, and so on down this chain.
                o = UnreadCountModel2.fromMap((Map)o);
            } else if (type == "UniAllChatMessageModel") {
                o = UnreadCountModel.fromMap((Map)o);
            } else if (type == "UniOpenChatDetailModel") {
                o = ChatSessionModel.fromMap((Map)o);
            } else if (type == "UniOpenSessionListModel") {
                o = PageConfigModel.fromMap((Map)o);
            } else if (type == "UniGenerateSessionModel") {
                o = UserInfoModel.fromMap((Map)o);
            } else if (type == "UniSendMessageModel") {
                o = PoiMessageModel.fromMap((Map)o);
            } else if (type == "UniImContentModel") {
                o = MessageModel.fromMap((Map)o);
            }
            wrapped.add(o);
        }
        return wrapped;
    }

    /**
     * The map counterpart of convertModelsToMaps: keys are copied unchanged into a new HashMap,
     * and each value is converted by the same branch order.
     */
    public static Map<String, Object> convertModelsInMap(Map<String, Object> map){
        Map<String, Object> wrapped = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map) {
                value = convertModelsInMap((Map<String, Object> )value);
            } else if (value instanceof List) {
                value = convertModelsToMaps((List<Object> )value);
            } else if (value instanceof UniChatMessageModel) {
                Object tmp = value;
                value = ((UniChatMessageModel) tmp).toMap();
            } else if (value instanceof UnreadCountModel2) {
                Object tmp = value;
                value = ((UnreadCountModel2) tmp).toMap();
            } else if (value instanceof UnreadCountModel) {
                Object tmp = value;
                value = ((UnreadCountModel) tmp).toMap();
            } else if (value instanceof ChatSessionModel) {
                Object tmp = value;
                value = ((ChatSessionModel) tmp).toMap();
            } else if (value instanceof PageConfigModel) {
                Object tmp = value;
                value = ((PageConfigModel) tmp).toMap();
            } else if (value instanceof UserInfoModel) {
                Object tmp = value;
                value = ((UserInfoModel) tmp).toMap();
            } else if (value instanceof PoiMessageModel) {
                Object tmp = value;
                value = ((PoiMessageModel) tmp).toMap();
            } else if (value instanceof MessageModel) {
                Object tmp = value;
                value = ((MessageModel) tmp).toMap();
            }
            wrapped.put(entry.getKey(), value);
        }
        return wrapped;
    }

    /**
     * The map counterpart of decodeList. Every value at this level is decoded with the single
     * label types[depth], so a map cannot mix value types. Keys are kept as they are, and an empty
     * map never reads types.
     */
    public static Map<String, Object> decodeMap(Map<String, Object> map, String[] types, int depth){
        Map<String, Object> wrapped = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String type = types[depth];
            if (type == "List") {
                value = decodeList((List<Object>) value, types, depth + 1);
            } else if (type == "Map") {
                value = decodeMap((Map<String, Object> )value, types, depth + 1);
            } else if (type == "UniChatMessageModel") {
                value = UniChatMessageModel.fromMap((Map)value);
            } else if (type == "UniMessageCenterModel") {
                value = UnreadCountModel2.fromMap((Map)value);
            } else if (type == "UniAllChatMessageModel") {
                value = UnreadCountModel.fromMap((Map)value);
            } else if (type == "UniOpenChatDetailModel") {
                value = ChatSessionModel.fromMap((Map)value);
            } else if (type == "UniOpenSessionListModel") {
                value = PageConfigModel.fromMap((Map)value);
            } else if (type == "UniGenerateSessionModel") {
                value = UserInfoModel.fromMap((Map)value);
            } else if (type == "UniSendMessageModel") {
                value = PoiMessageModel.fromMap((Map)value);
            } else if (type == "UniImContentModel") {
                value = MessageModel.fromMap((Map)value);
            }
            wrapped.put(entry.getKey(), value);
        }
        return wrapped;
    }

    /** Sets up an instance of `UniBasicImService` to handle messages through the `binaryMessenger`. */
    public static void registerChannels(@NonNull BinaryMessenger binaryMessenger, @Nullable UniBasicImService api) {{
        // ServiceRegistry.init receives the messenger before any channel is created or any service
        // is registered.
        ServiceRegistry.init(binaryMessenger);
        // Each channel setup sits in its own brace block, so the local name channel can be reused.
        // The method body is a chain of such blocks, each pairing one call name under the shared
        // UniBasicImService prefix with a new StandardMessageCodec and its handler.
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.registerChatMessageListener", new StandardMessageCodec());
        // With a service, the service is passed to ServiceRegistry.register and the real handler
        // is installed. With null, the ignore handler answers every message.
        // ServiceRegistry.register is called once per channel, fifteen times in all for a non-null
        // service.
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleRegisterChatMessageListener(binaryMessenger, api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreRegisterChatMessageListener(message, reply));
        }
    }

        {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.unRegisterChatMessageListener", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleUnRegisterChatMessageListener(api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreUnRegisterChatMessageListener(message, reply));
        }
    }

        {
        // The refreshChatMessage channel goes to handleRefreshChatMessage, which calls
        // notifyChatMessageArrive.
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.refreshChatMessage", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleRefreshChatMessage(api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreRefreshChatMessage(message, reply));
        }
    }

        {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.registerSessionMessageListener", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleRegisterSessionMessageListener(binaryMessenger, api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreRegisterSessionMessageListener(message, reply));
        }
    }

        {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.unRegisterSessionMessageListener", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleUnRegisterSessionMessageListener(api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreUnRegisterSessionMessageListener(message, reply));
        }
    }

        {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.refreshSessionMessage", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleRefreshSessionMessage(api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreRefreshSessionMessage(message, reply));
        }
    }

        {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.registerAllChatMessageListener", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleRegisterAllChatMessageListener(binaryMessenger, api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreRegisterAllChatMessageListener(message, reply));
        }
    }

        {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.unRegisterAllChatMessageListener", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleUnRegisterAllChatMessageListener(api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreUnRegisterAllChatMessageListener(message, reply));
        }
    }

        {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.refreshAllChatMessage", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleRefreshAllChatMessage(api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreRefreshAllChatMessage(message, reply));
        }
    }

        {
        // The openChatDetail channel goes to startChatDetail, and openSessionList in the next
        // block goes to startChatList.
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.openChatDetail", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleOpenChatDetail(api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreOpenChatDetail(message, reply));
        }
    }

        {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.openSessionList", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleOpenSessionList(api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreOpenSessionList(message, reply));
        }
    }

        {
        // The acquireSessionId channel goes to generateSessionId, the only call whose reply
        // carries a value.
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.acquireSessionId", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleAcquireSessionId(api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreAcquireSessionId(message, reply));
        }
    }

        {
        // The sendImMessage channel goes to saveBusinessConfig through handleSendImMessage.
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.sendImMessage", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleSendImMessage(api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreSendImMessage(message, reply));
        }
    }

        {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.registerNewMessageListener", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleRegisterNewMessageListener(binaryMessenger, api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreRegisterNewMessageListener(message, reply));
        }
    }

        {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger, "com.didi.flutter.uni_api.UniBasicImService.unRegisterNewMessageListener", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel.setMessageHandler(
                (message, reply) -> handleUnRegisterNewMessageListener(api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> ignoreUnRegisterNewMessageListener(message, reply));
        }
    }

    }

    /**
     * Builds the error payload: "message" is toString(), "code" is the simple class name and
     * "details" is always null. For example, new IllegalArgumentException("bad") gives the message
     * "java.lang.IllegalArgumentException: bad" and the code "IllegalArgumentException".
     */
    @NonNull
    public static Map<String, Object> errorToMap(@NonNull Throwable error) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", error.toString());
        errorMap.put("code", error.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }
}
