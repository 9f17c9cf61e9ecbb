/*
 * Connects an OverlayLoading implementation to Flutter. register creates one BasicMessageChannel
 * with StandardMessageCodec for each of show, hide and isShowing, and installs a handler that
 * calls the matching api method. Each handle method casts the message to a map without reading any
 * entries, invokes the api, and replies through the callback in a finally block. Any Error or
 * RuntimeException is passed through errorToMap. When register is given a null api, the ignore
 * methods are installed instead and reply null.
 */
package overlay;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import omega.bridge.ServiceRegistry;

/**
 * Bridges OverlayLoading to Flutter message channels. Every reply from a registered api is a map
 * holding either a "result" entry or an "error" entry.
 */
public class OverlayLoadingChannel {
    /**
     * Builds the error entry. "message" comes from toString, which gives the full class name plus
     * any detail message, "code" is the simple class name, and "details" is left null. For
     * example, an UnsupportedOperationException without a message gives message
     * "java.lang.UnsupportedOperationException" and code "UnsupportedOperationException".
     */
    public static Map<String, Object> errorToMap(Throwable error) {
        Map<String, Object> map = new HashMap<>();
        map.put("message", error.toString());
        map.put("code", error.getClass().getSimpleName());
        map.put("details", null);
        return map;
    }

    /**
     * Calls api.show and replies with the key "result" present but mapped to null on success. On
     * failure the map holds only the "error" entry.
     */
    public static void handleShow(OverlayLoading api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // No arguments are read, but the cast still requires a map or null. Any other body
            // type throws ClassCastException, which the catch turns into an error reply.
            Map<String, Object> args = (Map<String, Object>) message;
            api.show();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            // Replying in finally means the Dart caller gets an answer on the success path and on
            // the error path alike.
            callback.reply(wrapped);
        }
    }

    /**
     * Installed only when register receives a null api; replies null rather than a result or error
     * map.
     */
    public static void ignoreShow(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }
    /**
     * Same flow as handleShow, but calls api.hide.
     */
    public static void handleHide(OverlayLoading api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            api.hide();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            callback.reply(wrapped);
        }
    }

    public static void ignoreHide(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }
    /**
     * Unlike show and hide, this puts the api's autoboxed boolean under "result", so the Dart side
     * receives true or false.
     */
    public static void handleIsShowing(OverlayLoading api, Object message, BasicMessageChannel.Reply<Object> callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            Boolean output = api.isShowing();
            wrapped.put("result", output);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            callback.reply(wrapped);
        }
    }

    public static void ignoreIsShowing(Object message, BasicMessageChannel.Reply<Object> callback) { callback.reply(null); }

    /**
     * Calls ServiceRegistry.initChannels before creating any channel, then wires the channels in
     * the order show, hide, isShowing. Each handler lambda captures the api passed here.
     */
    public static void register(BinaryMessenger binaryMessenger, OverlayLoading api) {
        ServiceRegistry.initChannels(binaryMessenger);
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.OverlayLoadingService.show", new StandardMessageCodec());
            // With a null api each channel still gets a handler, but that handler calls nothing
            // and replies null.
            if (api != null) {
                // The same api is passed to ServiceRegistry.register once per channel, three times
                // per register call. This happens only on the non-null branch.
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleShow(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreShow(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.OverlayLoadingService.hide", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleHide(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreHide(message, reply));
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.OverlayLoadingService.isShowing", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleIsShowing(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreIsShowing(message, reply));
            }
        }
    }
}
