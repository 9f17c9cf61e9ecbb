/*
 * Connects Flutter-side calls on the OmegaService channels to a native OmegaApi. registerChannels
 * first runs the shared one-time setup in ServiceRegistry, then binds each channel name to a
 * handle method. Each handle method unpacks the argument map, calls the matching api method and
 * replies with a result or error map. All handle methods share one shape: absent keys fall back to
 * an empty string, an empty map or false, and any Error or RuntimeException raised while unpacking
 * or calling becomes an error map through errorToMap instead of escaping to the messenger.
 */
package omega.bridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * Common hub-channels methods register
 */
public class OmegaChannelHandler {

    /**
     * Installs one channel per OmegaApi method, all using StandardMessageCodec, so each message
     * arrives as a Map from argument name to value. With a null api every channel still gets a
     * handler, but that handler only replies null.
     */
    public static void registerChannels(BinaryMessenger messenger, OmegaApi api) {
        // Runs before any channel is built, so the callback dispose channel exists first.
        // ServiceRegistry turns repeat calls into no-ops, so a second registerChannels with a new
        // messenger skips this step.
        ServiceRegistry.initChannels(messenger);
        {
            // The channel name must match the one the Flutter side sends on, character for
            // character, or messages never reach this handler.
            BasicMessageChannel<Object> messageChannel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.OmegaService.trackEvent", new StandardMessageCodec());
            if (api != null) {
                // Each of the eight blocks registers the same api under the same key, so the map
                // ends with one entry pointing at api.
                ServiceRegistry.register(api);
                messageChannel.setMessageHandler((message, reply) -> handleTrackEvent(api, message, reply));
            } else {
                // The ignore handlers reply null.
                messageChannel.setMessageHandler((message, reply) -> ignoreTrackEvent(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> messageChannel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.OmegaService.trackError", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                messageChannel.setMessageHandler((message, reply) -> handleTrackError(api, message, reply));
            } else {
                messageChannel.setMessageHandler((message, reply) -> ignoreTrackError(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> messageChannel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.OmegaService.trackEventByBusinessId", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                messageChannel.setMessageHandler((message, reply) -> handleTrackEventByBusinessId(api, message, reply));
            } else {
                messageChannel.setMessageHandler((message, reply) -> ignoreTrackEventByBusinessId(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> messageChannel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.OmegaService.trackErrorByBusinessId", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                messageChannel.setMessageHandler((message, reply) -> handleTrackErrorByBusinessId(api, message, reply));
            } else {
                messageChannel.setMessageHandler((message, reply) -> ignoreTrackErrorByBusinessId(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> messageChannel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.OmegaService.recordGlobalAttr", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                messageChannel.setMessageHandler((message, reply) -> handleRecordGlobalAttr(api, message, reply));
            } else {
                messageChannel.setMessageHandler((message, reply) -> ignoreRecordGlobalAttr(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> messageChannel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.OmegaService.removeGlobalAttr", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                messageChannel.setMessageHandler((message, reply) -> handleRemoveGlobalAttr(api, message, reply));
            } else {
                messageChannel.setMessageHandler((message, reply) -> ignoreRemoveGlobalAttr(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> messageChannel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.OmegaService.openAnalyticsDebugEnable", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                messageChannel.setMessageHandler((message, reply) -> handleOpenAnalyticsDebug(api, message, reply));
            } else {
                messageChannel.setMessageHandler((message, reply) -> ignoreOpenAnalyticsDebug(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> messageChannel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.OmegaService.openOmegaEventEnable", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                messageChannel.setMessageHandler((message, reply) -> handleOpenOmegaEvent(api, message, reply));
            } else {
                messageChannel.setMessageHandler((message, reply) -> ignoreOpenOmegaEvent(message, reply));
            }
        }
    }

    /**
     * Builds the error half of the reply. message is the throwable's toString, which holds its
     * class name plus any detail text. code is the simple class name, for example
     * NullPointerException. details is always null. The three keys are always present.
     */
    public static Map<String, Object> errorToMap(Throwable t) {
        Map<String, Object> error = new HashMap<>();
        error.put("message", t.toString());
        error.put("code", t.getClass().getSimpleName());
        error.put("details", null);
        return error;
    }

    /**
     * Replies with {result: null} on success or {error: {...}} on failure, never both. Example:
     * the message {eventName: "click"} calls trackEvent("click", empty map) and replies {result:
     * null}. A null message fails at containsKey, so the reply carries code NullPointerException.
     */
    public static void handleTrackEvent(OmegaApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> ret = new HashMap<>();
        try {
            // A non-map message raises ClassCastException inside the try, so it still ends in an
            // error reply.
            Map msg = (Map)message;
            // Only key presence is checked: a present key holding null passes null to the api,
            // while an absent key gives "" or a new empty map. A wrongly typed value, such as a
            // list under trackParams, throws ClassCastException here.
            api.trackEvent(msg.containsKey("eventName") ? (String)msg.get("eventName") : "", msg.containsKey("trackParams") ? (Map<String, Object>)msg.get("trackParams") : new HashMap<>());
            ret.put("result", null);
        } catch (Error | RuntimeException t) {
            ret.put("error", errorToMap(t));
        } finally {
            // Sending from finally means a reply goes out on every path through the try, so the
            // caller's pending message is always answered exactly once.
            reply.reply(ret);
        }
    }

    /**
     * Installed only when api is null; it replies null.
     */
    public static void ignoreTrackEvent(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleTrackError(OmegaApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> ret = new HashMap<>();
        try {
            Map msg = (Map)message;
            // Arguments are read in trackError's parameter order: errorName, moduleName,
            // errorType, errorMessage, errorParams. Absent strings become "" and absent
            // errorParams becomes an empty map.
            api.trackError(msg.containsKey("errorName") ? (String)msg.get("errorName") : "", msg.containsKey("moduleName") ? (String)msg.get("moduleName") : "", msg.containsKey("errorType") ? (String)msg.get("errorType") : "", msg.containsKey("errorMessage") ? (String)msg.get("errorMessage") : "", msg.containsKey("errorParams") ? (Map<String, Object>)msg.get("errorParams") : new HashMap<>());
            ret.put("result", null);
        } catch (Error | RuntimeException t) {
            ret.put("error", errorToMap(t));
        } finally {
            reply.reply(ret);
        }
    }

    /**
     * Fallback for a null api. The message is not read.
     */
    public static void ignoreTrackError(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleTrackEventByBusinessId(OmegaApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> ret = new HashMap<>();
        try {
            Map msg = (Map)message;
            // businessId goes first, then eventName and trackParams with the same defaults as
            // handleTrackEvent.
            api.trackEventByBusinessId(msg.containsKey("businessId") ? (String)msg.get("businessId") : "", msg.containsKey("eventName") ? (String)msg.get("eventName") : "", msg.containsKey("trackParams") ? (Map<String, Object>)msg.get("trackParams") : new HashMap<>());
            ret.put("result", null);
        } catch (Error | RuntimeException t) {
            ret.put("error", errorToMap(t));
        } finally {
            reply.reply(ret);
        }
    }

    /**
     * Fallback for a null api. The message is not read.
     */
    public static void ignoreTrackEventByBusinessId(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleTrackErrorByBusinessId(OmegaApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> ret = new HashMap<>();
        try {
            Map msg = (Map)message;
            // Same fields and defaults as handleTrackError, with businessId in front.
            api.trackErrorByBusinessId(msg.containsKey("businessId") ? (String)msg.get("businessId") : "", msg.containsKey("errorName") ? (String)msg.get("errorName") : "", msg.containsKey("moduleName") ? (String)msg.get("moduleName") : "", msg.containsKey("errorType") ? (String)msg.get("errorType") : "", msg.containsKey("errorMessage") ? (String)msg.get("errorMessage") : "", msg.containsKey("errorParams") ? (Map<String, Object>)msg.get("errorParams") : new HashMap<>());
            ret.put("result", null);
        } catch (Error | RuntimeException t) {
            ret.put("error", errorToMap(t));
        } finally {
            reply.reply(ret);
        }
    }

    /**
     * Fallback for a null api. The message is not read.
     */
    public static void ignoreTrackErrorByBusinessId(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleRecordGlobalAttr(OmegaApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> ret = new HashMap<>();
        try {
            Map msg = (Map)message;
            // Both key and value are cast to String. A number or boolean sent as value fails with
            // ClassCastException and comes back as an error reply; it is not converted.
            api.recordGlobalAttr(msg.containsKey("key") ? (String)msg.get("key") : "", msg.containsKey("value") ? (String)msg.get("value") : "");
            ret.put("result", null);
        } catch (Error | RuntimeException t) {
            ret.put("error", errorToMap(t));
        } finally {
            reply.reply(ret);
        }
    }

    /**
     * Fallback for a null api. The message is not read.
     */
    public static void ignoreRecordGlobalAttr(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleRemoveGlobalAttr(OmegaApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> ret = new HashMap<>();
        try {
            Map msg = (Map)message;
            // An absent key passes the empty string to removeGlobalAttr.
            api.removeGlobalAttr(msg.containsKey("key") ? (String)msg.get("key") : "");
            ret.put("result", null);
        } catch (Error | RuntimeException t) {
            ret.put("error", errorToMap(t));
        } finally {
            reply.reply(ret);
        }
    }

    /**
     * Fallback for a null api. The message is not read.
     */
    public static void ignoreRemoveGlobalAttr(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleOpenAnalyticsDebug(OmegaApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> ret = new HashMap<>();
        try {
            Map msg = (Map)message;
            // The (boolean) cast unboxes a Boolean. An absent key means false, but a present key
            // holding null throws NullPointerException, which is caught and replied with code
            // NullPointerException.
            api.openAnalyticsDebugEnable(msg.containsKey("enable") ? (boolean)msg.get("enable") : false);
            ret.put("result", null);
        } catch (Error | RuntimeException t) {
            ret.put("error", errorToMap(t));
        } finally {
            reply.reply(ret);
        }
    }

    /**
     * Fallback for a null api. The message is not read.
     */
    public static void ignoreOpenAnalyticsDebug(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleOpenOmegaEvent(OmegaApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> ret = new HashMap<>();
        try {
            Map msg = (Map)message;
            // Same unboxing rule as handleOpenAnalyticsDebug: absent means false, and null ends in
            // an error reply.
            api.openOmegaEventEnable(msg.containsKey("enable") ? (boolean)msg.get("enable") : false);
            ret.put("result", null);
        } catch (Error | RuntimeException t) {
            ret.put("error", errorToMap(t));
        } finally {
            reply.reply(ret);
        }
    }

    /**
     * Fallback for a null api. The message is not read.
     */
    public static void ignoreOpenOmegaEvent(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

}
