/*
 * Exposes a StorageService to Flutter. register opens one BasicMessageChannel per interface
 * method, each using StandardMessageCodec, and routes incoming messages to the matching handle
 * method, or to an ignore method that replies null when no api is given. Each handle method reads
 * its arguments from a map under "type", "key" and "value" and falls back to 0, the empty string
 * or false when a key is absent. It converts the numeric type to long, calls the api, and replies
 * with a map holding "result" or, for a thrown Error or RuntimeException, "error" from errorToMap.
 * Because the reply is sent in finally, it goes out even when the api call throws.
 */
package storage;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import omega.bridge.ServiceRegistry;

public class StorageServiceChannel {
    /**
     * Turns a caught throwable into the error map sent back over the channel. "message" is its
     * toString, "code" its simple class name, and "details" is always null. For example, an
     * IllegalArgumentException with message "bad" gives message
     * "java.lang.IllegalArgumentException: bad" and code "IllegalArgumentException".
     */
    public static Map<String, Object> errorToMap(Throwable error) {
        Map<String, Object> map = new HashMap<>();
        map.put("message", error.toString());
        map.put("code", error.getClass().getSimpleName());
        map.put("details", null);
        return map;
    }

    /**
     * Answers a getInt request by sending the api's long result, boxed, under "result". As in
     * every storage handler except handleClearAllMemCache, a null message makes containsKey throw
     * a NullPointerException and a non-map body fails the cast. Both land in the error branch
     * instead of escaping.
     */
    public static void handleGetInt(StorageService api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // The message is expected to map argument names to values; nothing here checks the
            // value types before the casts below.
            Map<String, Object> args = (Map<String, Object>) message;
            // An absent "type" falls back to the boxed int 0, so longValue gives 0. A "type" key
            // that is present with a null value makes longValue throw, which gives an error reply.
            // The Number cast accepts both Integer and Long, which StandardMessageCodec produces
            // depending on whether the Dart int fits in 32 bits.
            Number type = (args.containsKey("type") ? (Number) args.get("type") : 0);
            // An absent "key" becomes the empty string, while a key present with a null value
            // reaches the api as null.
            String name = (args.containsKey("key") ? (String) ((String) args.get("key")) : "");
            Long output = api.getInt(type.longValue(), name);
            wrapped.put("result", output);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            // Replying in finally sends the map on both the success and the error path, so the
            // Dart caller is not left waiting.
            callback.reply(wrapped);
        }
    }

    /**
     * Fallback used when register got a null api; it ignores the message and replies null, so the
     * Dart side receives neither a result nor an error map.
     */
    public static void ignoreGetInt(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }

    /**
     * Same argument handling as handleGetInt; the api's double is boxed into a Double and sent as
     * the result.
     */
    public static void handleGetDouble(StorageService api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            Number type = (args.containsKey("type") ? (Number) args.get("type") : 0);
            String name = (args.containsKey("key") ? (String) ((String) args.get("key")) : "");
            Double output = api.getDouble(type.longValue(), name);
            wrapped.put("result", output);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            callback.reply(wrapped);
        }
    }

    /**
     * Null-api fallback for getDouble; replies null without reading the message.
     */
    public static void ignoreGetDouble(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }

    /**
     * Same argument handling as handleGetInt; the api's boolean is boxed and sent as the result.
     */
    public static void handleGetBoolean(StorageService api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            Number type = (args.containsKey("type") ? (Number) args.get("type") : 0);
            String name = (args.containsKey("key") ? (String) ((String) args.get("key")) : "");
            Boolean output = api.getBoolean(type.longValue(), name);
            wrapped.put("result", output);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            callback.reply(wrapped);
        }
    }

    public static void ignoreGetBoolean(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }

    /**
     * Same argument handling as handleGetInt. If the api returns null, the map still contains the
     * "result" key, mapped to null.
     */
    public static void handleGetString(StorageService api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            Number type = (args.containsKey("type") ? (Number) args.get("type") : 0);
            String name = (args.containsKey("key") ? (String) ((String) args.get("key")) : "");
            String output = api.getString(type.longValue(), name);
            wrapped.put("result", output);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            callback.reply(wrapped);
        }
    }

    public static void ignoreGetString(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }

    /**
     * Stores a long under type and name, then replies with "result" mapped to null so the caller
     * can tell success from the "error" case.
     */
    public static void handleSetInt(StorageService api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            Number type = (args.containsKey("type") ? (Number) args.get("type") : 0);
            String name = (args.containsKey("key") ? (String) ((String) args.get("key")) : "");
            // An absent "value" stores 0. A Long value keeps all 64 bits through longValue, so
            // 5000000000 arrives as 5000000000, and an Integer such as 7 widens to 7L.
            Number value = (args.containsKey("value") ? (Number) args.get("value") : 0);
            api.setInt(type.longValue(), name, value.longValue());
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            callback.reply(wrapped);
        }
    }

    public static void ignoreSetInt(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }

    /**
     * Stores a double under type and name and replies with a null result on success.
     */
    public static void handleSetDouble(StorageService api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            Number type = (args.containsKey("type") ? (Number) args.get("type") : 0);
            String name = (args.containsKey("key") ? (String) ((String) args.get("key")) : "");
            // The value must arrive as a Double: an integer sent from the Dart side fails the cast
            // with a ClassCastException and produces an error reply. A value that is present but
            // null fails when unboxed for the double variable. An absent value stores 0.0.
            double value = (args.containsKey("value") ? (Double) ((Double) args.get("value")) : 0);
            api.setDouble(type.longValue(), name, value);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            callback.reply(wrapped);
        }
    }

    public static void ignoreSetDouble(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }

    /**
     * Stores a boolean under type and name and replies with a null result on success.
     */
    public static void handleSetBoolean(StorageService api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            Number type = (args.containsKey("type") ? (Number) args.get("type") : 0);
            String name = (args.containsKey("key") ? (String) ((String) args.get("key")) : "");
            // A value that is present but null unboxes into a NullPointerException and an error
            // reply; an absent value stores false.
            boolean value = (args.containsKey("value") ? (Boolean) ((Boolean) args.get("value")) : false);
            api.setBoolean(type.longValue(), name, value);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            callback.reply(wrapped);
        }
    }

    public static void ignoreSetBoolean(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }

    /**
     * Stores a string under type and name and replies with a null result on success.
     */
    public static void handleSetString(StorageService api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            Number type = (args.containsKey("type") ? (Number) args.get("type") : 0);
            String name = (args.containsKey("key") ? (String) ((String) args.get("key")) : "");
            // Unlike the other setters, a value that is present but null reaches the api as null;
            // only an absent value becomes the empty string.
            String value = (args.containsKey("value") ? (String) ((String) args.get("value")) : "");
            api.setString(type.longValue(), name, value);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            callback.reply(wrapped);
        }
    }

    public static void ignoreSetString(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }

    /**
     * Removes one entry identified by type and name. With both keys absent it calls remove(0, "").
     */
    public static void handleRemove(StorageService api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            Number type = (args.containsKey("type") ? (Number) args.get("type") : 0);
            String name = (args.containsKey("key") ? (String) ((String) args.get("key")) : "");
            api.remove(type.longValue(), name);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            callback.reply(wrapped);
        }
    }

    public static void ignoreRemove(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }

    /**
     * Only "type" is read; any "key" or "value" entries in the message are ignored.
     */
    public static void handleRemoveByType(StorageService api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            Number type = (args.containsKey("type") ? (Number) args.get("type") : 0);
            api.removeByType(type.longValue());
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            callback.reply(wrapped);
        }
    }

    public static void ignoreRemoveByType(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }

    /**
     * Reads only "type" and passes its long value to clearMemCacheByType; with "type" absent the
     * api receives 0.
     */
    public static void handleClearMemCacheByType(StorageService api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            Number type = (args.containsKey("type") ? (Number) args.get("type") : 0);
            api.clearMemCacheByType(type.longValue());
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            callback.reply(wrapped);
        }
    }

    public static void ignoreClearMemCacheByType(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }

    /**
     * Takes no arguments. The message is only cast, so a null message passes and the api is still
     * called, while a non-map body yields a ClassCastException error reply.
     */
    public static void handleClearAllMemCache(StorageService api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            api.clearAllMemCache();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            callback.reply(wrapped);
        }
    }

    public static void ignoreClearAllMemCache(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }

    /**
     * Calls ServiceRegistry.initChannels first, then sets up twelve channels in the order the
     * interface declares its methods. Each handler lambda captures the api passed here.
     */
    public static void register(BinaryMessenger binaryMessenger, StorageService api) {
        ServiceRegistry.initChannels(binaryMessenger);
        {
            // Each channel name is the service's qualified name followed by the method name. The
            // Dart side must use the same string and StandardMessageCodec for its messages to
            // reach this handler.
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.StorageService.getInt", new StandardMessageCodec());
            // With a null api each channel still gets a handler, but that handler calls nothing
            // and replies null.
            if (api != null) {
                // The same api is handed to ServiceRegistry.register once per channel, twelve
                // times per register call. It happens only on the non-null branch, so a null api
                // is never passed in.
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleGetInt(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreGetInt(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.StorageService.getDouble", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleGetDouble(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreGetDouble(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.StorageService.getBoolean", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleGetBoolean(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreGetBoolean(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.StorageService.getString", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleGetString(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreGetString(message, reply));
            }
        }
        {
            // From here on the setter channels reply with a null result rather than a value.
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.StorageService.setInt", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleSetInt(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreSetInt(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.StorageService.setDouble", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleSetDouble(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreSetDouble(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.StorageService.setBoolean", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleSetBoolean(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreSetBoolean(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.StorageService.setString", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleSetString(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreSetString(message, reply));
            }
        }
        {
            // The remove channel needs both "type" and "key" to address a single entry.
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.StorageService.remove", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleRemove(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreRemove(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.StorageService.removeByType", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleRemoveByType(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreRemoveByType(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.StorageService.clearMemCacheByType", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleClearMemCacheByType(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreClearMemCacheByType(message, reply));
            }
        }
        {
            // The last channel takes no arguments, and its handler is the only storage handler
            // that accepts a null message without an error reply.
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.StorageService.clearAllMemCache", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleClearAllMemCache(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreClearAllMemCache(message, reply));
            }
        }
    }
}
