/*
 * Bridges six Flutter message channels to a CurrencyApi implementation. registerChannels creates
 * one channel per operation on the given messenger. When the api is given, it installs a handler
 * that forwards to it; when the api is null, it installs one that replies null. Each forwarding
 * handler casts the message to a map of named arguments, substitutes defaults for absent keys and
 * calls the matching api method. It then replies once, with a map holding either "result" or an
 * "error" map built by errorToMap.
 */
package app.currency;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class CurrencyChannel {

    /**
     * Replies with {"result": text}. An absent currencyKey becomes "" and an absent currencyValue
     * becomes 0. The value is read through Number, so it works whether the codec delivered an
     * Integer or a Long.
     */
    public static void handleCurrencyValue(
            CurrencyApi api,
            Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // A message that is null or not a map, or a key holding the wrong type, throws here or
            // in the reads below and turns into an "error" reply.
            Map<String, Object> args = (Map<String, Object>) message;
            String currencyKey = (String) (args.containsKey("currencyKey") ? args.get("currencyKey") : "");
            // A currencyValue key that is present but null throws on longValue and becomes an
            // error reply. A present but null currencyKey is passed on as null.
            long currencyValue = args.containsKey("currencyValue") ? ((Number) args.get("currencyValue")).longValue() : 0L;
            String output = api.formatCurrencyValue(currencyKey, currencyValue);
            wrapped.put("result", output);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            exception.toString();
        } finally {
            reply.reply(wrapped);
        }
    }

    /**
     * This handler is installed when api is null. It replies with null.
     */
    public static void ignoreCurrencyValue(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    public static void handleYuanToFen(
            CurrencyApi api,
            Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            // "value" is read as a Double, so the sender must pass a floating-point number; an
            // Integer fails the cast and produces an error reply. An absent value converts 0.0.
            double value = args.containsKey("value") ? ((Double) args.get("value")).doubleValue() : 0.0;
            long output = api.convertYuanToFen(value);
            wrapped.put("result", output);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            exception.toString();
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreYuanToFen(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * Uses the same argument handling as handleCurrencyValue, but calls formatCurrencyFormatValue.
     */
    public static void handleCurrencyFormatValue(
            CurrencyApi api,
            Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            String currencyKey = (String) (args.containsKey("currencyKey") ? args.get("currencyKey") : "");
            long currencyValue = args.containsKey("currencyValue") ? ((Number) args.get("currencyValue")).longValue() : 0L;
            String output = api.formatCurrencyFormatValue(currencyKey, currencyValue);
            wrapped.put("result", output);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            exception.toString();
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreCurrencyFormatValue(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * Reads only currencyValue, defaulting to 0; formatEditValue receives no currency key.
     */
    public static void handleCurrencyEditValue(
            CurrencyApi api,
            Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            long currencyValue = args.containsKey("currencyValue") ? ((Number) args.get("currencyValue")).longValue() : 0L;
            String output = api.formatEditValue(currencyValue);
            wrapped.put("result", output);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            exception.toString();
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreCurrencyEditValue(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * Parses text back into a long. Both currencyKey and the string "value" default to "", and the
     * reply carries the api's long result.
     */
    public static void handleOriginalCurrencyValue(
            CurrencyApi api,
            Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            String param0 = (String) (args.containsKey("currencyKey") ? args.get("currencyKey") : "");
            String param1 = (String) (args.containsKey("value") ? args.get("value") : "");
            long output = api.parseCurrencyValue(param0, param1);
            wrapped.put("result", output);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            exception.toString();
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreOriginalCurrencyValue(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * Reads only currencyKey, defaulting to "", and replies with the symbol text from
     * formatCurrencySymbol.
     */
    public static void handleCurrencySymbol(
            CurrencyApi api,
            Object message,
            BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            String currencyKey = (String) (args.containsKey("currencyKey") ? args.get("currencyKey") : "");
            String output = api.formatCurrencySymbol(currencyKey);
            wrapped.put("result", output);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            exception.toString();
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreCurrencySymbol(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * Registers six channels on one messenger. Each gets the real handler when api is non-null,
     * otherwise a handler that replies with null. Channel names must match the Dart side exactly.
     */
    public static void registerChannels(BinaryMessenger binaryMessenger, final CurrencyApi api) {
        // The registry is initialised with the messenger before any channel is created. The api is
        // then registered once per channel, six times in all, each time before that channel's
        // handler is set.
        ServiceRegistry.initChannels(binaryMessenger);
        // Channel names map to operations as follows: getCurrencyValue to formatCurrencyValue,
        // getCurrencyFormatValue to formatCurrencyFormatValue, getCurrencyEditValue to
        // formatEditValue, getOriginalCurrencyValue to parseCurrencyValue, getCurrencySymbol to
        // formatCurrencySymbol, and yuan2Fen to convertYuanToFen.
        String channelName = "com.didi.flutter.uni_api.CurrencyService.getCurrencyValue";
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(binaryMessenger, channelName, new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            // The lambda captures the final api, so every message on this channel reaches the same
            // instance.
            channel.setMessageHandler((message, reply) -> handleCurrencyValue(api, message, reply));
        } else {
            // Without an api each channel still answers, with a null reply instead of a result
            // map.
            channel.setMessageHandler(CurrencyChannel::ignoreCurrencyValue);
        }
        String channelName2 = "com.didi.flutter.uni_api.CurrencyService.getCurrencyFormatValue";
        BasicMessageChannel<Object> channel2 =
                new BasicMessageChannel<>(binaryMessenger, channelName2, new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel2.setMessageHandler((message, reply) -> handleCurrencyFormatValue(api, message, reply));
        } else {
            channel2.setMessageHandler(CurrencyChannel::ignoreCurrencyFormatValue);
        }
        String channelName3 = "com.didi.flutter.uni_api.CurrencyService.getCurrencyEditValue";
        BasicMessageChannel<Object> channel3 =
                new BasicMessageChannel<>(binaryMessenger, channelName3, new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel3.setMessageHandler((message, reply) -> handleCurrencyEditValue(api, message, reply));
        } else {
            channel3.setMessageHandler(CurrencyChannel::ignoreCurrencyEditValue);
        }
        String channelName4 = "com.didi.flutter.uni_api.CurrencyService.getOriginalCurrencyValue";
        BasicMessageChannel<Object> channel4 =
                new BasicMessageChannel<>(binaryMessenger, channelName4, new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel4.setMessageHandler((message, reply) -> handleOriginalCurrencyValue(api, message, reply));
        } else {
            channel4.setMessageHandler(CurrencyChannel::ignoreOriginalCurrencyValue);
        }
        String channelName5 = "com.didi.flutter.uni_api.CurrencyService.getCurrencySymbol";
        BasicMessageChannel<Object> channel5 =
                new BasicMessageChannel<>(binaryMessenger, channelName5, new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel5.setMessageHandler((message, reply) -> handleCurrencySymbol(api, message, reply));
        } else {
            channel5.setMessageHandler(CurrencyChannel::ignoreCurrencySymbol);
        }
        String channelName6 = "com.didi.flutter.uni_api.CurrencyService.yuan2Fen";
        BasicMessageChannel<Object> channel6 =
                new BasicMessageChannel<>(binaryMessenger, channelName6, new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel6.setMessageHandler((message, reply) -> handleYuanToFen(api, message, reply));
        } else {
            channel6.setMessageHandler(CurrencyChannel::ignoreYuanToFen);
        }
    }

    /**
     * For new IllegalStateException("x") it returns message "java.lang.IllegalStateException: x",
     * code "IllegalStateException" and details null.
     */
    public static Map<String, Object> errorToMap(Throwable error) {
        Map<String, Object> map = new HashMap<>();
        map.put("message", error.toString());
        // Code holds only the simple class name, so a malformed message shows up to the caller as,
        // for example, "ClassCastException".
        String code = error.getClass().getSimpleName();
        map.put("code", code);
        map.put("details", null);
        return map;
    }
}
