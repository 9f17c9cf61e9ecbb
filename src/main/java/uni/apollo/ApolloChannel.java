/*
 * Connects the Flutter init channel to an ApolloConfigWriter. register installs the handler;
 * handleInit decodes the incoming map into an ApolloConfigModel, passes it to the writer, and
 * replies with a map holding either "result" or "error". Without a writer, every message gets a
 * null reply. The parse helpers turn nested plain lists and maps into models, following a
 * per-depth type list, and the toSerializable helpers turn models back into maps by runtime type.
 */
package uni.apollo;

import flutter.callback.PluginRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApolloChannel {
    public static void register(BinaryMessenger binaryMessenger, final ApolloConfigWriter api) {
        // Registers with the messenger before the init handler is set, so both registrations use
        // the same engine.
        PluginRegistry.registerChannels(binaryMessenger);
        // StandardMessageCodec decodes Dart maps, lists and primitives, so handleInit receives a
        // Map or null.
        BasicMessageChannel<Object> initChannel =
                new BasicMessageChannel<>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.UniApolloInitService.init",
                        new StandardMessageCodec());
        // The writer is registered as an instance only when it exists; otherwise the channel still
        // answers, so Dart callers never wait forever.
        if (api != null) {
            PluginRegistry.registerInstance(api);
            initChannel.setMessageHandler((message, reply) -> handleInit(api, message, reply));
        } else {
            initChannel.setMessageHandler((message, reply) -> replyEmpty(message, reply));
        }
    }

    public static void replyEmpty(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }


    public static void handleInit(
            ApolloConfigWriter api,
            Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // A message that is not a map fails this cast, and a null message fails on
            // containsKey; both are caught below and returned as "error".
            Map<String, Object> args = (Map<String, Object>) message;
            ApolloConfigModel model = null;
            // When the "model" key is missing, null is passed to the writer; ApolloConfigSaver
            // ignores null.
            model = args.containsKey("model") ? ApolloConfigModel
                    .fromMap((Map<String, Object>) args.get("model")) : null;
            api.saveConfig(model);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            Map<String, Object> errorMap = errorToMap(exception);
            wrapped.put("error", errorMap);
            exception.toString();
        }
        reply.reply(wrapped);
    }


    /**
     * Maps an exception to "message" (its toString), "code" (its simple class name, for example
     * "ClassCastException") and a null "details".
     */
    public static Map<String, Object> errorToMap(Throwable t) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", t.toString());
        errorMap.put("code", t.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }

    /**
     * Uses typeList[pos] to name the element type at this depth and recurses with pos + 1. For
     * example, {"List", "UniApolloConfigModel"} at pos 0 turns a list of lists of maps into a list
     * of lists of models. Unknown types leave elements unchanged, and an empty list never reads
     * typeList.
     */
    public static List<Object> parseList(List list, String[] typeList, int pos) {
        List<Object> parsedList = new ArrayList<>();
        for (Object element : list) {
            String curType = typeList[pos];
            if (curType == "List") {
                element = parseList((List)element, typeList, pos + 1);
            } else if (curType == "Map") {
                element = parseMap((Map)element, typeList, pos + 1);
            } else if (curType == "UniApolloConfigModel") {
                element = ApolloConfigModel
                        .fromMap((Map<String, Object>) element);
            }
            parsedList.add(element);
        }
        return parsedList;
    }


    /**
     * Keeps each key and converts only the value, using the same per-depth typeList rule as
     * parseList.
     */
    public static Map<String, Object> parseMap(
            Map<String, Object> map, String[] typeList, int pos) {
        Map<String, Object> parsedMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            String curType = typeList[pos];
            if (curType == "List") {
                value = parseList((List)value, typeList, pos + 1);
            } else if (curType == "Map") {
                value = parseMap((Map)value, typeList, pos + 1);
            } else if (curType == "UniApolloConfigModel") {
                value = ApolloConfigModel
                        .fromMap((Map<String, Object>) value);
            }
            parsedMap.put(key, value);
        }
        return parsedMap;
    }


    /**
     * Converts in the other direction without a type list, choosing by runtime type: maps and
     * lists recurse, models become maps, and any other value is copied into the new list
     * unchanged.
     */
    public static List<Object> toSerializableList(List list) {
        List<Object> serializableList = new ArrayList<>();
        for (Object element : list) {
            if (element instanceof Map) {
                element = toSerializableMap((Map<String, Object>) element);
            } else if (element instanceof List) {
                element = toSerializableList((List)element);
            } else if (element instanceof ApolloConfigModel) {
                element = ((ApolloConfigModel) element).toMap();
            }
            serializableList.add(element);
        }
        return serializableList;
    }


    /**
     * Builds a new map with the same keys, converting values by the same runtime-type rules as
     * toSerializableList.
     */
    public static Map<String, Object> toSerializableMap(Map<String, Object> map) {
        Map<String, Object> serializableMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof Map) {
                value = toSerializableMap((Map<String, Object>) value);
            } else if (value instanceof List) {
                value = toSerializableList((List)value);
            } else if (value instanceof ApolloConfigModel) {
                value = ((ApolloConfigModel) value).toMap();
            }
            serializableMap.put(key, value);
        }
        return serializableMap;
    }
}
