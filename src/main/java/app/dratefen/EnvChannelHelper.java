/*
 * Answers Flutter's env-config request from a native EnvModelProvider over a BasicMessageChannel
 * that uses StandardMessageCodec. register() sets up the channel and picks replyEnvConfig when a
 * provider is present, or replyNoOp when it is not. Each reply is a map holding either a "result"
 * entry or an "error" entry, and errorToMap builds the error. The toPlain and toTyped helpers
 * convert nested lists and maps between AccountInfo2 objects and plain maps.
 */
package app.dratefen;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.AccountInfo2;
import omega.bridge.ServiceRegistry;

public class EnvChannelHelper {

    public static void replyEnvConfig(final EnvModelProvider handler, Object message, final BasicMessageChannel.Reply reply) {
        final Map<String, Object> wrapped = new HashMap<>();
        try {
            // A message that is not a Map throws ClassCastException here; it is caught below and
            // sent back as an error.
            Map<String, Object> args = (Map<String, Object>)message;
            AccountInfo2 output = handler.getEnvModel();
            // A null model is sent as a null result, not as an error.
            wrapped.put("result", output == null ? null : output.toMap());
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            String details = "error: " + exception;
        } finally {
            // Replying in finally sends exactly one reply per message, even when the provider
            // throws.
            reply.reply(wrapped);
        }
    }

    /**
     * Used when register gets no provider. The message is answered with an error.
     */
    public static void replyNoOp(Object message, BasicMessageChannel.Reply reply) {
        Map<String, Object> wrapped = new HashMap<>();
        wrapped.put("error", errorToMap(new IllegalStateException("EnvModelProvider is not registered")));
        reply.reply(wrapped);
    }

    public static void register(BinaryMessenger messenger, final EnvModelProvider handler) {
        // Channels are set up on the registry before the provider is registered and before this
        // channel can receive messages.
        ServiceRegistry.initChannels(messenger);
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger,
            "com.didi.flutter.uni_api.EnvService.getEnvConfig", new StandardMessageCodec());
        if (handler != null) {
            ServiceRegistry.register(handler);
            channel.setMessageHandler((message, reply) -> replyEnvConfig(handler, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> replyNoOp(message, reply));
        }
    }

    public static List<Object> toPlainList(List value) {
        List<Object> out = new ArrayList<>();
        for (Object item : value) {
            // Nested collections are walked recursively and AccountInfo2 values become maps, so
            // the output holds only plain values; any other item is passed through unchanged.
            if (item instanceof Map<?, ?>) {
                item = toPlainMap((Map<String, Object>)item);
            } else if (item instanceof List<?>) {
                item = toPlainList((List<Object>)item);
            } else if (item instanceof AccountInfo2) {
                item = ((AccountInfo2)item).toMap();
            }
            out.add(item);
        }
        return out;
    }

    public static List toTypedList(List value, String[] types, int currentIndex) {
        List<Object> out = new ArrayList<>();
        for (Object item : value) {
            // types gives the expected type at each nesting depth, and currentIndex is the depth
            // of value's elements. E.g. with types {"List","EnvModel"} at index 0, each element is
            // a list whose maps become AccountInfo2 through fromMap; any other type name leaves
            // the item unchanged.
            item = types[currentIndex] == "List" ? toTypedList((List<Object>)item, types, currentIndex+1)
                : types[currentIndex] == "Map" ? toTypedMap((Map<String, Object>)item, types, currentIndex+1)
                    : types[currentIndex] == "EnvModel" ? AccountInfo2.fromMap((Map<String, Object>)item)
                    : item;
            out.add(item);
        }
        return out;
    }

    public static Map<String, Object> toPlainMap(Map<String, Object> value) {
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> entry : value.entrySet()) {
            Object item = entry.getValue();
            item = item instanceof Map<?, ?> ? toPlainMap((Map<String, Object>)item)
                : item instanceof List<?> ? toPlainList((List<Object>)item)
                    : item instanceof AccountInfo2 ? ((AccountInfo2)item).toMap()
                    : item;
            out.put(entry.getKey(), item);
        }
        return out;
    }

    public static Map<String, Object> toTypedMap(Map<String, Object> value, String[] types, int currentIndex) {
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> entry : value.entrySet()) {
            Object item = entry.getValue();
            // Applies the same depth rule as toTypedList to each map value; keys are copied
            // unchanged.
            item = types[currentIndex] == "List" ? toTypedList((List<Object>)item, types, currentIndex+1)
                : types[currentIndex] == "Map" ? toTypedMap((Map<String, Object>)item, types, currentIndex+1)
                    : types[currentIndex] == "EnvModel" ? AccountInfo2.fromMap((Map<String, Object>)item)
                    : item;
            out.put(entry.getKey(), item);
        }
        return out;
    }

    public static Map<String, Object> errorToMap(Throwable t) {
        Map<String, Object> error = new HashMap<>();
        // message holds the full toString(), code the simple class name such as
        // IllegalStateException, and details is always null.
        error.put("message", t.toString());
        error.put("code", t.getClass().getSimpleName());
        error.put("details", null);
        return error;
    }
}
