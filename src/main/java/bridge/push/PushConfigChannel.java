/*
 * Binds a Flutter BasicMessageChannel so that messages from Dart reach a PushConfigCallback.
 * register installs a handler on the init channel, and each message goes to handleInitPush. That
 * method decodes the pushModel entry into a PushConfigModel, calls the callback and replies with a
 * map holding either result or error. Without a callback the channel still answers, with null. The
 * list and map helpers convert nested structures between models and plain maps, reading a types
 * array by depth.
 */
package bridge.push;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import flutter.callback.PluginRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Config for Push functionality
 */
public class PushConfigChannel {
    /**
     * Builds the error shape sent back to Dart: message is the throwable's toString, code is its
     * simple class name and details is null; for example, an IllegalStateException gives the code
     * IllegalStateException.
     */
    public static Map<String, Object> errorToMap(Throwable error) {
        Map<String, Object> map = new HashMap<>();
        map.put("message", error.toString());
        map.put("code", error.getClass().getSimpleName());
        map.put("details", null);
        return map;
    }

    /**
     * Recursively replaces nested maps, lists and PushConfigModel instances with plain values; any
     * other element, including null, is copied unchanged.
     */
    public static List<Object> toPlainList(List input) {
        ArrayList<Object> output = new ArrayList<>();
        for (Object v : input) {
            if (v instanceof Map) {
                v = toPlainMap((Map<String, Object>) v);
            } else if (v instanceof List) {
                v = toPlainList((List) v);
            } else if (v instanceof PushConfigModel) {
                v = ((PushConfigModel) v).toMap();
            }
            output.add(v);
        }
        return output;
    }

    /**
     * types[pos] says how to decode each element at this depth, and pos+1 is the next depth. For
     * example, types {List, UniPushConfigModel} turns a list of lists of maps into a list of lists
     * of models. A types array shorter than the nesting throws ArrayIndexOutOfBoundsException.
     */
    public static List parseList(List input, String[] types, int pos) {
        ArrayList output = new ArrayList<>();
        for (Object v : input) {
            String type = types[pos];
            if (type == "List") {
                v = parseList((List) v, types, pos + 1);
            } else if (type == "Map") {
                v = parseMap((Map) v, types, pos + 1);
            } else if (type == "UniPushConfigModel") {
                v = PushConfigModel.fromMap((Map) v);
            }
            output.add(v);
        }
        return output;
    }

    public static Map<String, Object> toPlainMap(Map<String, Object> input) {
        Map<String, Object> output = new HashMap<>();
        for (Map.Entry<String, Object> entry : input.entrySet()) {
            Object v = entry.getValue();
            String k = entry.getKey();
            if (v instanceof Map) {
                v = toPlainMap((Map<String, Object>) v);
            } else if (v instanceof List) {
                v = toPlainList((List) v);
            } else if (v instanceof PushConfigModel) {
                v = ((PushConfigModel) v).toMap();
            }
            output.put(k,v);
        }
        return output;
    }

    /**
     * Decodes each value the same way under types[pos], keeping the keys as given.
     */
    public static Map<String, Object> parseMap(Map<String, Object> input, String[] types, int pos) {
        Map<String, Object> output = new HashMap<>();
        for (Map.Entry<String, Object> entry : input.entrySet()) {
            Object v = entry.getValue();
            String k = entry.getKey();
            String type = types[pos];
            if (type == "List") {
                v = parseList((List) v, types, pos + 1);
            } else if (type == "Map") {
                v = parseMap((Map) v, types, pos + 1);
            } else if (type == "UniPushConfigModel") {
                v = PushConfigModel.fromMap((Map) v);
            }
            output.put(k,v);
        }
        return output;
    }

    /**
     * A message without pushModel passes null to the callback. A non-map or null message, or a
     * failure in fromMap or in the callback, is caught as a RuntimeException or Error and sent
     * back under error.
     */
    public static void handleInitPush(PushConfigCallback api, Object message, BasicMessageChannel.Reply<Object> result) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String,Object> args = (Map<String,Object>) message;
            PushConfigModel pushModelArg = (args.containsKey("pushModel") ? PushConfigModel.fromMap((Map)args.get("pushModel")) : null);
            api.onConfigReady(pushModelArg);
            wrapped.put("result", null);
        }
        catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        }
        finally {
            // Replying in finally sends one answer per message on both the success and the failure
            // path.
            result.reply(wrapped);
        }
    }

    /**
     * Ignores the message and replies with null.
     */
    public static void handleNoOp(Object message, BasicMessageChannel.Reply<Object> result) {
        result.reply(null);
    }

    /** Sets up an instance of `PushConfigCallback` to handle messages through the `binaryMessenger`. */
    public static void register(BinaryMessenger binaryMessenger, PushConfigCallback api) {
        PluginRegistry.registerChannels(binaryMessenger);
        BasicMessageChannel<Object> initPushTunnel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniPushInitService.init", new StandardMessageCodec());
        // A null api still gets a handler that replies null, so messages on this channel are
        // answered rather than left unhandled.
        if (api != null) {
            PluginRegistry.registerInstance(api);
            initPushTunnel.setMessageHandler((message, reply) -> {
                handleInitPush(api, message, reply);
            });
        } else {
            initPushTunnel.setMessageHandler((message, reply) -> {
                handleNoOp(message, reply);
            });
        }
    }
}
