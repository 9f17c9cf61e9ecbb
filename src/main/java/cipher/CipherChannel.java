package cipher;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import omega.bridge.ServiceRegistry;

public class CipherChannel {

    /**
     * Replies once with "result", or with "error" when the handler throws.
     */
    public static void callAndReply(CipherHandler api, boolean encrypt, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Object arg = message instanceof List ? ((List<?>) message).get(0) : message;
            String text = arg == null ? null : String.valueOf(arg);
            wrapped.put("result", encrypt ? api.encrypt(text) : api.decrypt(text));
        } catch (Error | RuntimeException exception) {
            Map<String, Object> error = new HashMap<>();
            error.put("message", exception.toString());
            error.put("code", exception.getClass().getSimpleName());
            error.put("details", null);
            wrapped.put("error", error);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void setUp(BinaryMessenger binaryMessenger, CipherHandler api) {
        ServiceRegistry.initChannels(binaryMessenger);
        for (String name : new String[]{"encrypt", "decrypt"}) {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "com.didi.flutter.uni_api.CipherService." + name, new StandardMessageCodec());
            boolean encrypt = name.equals("encrypt");
            if (api != null) {
                channel.setMessageHandler((message, reply) -> callAndReply(api, encrypt, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> reply.reply(null));
            }
        }
        if (api != null) {
            ServiceRegistry.register(api);
        }
    }
}
