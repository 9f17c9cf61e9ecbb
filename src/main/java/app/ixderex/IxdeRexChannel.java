/*
 * Exposes one Flutter message channel for a toggle call. The channel forwards a page name to a
 * FlutterPageService and replies with its string result. registerChannel installs the forwarding
 * handler when a service is given. Otherwise it installs a handler that answers with an error map,
 * so the caller sees a failure instead of a null reply. Replies use the same "result"/"error" map
 * shape as the currency channels.
 */
package app.ixderex;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class IxdeRexChannel {

    public static void handleToggle(
            FlutterPageService service,
            Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            // An absent pageName is passed as "". A non-map message or a non-string value fails
            // the cast and is returned under "error".
            String param0 = (String) (args.containsKey("pageName") ? args.get("pageName") : "");
            String result = service.toggle(param0);
            wrapped.put("result", result);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            exception.toString();
        } finally {
            // Replying in finally sends exactly one reply per message, whether toggle returned or
            // threw.
            reply.reply(wrapped);
        }
    }

    /**
     * Installed when service is null. It always replies once with "error".
     */
    public static void ignoreToggle(Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        wrapped.put("error", errorToMap(new IllegalStateException("FlutterPageService is not registered")));
        reply.reply(wrapped);
    }

    public static void registerChannel(BinaryMessenger binaryMessenger, final FlutterPageService service) {
        // The registry is initialised and the service registered before the handler is set, in the
        // same order the currency channels use.
        ServiceRegistry.initChannels(binaryMessenger);
        String channelName = "com.didi.flutter.uni_api.FlutterIxdeRexService.toggle";
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(binaryMessenger, channelName, new StandardMessageCodec());
        if (service != null) {
            ServiceRegistry.register(service);
            channel.setMessageHandler((message, reply) -> handleToggle(service, message, reply));
        } else {
            channel.setMessageHandler(IxdeRexChannel::ignoreToggle);
        }
    }

    /**
     * Uses the same shape as CurrencyChannel.errorToMap: message from toString, code as the simple
     * class name, details null.
     */
    public static Map<String, Object> errorToMap(Throwable error) {
        Map<String, Object> map = new HashMap<>();
        map.put("message", error.toString());
        String code = error.getClass().getSimpleName();
        map.put("code", code);
        map.put("details", null);
        return map;
    }
}
