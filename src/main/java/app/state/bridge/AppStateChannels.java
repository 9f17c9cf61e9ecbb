/*
 * Connects four Flutter message channels to an AppStateProvider and converts values between Java
 * objects and the plain maps and lists that StandardMessageCodec can send. registerChannels
 * initialises ServiceRegistry first. For each operation it then creates a channel and installs one
 * of two handlers: one that calls the provider, or, when the provider is null, one that replies
 * null. A provider handler replies with a map holding a result, or an error built by errorToMap.
 * toPlainList and toPlainMap turn AppStateModel objects into maps for sending, and decodeList and
 * decodeMap rebuild them from an array of type names.
 */
package app.state.bridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import omega.bridge.ServiceRegistry;
import app.state.model.AppStateModel;

/**
 * @see {@link AppStateProvider}
 */
public class AppStateChannels {
    /**
     * Puts the provider's boolean under result, or, if the provider throws an Error or
     * RuntimeException, an errorToMap entry under error. The reply is sent from finally, so the
     * caller is answered on both paths; a non-null message that is not a Map fails the cast and
     * also becomes an error reply.
     */
    public static void handleIsForeground(AppStateProvider provider, Object message, final BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            wrapped.put("result", provider.isForeground());
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }

    /**
     * Used when no provider is given: the reply is null rather than a map, so the caller can tell
     * it apart from a map whose result is null.
     */
    public static void replyUnsupportedIsForeground(Object message, final BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }

    /**
     * Same pattern as handleIsForeground, with the provider's long screen type as the result.
     */
    public static void handleScreenType(AppStateProvider provider, Object message, final BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            wrapped.put("result", provider.getScreenType());
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void replyUnsupportedScreenType(Object message, final BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }

    /**
     * Sends the model converted by toMap, or a null result when the provider returns no model; an
     * exception thrown inside toMap is caught like a provider failure.
     */
    public static void handleGetAllStateInfo(AppStateProvider provider, Object message, final BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            AppStateModel output = provider.getStateModel();
            wrapped.put("result", output == null ? null : output.toMap());
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void replyUnsupportedGetAllStateInfo(Object message, final BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }

    /**
     * On success the map still holds a result key with a null value, which marks completion; an
     * exception from restartApp is reported under error instead.
     */
    public static void handleRestartApp(AppStateProvider provider, Object message, final BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            provider.restartApp();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void replyUnsupportedRestartApp(Object message, final BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }

    @SuppressWarnings("unchecked")
    public static List<Object> toPlainList(List list) {
        List<Object> plainList = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof Map<?, ?>) {
                item = toPlainMap((Map<String, Object>) item);
            } else if (item instanceof List<?>) {
                item = toPlainList((List) item);
            } else if (item instanceof AppStateModel) {
                item = ((AppStateModel) item).toMap();
            }
            plainList.add(item);
        }
        return plainList;
    }

    @SuppressWarnings("unchecked")
    public static List decodeList(List list, String[] typeArgs, int typeArgsStart) {
        List decoded = new ArrayList();
        for (Object item : list) {
            String type = typeArgs[typeArgsStart];
            if (type == "List") {
                item = decodeList((List) item, typeArgs, typeArgsStart + 1);
            } else if (type == "Map") {
                item = decodeMap((Map) item, typeArgs, typeArgsStart + 1);
            } else if (type == "AppStateModel") {
                item = AppStateModel.fromMap((Map)item);
            }
            decoded.add(item);
        }
        return decoded;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> toPlainMap(Map<String, Object> map) {
        Map<String, Object> plainMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object item = entry.getValue();
            String key = entry.getKey();
            if (item instanceof Map<?, ?>) {
                item = toPlainMap((Map<String, Object>) item);
            } else if (item instanceof List<?>) {
                item = toPlainList((List) item);
            } else if (item instanceof AppStateModel) {
                item = ((AppStateModel) item).toMap();
            }
            plainMap.put(key, item);
        }
        return plainMap;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> decodeMap(Map<String, Object> map, String[] typeArgs, int typeArgsStart) {
        Map<String, Object> decoded = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object item = entry.getValue();
            String key = entry.getKey();
            String type = typeArgs[typeArgsStart];
            if (type == "List") {
                item = decodeList((List) item, typeArgs, typeArgsStart + 1);
            } else if (type == "Map") {
                item = decodeMap((Map) item, typeArgs, typeArgsStart + 1);
            } else if (type == "AppStateModel") {
                item = AppStateModel.fromMap((Map)item);
            }
            decoded.put(key, item);
        }
        return decoded;
    }

    /**
     * ServiceRegistry.initChannels runs before any handler is installed. Each channel name ends in
     * AppStateService followed by the operation, and the Flutter side must use the same name and
     * codec for its messages to arrive here. With a non-null api, ServiceRegistry.register
     * receives the same api once per channel.
     */
    public static void registerChannels(BinaryMessenger binaryMessenger, AppStateProvider api) {
        ServiceRegistry.initChannels(binaryMessenger);
        BasicMessageChannel<Object> isForegroundChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.AppStateService.isForeground", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            isForegroundChannel.setMessageHandler((message, reply) -> handleIsForeground(api, message, reply));
        } else {
            isForegroundChannel.setMessageHandler((message, reply) -> replyUnsupportedIsForeground(message, reply));
        }
        BasicMessageChannel<Object> screenTypeChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.AppStateService.screenType", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            screenTypeChannel.setMessageHandler((message, reply) -> handleScreenType(api, message, reply));
        } else {
            screenTypeChannel.setMessageHandler((message, reply) -> replyUnsupportedScreenType(message, reply));
        }
        BasicMessageChannel<Object> getAllStateInfoChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.AppStateService.getAllStateInfo", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            getAllStateInfoChannel.setMessageHandler((message, reply) -> handleGetAllStateInfo(api, message, reply));
        } else {
            getAllStateInfoChannel.setMessageHandler((message, reply) -> replyUnsupportedGetAllStateInfo(message, reply));
        }
        BasicMessageChannel<Object> restartAppChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.AppStateService.restartApp", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            restartAppChannel.setMessageHandler((message, reply) -> handleRestartApp(api, message, reply));
        } else {
            restartAppChannel.setMessageHandler((message, reply) -> replyUnsupportedRestartApp(message, reply));
        }
    }

    /**
     * Builds the error entry: message is Throwable.toString, code is the simple class name, and
     * details is always null. For example, new IllegalStateException("x") gives message
     * "java.lang.IllegalStateException: x" and code "IllegalStateException".
     */
    public static Map<String, Object> errorToMap(Throwable error) {
        Map<String, Object> wrappedError = new HashMap<>();
        wrappedError.put("message", error.toString());
        wrappedError.put("code", error.getClass().getSimpleName());
        wrappedError.put("details", null);
        return wrappedError;
    }
}
