/*
 * Connects three language operations between Flutter message channels and a LanguageService2
 * implementation. registerChannels binds one BasicMessageChannel per operation. Each incoming
 * message goes to a handle method, which calls the service, converts the result into plain maps
 * and lists, and replies with a map holding either a result entry or an error entry. Without an
 * implementation, each channel replies null instead. The toMessage methods turn LanguageLocalModel
 * values into maps for sending, and the decode methods rebuild them from maps guided by an array
 * of type names.
 */
package language;

import omega.bridge.ServiceRegistry;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageChannelHandler {
    /**
     * Replies with the service's language list after each LanguageLocalModel in it has become a
     * map; if the service returns null, iterating it throws and the reply carries an error map
     * instead.
     */
    public static void handleGetSupportLanguage(LanguageService2 service, Object object, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapper = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)object;
            List<Object> result = LanguageChannelHandler.toMessageList(service.getSupportLanguage());
            wrapper.put("result", result);
        } catch (Error | RuntimeException exception) {
            wrapper.put("error", LanguageChannelHandler.buildErrorMap(exception));
            StringBuilder append = new StringBuilder().append("error: ").append(exception);
        } finally {
            // Runs after both success and a caught Error or RuntimeException, so each message gets
            // exactly one reply, holding either the result key or the error key.
            reply.reply(wrapper);
        }
    }

    /**
     * Installed when no service is given; ignores the message and replies null.
     */
    public static void replyGetSupportLanguageDefault(Object object, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleGetCurrentLanguage(LanguageService2 service, Object object, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapper = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)object;
            wrapper.put("result", service.getCurrentLanguage());
        } catch (Error | RuntimeException exception) {
            wrapper.put("error", LanguageChannelHandler.buildErrorMap(exception));
            StringBuilder append = new StringBuilder().append("error: ").append(exception);
        } finally {
            reply.reply(wrapper);
        }
    }

    public static void replyGetCurrentLanguageDefault(Object object, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * Reads the target language from the message map and replies with the service's boolean
     * outcome; a null or non-map message fails in the cast or lookup and is answered with an error
     * map.
     */
    public static void handleSwitchLanguage(LanguageService2 service, Object object, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapper = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)object;
            // A missing language key becomes the empty string, so the service is still called; a
            // present key holding a non-string throws ClassCastException and yields an error
            // reply.
            String param1 = args.containsKey("language") ? (String) args.get("language") : "";
            boolean result = service.switchLanguage(param1);
            wrapper.put("result", result);
        } catch (Error | RuntimeException exception) {
            wrapper.put("error", LanguageChannelHandler.buildErrorMap(exception));
            StringBuilder append = new StringBuilder().append("error: ").append(exception);
        } finally {
            reply.reply(wrapper);
        }
    }

    public static void replySwitchLanguageDefault(Object object, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * Walks the list depth first, rebuilding nested maps and lists and replacing each
     * LanguageLocalModel with its toMap form so the standard codec can encode it; other values are
     * kept as they are, e.g. [model, [model, 3]] becomes [map, [map, 3]].
     */
    public static List<Object> toMessageList(List v) {
        List<Object> list = new ArrayList();
        for (Object item : v) {
            Object value;
            if (item instanceof Map) {
                value = toMessageMap((Map)item);
            } else if (item instanceof List) {
                value = toMessageList((List)item);
            } else if (item instanceof LanguageLocalModel) {
                value = ((LanguageLocalModel) item).toMap();
            } else {
                value = item;
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Decodes each element by the type name found in {@code types} at {@code index}.
     */
    public static List decodeList(List arg, String[] types, int index) {
        List list = new ArrayList();
        for (Object item : arg) {
            // The type name is read inside the loop, so an empty list returns empty without
            // touching types; nested levels read the next index, e.g. types {List,
            // LanguageLocalModel} from index 0 decodes each item as a list whose elements go
            // through LanguageLocalModel.fromMap.
            String type = types[index];
            Object value;
            if (type == "List") {
                value = decodeList((List)item, types, index + 1);
            } else if (type == "Map") {
                value = decodeMap((Map)item, types, index + 1);
            } else if (type == "LanguageLocalModel") {
                value = LanguageLocalModel.fromMap((Map)item);
            } else {
                value = item;
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Applies the toMessageList conversion to each value and copies keys unchanged into a new
     * HashMap, leaving the input map as it was.
     */
    public static Map<String, Object> toMessageMap(Map<String, Object> v) {
        HashMap<String, Object> map = new HashMap();
        for (Map.Entry<String, Object> entry : v.entrySet()) {
            Object value;
            Object item = entry.getValue();
            String key = entry.getKey();
            if (item instanceof Map) {
                value = toMessageMap((Map)item);
            } else if (item instanceof List) {
                value = toMessageList((List)item);
            } else if (item instanceof LanguageLocalModel) {
                value = ((LanguageLocalModel) item).toMap();
            } else {
                value = item;
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Decodes each map value by the type name found in {@code types} at {@code index}.
     */
    public static Map<String, Object> decodeMap(Map<String, Object> arg, String[] types, int index) {
        HashMap<String, Object> map = new HashMap();
        for (Map.Entry<String, Object> entry : arg.entrySet()) {
            Object value;
            Object item = entry.getValue();
            String key = entry.getKey();
            // Every value in one map shares the type name at this index, so values of mixed kinds
            // cannot be told apart; an index past the end of types throws once the map has an
            // entry.
            String type = types[index];
            if (type == "List") {
                value = decodeList((List)item, types, index + 1);
            } else if (type == "Map") {
                value = decodeMap((Map)item, types, index + 1);
            } else if (type == "LanguageLocalModel") {
                value = LanguageLocalModel.fromMap((Map)item);
            } else {
                value = item;
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Sets a StandardMessageCodec handler on each of three channels; a non-null implementation is
     * registered with ServiceRegistry and receives the calls, while null installs the default
     * handlers that reply null.
     */
    public static void registerChannels(BinaryMessenger messenger, LanguageService2 channelImpl) {
        ServiceRegistry.initChannels(messenger);
        BasicMessageChannel<Object> getSupportLanguageChannel = new BasicMessageChannel(messenger, "com.didi.flutter.uni_api.LanguageLocalService.getSupportLanguage", new StandardMessageCodec());
        if (channelImpl != null) {
            ServiceRegistry.register((Object) channelImpl);
            getSupportLanguageChannel.setMessageHandler((BasicMessageChannel.MessageHandler<Object>)((object1, reply) -> LanguageChannelHandler.handleGetSupportLanguage(channelImpl, object1, reply)));
        } else {
            getSupportLanguageChannel.setMessageHandler((BasicMessageChannel.MessageHandler<Object>)((object, reply)  -> LanguageChannelHandler.replyGetSupportLanguageDefault(object, reply)));
        }

        BasicMessageChannel<Object> getCurrentLanguageChannel = new BasicMessageChannel(messenger, "com.didi.flutter.uni_api.LanguageLocalService.getCurrentLanguage", new StandardMessageCodec());
        if (channelImpl != null) {
            ServiceRegistry.register((Object) channelImpl);
            getCurrentLanguageChannel.setMessageHandler((BasicMessageChannel.MessageHandler<Object>)((object1, reply) -> LanguageChannelHandler.handleGetCurrentLanguage(channelImpl, object1, reply)));
        } else {
            getCurrentLanguageChannel.setMessageHandler((BasicMessageChannel.MessageHandler<Object>)((object, reply)  -> LanguageChannelHandler.replyGetCurrentLanguageDefault(object, reply)));
        }

        BasicMessageChannel<Object> switchLanguageChannel = new BasicMessageChannel(messenger, "com.didi.flutter.uni_api.LanguageLocalService.switchLanguage", new StandardMessageCodec());
        if (channelImpl != null) {
            ServiceRegistry.register((Object) channelImpl);
            switchLanguageChannel.setMessageHandler((BasicMessageChannel.MessageHandler<Object>)((object1, reply) -> LanguageChannelHandler.handleSwitchLanguage(channelImpl, object1, reply)));
        } else {
            switchLanguageChannel.setMessageHandler((BasicMessageChannel.MessageHandler<Object>)((object, reply) -> LanguageChannelHandler.replySwitchLanguageDefault(object, reply)));
        }
    }

    /**
     * The message comes from toString and the code from the simple class name, and details stays
     * null, e.g. new IllegalStateException("bad") gives message "java.lang.IllegalStateException:
     * bad" and code "IllegalStateException".
     */
    public static Map<String, Object> buildErrorMap(Throwable throwable) {
        HashMap<String, Object> map = new HashMap();
        map.put("message", throwable.toString());
        map.put("code", throwable.getClass().getSimpleName());
        map.put("details", null);
        return map;
    }

}
