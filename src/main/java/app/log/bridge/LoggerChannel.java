/*
 * Connects four Flutter basic message channels, one per log level, to a LogSink. setup creates
 * each channel and installs either a handler that unpacks the incoming map and calls the matching
 * sink method, or, when no sink is given, one that replies null without logging. Each unpacking
 * handler replies once from its finally block: a map holding "result" on success, or "error" built
 * by toErrorMap when the unpacking or the sink throws.
 */
package app.log.bridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"PackageVisibleField"})
public class LoggerChannel {

    public static void handleInfo(LogSink logInstance, Object message, BasicMessageChannel.Reply reply) {
        final Map<String, Object> replyMap = new HashMap<>();
        try {
            // A null message makes the first containsKey throw NullPointerException, and a non-map
            // message makes this cast throw ClassCastException; both are caught below and turned
            // into an error reply.
            Map<String, Object> data = (Map<String, Object>) message;
            // Only a missing key is defaulted to an empty string; a key present with a null value
            // stays null, and a non-string value throws ClassCastException.
            String name = data.containsKey("name") ? (String) data.get("name") : "";
            String subPath = data.containsKey("subPath") ? (String) data.get("subPath") : "";
            String tag = data.containsKey("tag") ? (String) data.get("tag") : "";
            String msg = data.containsKey("msg") ? (String) data.get("msg") : "";
            logInstance.info(name, subPath, tag, msg);
            // The "result" key is present with a null value, so the caller can tell success from
            // the error shape by which key exists.
            replyMap.put("result", null);
        } catch (Error | RuntimeException e) {
            // Only unchecked throwables can reach here; Error is caught too, so it also becomes an
            // error reply instead of escaping the handler.
            replyMap.put("error", toErrorMap(e));
            new StringBuilder().append("error: ").append(e);
        } finally {
            // Replying in finally means the Dart side gets a reply on both the success and the
            // error path.
            reply.reply(replyMap);
        }
    }

    // Installed by setup when no sink is given; it replies null so the caller still completes, and
    // nothing is logged.
    @SuppressWarnings("unused")
    public static void ignoreInfo(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    // Same unpacking, defaults and reply shape as handleInfo, but calls the sink's debug method.
    public static void handleDebug(LogSink logInstance, Object message, BasicMessageChannel.Reply reply) {
        final Map<String, Object> replyMap = new HashMap<>();
        try {
            Map<String, Object> data = (Map<String, Object>) message;
            String name = data.containsKey("name") ? (String) data.get("name") : "";
            String subPath = data.containsKey("subPath") ? (String) data.get("subPath") : "";
            String tag = data.containsKey("tag") ? (String) data.get("tag") : "";
            String msg = data.containsKey("msg") ? (String) data.get("msg") : "";
            logInstance.debug(name, subPath, tag, msg);
            replyMap.put("result", null);
        } catch (Error | RuntimeException e) {
            replyMap.put("error", toErrorMap(e));
            new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(replyMap);
        }
    }

    @SuppressWarnings("unused")
    public static void ignoreDebug(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    // Same unpacking, defaults and reply shape as handleInfo, but calls the sink's warning method.
    public static void handleWarning(LogSink logInstance, Object message, BasicMessageChannel.Reply reply) {
        final Map<String, Object> replyMap = new HashMap<>();
        try {
            Map<String, Object> data = (Map<String, Object>) message;
            String name = data.containsKey("name") ? (String) data.get("name") : "";
            String subPath = data.containsKey("subPath") ? (String) data.get("subPath") : "";
            String tag = data.containsKey("tag") ? (String) data.get("tag") : "";
            String msg = data.containsKey("msg") ? (String) data.get("msg") : "";
            logInstance.warning(name, subPath, tag, msg);
            replyMap.put("result", null);
        } catch (Error | RuntimeException e) {
            replyMap.put("error", toErrorMap(e));
            new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(replyMap);
        }
    }

    @SuppressWarnings("unused")
    public static void ignoreWarning(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    // Same unpacking, defaults and reply shape as handleInfo, but calls the sink's error method.
    public static void handleError(LogSink logInstance, Object message, BasicMessageChannel.Reply reply) {
        final Map<String, Object> replyMap = new HashMap<>();
        try {
            Map<String, Object> data = (Map<String, Object>) message;
            String name = data.containsKey("name") ? (String) data.get("name") : "";
            String subPath = data.containsKey("subPath") ? (String) data.get("subPath") : "";
            String tag = data.containsKey("tag") ? (String) data.get("tag") : "";
            String msg = data.containsKey("msg") ? (String) data.get("msg") : "";
            logInstance.error(name, subPath, tag, msg);
            replyMap.put("result", null);
        } catch (Error | RuntimeException e) {
            replyMap.put("error", toErrorMap(e));
            new StringBuilder().append("error: ").append(e);
        } finally {
            reply.reply(replyMap);
        }
    }

    @SuppressWarnings("unused")
    public static void ignoreError(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }


    // Must run before Dart sends log messages; calling it again with the same messenger replaces
    // the handlers on these channel names, which is how passing null swaps in the ignoring
    // handlers.
    public static void setup(BinaryMessenger binaryMessenger, LogSink api) {
        // Starts the dispose channel through ServiceRegistry, whose flag makes this take effect on
        // the first setup call only.
        ServiceRegistry.init(binaryMessenger);

        BasicMessageChannel<Object> channelInfo = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniLoggerService.info", new StandardMessageCodec());
        if (api != null) {
            // Stores the sink under its first implemented interface name, so a LogForwarder is
            // found with getInstance(LogSink.class); the later register calls put the same object
            // under the same key again.
            ServiceRegistry.register(api);
            channelInfo.setMessageHandler((message, reply) -> handleInfo(api, message, reply));
        } else {
            channelInfo.setMessageHandler((message, reply) -> ignoreInfo(message, reply));
        }

        BasicMessageChannel<Object> channelDebug = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniLoggerService.debug", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channelDebug.setMessageHandler((message, reply) -> handleDebug(api, message, reply));
        } else {
            channelDebug.setMessageHandler((message, reply) -> ignoreDebug(message, reply));
        }

        BasicMessageChannel<Object> channelWarning = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniLoggerService.warning", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channelWarning.setMessageHandler((message, reply) -> handleWarning(api, message, reply));
        } else {
            channelWarning.setMessageHandler((message, reply) -> ignoreWarning(message, reply));
        }

        BasicMessageChannel<Object> channelError = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniLoggerService.error", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channelError.setMessageHandler((message, reply) -> handleError(api, message, reply));
        } else {
            channelError.setMessageHandler((message, reply) -> ignoreError(message, reply));
        }
    }

    // Uses the throwable's toString as message and its simple class name as code, so a
    // ClassCastException gives code "ClassCastException"; details is always null.
    public static Map<String, Object> toErrorMap(Throwable throwable) {
        return new HashMap<String, Object>() {{
            this.put("message", throwable.toString());
            this.put("code", throwable.getClass().getSimpleName());
            this.put("details", null);
        }};
    }

}
