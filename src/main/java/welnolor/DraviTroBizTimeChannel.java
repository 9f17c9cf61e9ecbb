/*
 * Registers a Flutter message channel that hands each message's model string to the supplied
 * AudioPlayer and answers with a map holding either result or error.
 */
package welnolor;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class DraviTroBizTimeChannel {

    private static final String CHANNEL_NAME = "com.didi.flutter.uni_api.BizTimeService.showCloseAutoSwitchReasonFloating";

    public static void register(BinaryMessenger binaryMessenger, AudioPlayer context) {
        ServiceRegistry.initChannels(binaryMessenger);
        // StandardMessageCodec decodes Dart maps as Java Maps, which the handler casts below; the
        // channel name must match the Dart side exactly.
        final BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, CHANNEL_NAME, new StandardMessageCodec());
        if (context != null) {
            ServiceRegistry.register(context);
            channel.setMessageHandler(new BasicMessageChannel.MessageHandler<Object>() {
                @Override
                public void onMessage(Object mmessage, final BasicMessageChannel.Reply<Object> callback) {
                    Map<String, Object> res = new HashMap<>();
                    try {
                        Map<String, Object> arguments = (Map<String, Object>) mmessage;
                        // A missing model key yields an empty string; a key present with a null
                        // value passes null through.
                        String result1 = arguments.containsKey("model") ? (String) arguments.get("model") : "";
                        context.showCloseAutoSwitchReasonFloating(result1);
                        // 不需要返回值，传一个空
                        res.put("result", null);
                    } catch (Error | RuntimeException e) {
                        // This catch turns a null message (NullPointerException) or a non-map one
                        // (ClassCastException) into an error reply.
                        res.put("error", errorToMap(e));
                        new StringBuilder().append("error: ").append(e);
                    } finally {
                        // Replying in finally gives Dart one answer per message even after a
                        // caught failure.
                        callback.reply(res);
                    }
                }
            });
        } else {
            // Without a context, messages are accepted and answered with null.
            channel.setMessageHandler(new BasicMessageChannel.MessageHandler<Object>() {
                @Override
                public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }
            });
        }
    }

    /**
     * 将异常信息转换成Map
     */
    public static Map<String, Object> errorToMap(Throwable t) {
        // message is the throwable's toString, code its simple class name such as
        // ClassCastException, and details is always null.
        Map<String, Object> error = new HashMap<>();
        error.put("message", t.toString());
        error.put("code", t.getClass().getSimpleName());
        error.put("details", null);
        return error;
    }
}
