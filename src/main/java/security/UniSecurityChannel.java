/*
 * Exposes the device token and session id to Flutter over two basic message channels that use the
 * standard codec. With a provider, setUpChannels makes each incoming message get a map holding
 * either "result" or an "error" map built by errorToMap. Without a provider, every message is
 * answered with null. The reply is sent from a finally block, so the caller gets an answer even
 * when the provider throws.
 */
package security;

import flutter.callback.PluginRegistry;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class UniSecurityChannel {
    /**
     * Builds the error payload: message is the throwable's toString, code is its simple class
     * name, and details is always null. For example, new IllegalStateException("x") gives code
     * "IllegalStateException" and message "java.lang.IllegalStateException: x".
     */
    public static Map<String, Object> errorToMap(Throwable error) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", error.toString());
        errorMap.put("code", error.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }

    public static void handleDeviceTokenCall(DeviceIdProvider provider, Object message, BasicMessageChannel.Reply reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // The cast still runs although the arguments go unused. A non-null message that is not
            // a map throws ClassCastException and is answered with an error map instead of a
            // result.
            Map<String, Object> args = (Map) message;
            wrapped.put("result", provider.getDeviceToken());
        } catch (Error | RuntimeException e) {
            // Only Error and RuntimeException reach here; the caught throwable becomes the "error"
            // entry, and no "result" key is written.
            Throwable error = e;
            wrapped.put("error", errorToMap(error));
            StringBuilder sb = new StringBuilder();
            sb.append("error: ");
            sb.append(error);
        } finally {
            // The reply is sent once per message, whether the provider call succeeded or threw.
            reply.reply(wrapped);
        }
    }

    public static void handleSessionIdCall(DeviceIdProvider provider, Object message, BasicMessageChannel.Reply reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // The same cast applies as in the device token handler, so a non-null non-map message
            // gets an error map.
            Map<String, Object> args = (Map) message;
            wrapped.put("result", provider.getSessionId());
        } catch (Error | RuntimeException e) {
            Throwable error = e;
            wrapped.put("error", errorToMap(error));
            StringBuilder sb = new StringBuilder();
            sb.append("error: ");
            sb.append(error);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreDeviceTokenCall(Object message, BasicMessageChannel.Reply reply) {
        // Answers null instead of a result or error map.
        reply.reply(null);
    }

    public static void ignoreSessionIdCall(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    public static void setUpChannels(BinaryMessenger binaryMessenger, DeviceIdProvider api) {
        PluginRegistry.registerChannels(binaryMessenger);
        // The channel name must match the Dart side's name exactly, or messages never reach this
        // handler.
        BasicMessageChannel<Object> channelAndroidDeviceToken = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniSecurityService.getAndroidDeviceToken", new StandardMessageCodec());
        if (api != null) {
            PluginRegistry.registerInstance(api);
            channelAndroidDeviceToken.setMessageHandler(new BasicMessageChannel.MessageHandler() {
                @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
                public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
                    UniSecurityChannel.handleDeviceTokenCall(api, message, reply);
                }
            });
        } else {
            channelAndroidDeviceToken.setMessageHandler(new BasicMessageChannel.MessageHandler() {
                @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
                public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
                    UniSecurityChannel.ignoreDeviceTokenCall(message, reply);
                }
            });
        }
        BasicMessageChannel<Object> channelAndroidSessionId = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniSecurityService.getAndroidSessionId", new StandardMessageCodec());
        if (api != null) {
            PluginRegistry.registerInstance(api);
            channelAndroidSessionId.setMessageHandler(new BasicMessageChannel.MessageHandler() {
                @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
                public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
                    UniSecurityChannel.handleSessionIdCall(api, message, reply);
                }
            });
        } else {
            channelAndroidSessionId.setMessageHandler(new BasicMessageChannel.MessageHandler() {
                @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
                public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
                    UniSecurityChannel.ignoreSessionIdCall(message, reply);
                }
            });
        }
    }
}
