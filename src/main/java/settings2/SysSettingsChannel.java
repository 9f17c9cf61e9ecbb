/*
 * Lets Flutter push a settings string to native code over one basic message channel. With a
 * handler set, each message's "data" entry is passed to syncToNative. The reply is then a map with
 * a null "result" or an "error" map. Without a handler, the reply is null.
 */
package settings2;

import flutter.callback.PluginRegistry;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class SysSettingsChannel {
    /**
     * Same error layout as the security channel: toString as message, simple class name as code,
     * null details.
     */
    public static Map<String, Object> errorToMap(Throwable error) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", error.toString());
        errorMap.put("code", error.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }

    public static void handleSyncToNative(SettingsSyncHandler api, Object message, BasicMessageChannel.Reply reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map) message;
            // A missing "data" key sends an empty string, while a key present with a null value
            // sends null. A non-string value throws ClassCastException, and a null message throws
            // NullPointerException here; both are answered with an error map.
            api.syncToNative(args.containsKey("data") ? (String) args.get("data") : "");
            // "result" is stored with a null value, so a success reply is still a map containing
            // that key.
            wrapped.put("result", null);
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

    public static void ignoreSyncToNative(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    public static void setUpChannel(BinaryMessenger binaryMessenger, SettingsSyncHandler api) {
        PluginRegistry.registerChannels(binaryMessenger);
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.SysSettingService.syncToNative", new StandardMessageCodec());
        if (api != null) {
            PluginRegistry.registerInstance(api);
            channel.setMessageHandler(new BasicMessageChannel.MessageHandler() {
                @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
                public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
                    SysSettingsChannel.handleSyncToNative(api, message, reply);
                }
            });
        } else {
            channel.setMessageHandler(new BasicMessageChannel.MessageHandler() {
                @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
                public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
                    SysSettingsChannel.ignoreSyncToNative(message, reply);
                }
            });
        }
    }
}
