/*
 * Connects Flutter basic message channels to a PassportService on the Android side. setUpChannels
 * binds one channel per operation, and each incoming message goes to a handle method that casts
 * the payload to a Map, calls the service and replies with a map holding either "result" or an
 * "error" map built by wrapError. Operations that take a callback read a string id from the
 * message and wrap it, together with the messenger and the service, in a callback object. That
 * object is registered in CallbackRegistry under the id and then handed to the service. The unwrap
 * helpers recursively copy lists and maps; the untyped pair turns ResultInfo and UserSession
 * objects into maps, and the typed pair turns maps back into those objects as directed by an array
 * of type names.
 */
package com.didiglobal.flutter_merchant_foundation.unify.account.service.passport;

import dravitro.CallbackRegistry;
import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.ResultInfo;
import model.UserSession;

/**
 * Holds no fields; all state lives in the service instance passed in, in CallbackRegistry and in
 * ServiceRegistry.
 */
public class PassportChannel {
    /**
     * Builds a new list with nested maps and lists converted recursively, and ResultInfo and
     * UserSession elements replaced by their toMap() form; any other element, null included, is
     * copied as is. Example: [result, [session], 3] becomes [result.toMap(), [session.toMap()],
     * 3].
     */
    public static List<Object> unwrapList(List list) {
        List<Object> copy = new ArrayList<>();
        for (Object element : list) {
            if (element instanceof Map) {
                element = unwrapMap((Map) element);
            } else if (element instanceof List) {
                element = unwrapList((List) element);
            } else if (element instanceof ResultInfo) {
                element = ((ResultInfo) element).toMap();
            } else if (element instanceof UserSession) {
                element = ((UserSession) element).toMap();
            }

            copy.add(element);
        }

        return copy;
    }

    /**
     * typeArguments lists type names from the outermost container inward, and typeIndex selects
     * the name used for this list's elements; each nested level passes typeIndex + 1. For {"List",
     * "PassportInfo"}, the outer list is read at index 0 and its inner lists at index 1.
     */
    public static List unwrapTypedList(List list, String[] typeArguments, int typeIndex) {
        List copy = new ArrayList<>();
        // An empty list returns an empty copy without reading typeArguments, so typeIndex may then
        // be past the array end; a non-empty list with typeIndex equal to typeArguments.length
        // throws ArrayIndexOutOfBoundsException.
        for (Object element : list) {
            // The same name applies to every element of this list, since typeIndex does not change
            // inside the loop.
            String typeArgument = typeArguments[typeIndex];
            if (typeArgument == "List") {
                element = unwrapTypedList((List) element, typeArguments, typeIndex + 1);
            } else if (typeArgument == "Map") {
                element = unwrapTypedMap((Map) element, typeArguments, typeIndex + 1);
            } else if (typeArgument == "PassportResult") {
                element = ResultInfo.fromMap((Map) element);
            } else if (typeArgument == "PassportInfo") {
                element = UserSession.fromMap((Map) element);
            }

            copy.add(element);
        }

        return copy;
    }

    /**
     * Same conversion as unwrapList, applied to values only; keys are copied as they are. The copy
     * is a HashMap, so the input's iteration order is not kept.
     */
    public static Map<String, Object> unwrapMap(Map<String, Object> map) {
        Map<String, Object> changes = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof Map) {
                value = unwrapMap((Map) value);
            } else if (value instanceof List) {
                value = unwrapList((List) value);
            } else if (value instanceof ResultInfo) {
                value = ((ResultInfo) value).toMap();
            } else if (value instanceof UserSession) {
                value = ((UserSession) value).toMap();
            }

            changes.put(key, value);
        }

        return changes;
    }

    /**
     * One type name, the entry at typeIndex, applies to every value at this level, and nested
     * containers are read at typeIndex + 1; keys are never converted. An empty map returns an
     * empty copy without touching typeArguments.
     */
    public static Map<String, Object> unwrapTypedMap(Map<String, Object> map, String[] typeArguments, int typeIndex) {
        Map<String, Object> changes = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            String typeArgument = typeArguments[typeIndex];
            if (typeArgument == "List") {
                value = unwrapTypedList((List) value, typeArguments, typeIndex + 1);
            } else if (typeArgument == "Map") {
                value = unwrapTypedMap((Map) value, typeArguments, typeIndex + 1);
            } else if (typeArgument == "PassportResult") {
                value = ResultInfo.fromMap((Map) value);
            } else if (typeArgument == "PassportInfo") {
                value = UserSession.fromMap((Map) value);
            }

            changes.put(key, value);
        }

        return changes;
    }

    /**
     * Turns a caught throwable into the error map sent back over the channel. Example: new
     * IllegalStateException("x") gives message "java.lang.IllegalStateException: x" and code
     * "IllegalStateException".
     */
    public static Map<String, Object> wrapError(Throwable exception) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", exception.toString());
        errorMap.put("code", exception.getClass().getSimpleName());
        // The key is put with a null value so that every error map carries the same three keys.
        errorMap.put("details", null);
        return errorMap;
    }

    /**
     * Every handle method builds the same reply envelope: on success a map with a "result" key, on
     * failure a map with an "error" key holding wrapError's output.
     */
    public static void handleSetLoginInterceptor(PassportService instance, Object message, BasicMessageChannel.Reply reply) {
        Map wrapped = new HashMap();
        try {
            // A message that is not a Map throws ClassCastException, which the catch below turns
            // into an error reply; a null message casts without error.
            Map args = (Map) message;
            instance.logout();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", wrapError(exception));
        } finally {
            // Replying in finally makes the sender get one reply on both the success and the error
            // path.
            reply.reply(wrapped);
        }
    }

    /**
     * Installed instead of the handler when setUpChannels receives a null service; it replies null
     * rather than an envelope map.
     */
    public static void ignoreSetLoginInterceptor(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    /**
     * Registers a login listener whose identity on the Dart side is the string under the
     * "callback" key.
     */
    public static void handleSetLoginListener(final BinaryMessenger messenger, PassportService instance, Object message, final BasicMessageChannel.Reply reply) {
        final Map wrapped = new HashMap();
        try {
            Map args = (Map) message;
            // A null message makes args.get throw NullPointerException, which is reported as an
            // error reply rather than a crash.
            String argsCallback = (String) args.get("callback");
            // The callback keeps the messenger and the id, and also receives the service instance.
            final PassportService.OnSetLoginListenerCallback callback = new PassportService.OnSetLoginListenerCallback(messenger, argsCallback, instance);
            // The callback is put in CallbackRegistry under the same id the Dart side sent, before
            // the service receives it.
            CallbackRegistry.register(
                    argsCallback, callback);


            instance.setLoginListener(callback);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", wrapError(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    /**
     * Null-service counterpart of handleSetLoginListener: no callback is created or registered.
     */
    public static void ignoreSetLoginListener(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    /**
     * Same callback pattern as handleSetLoginListener, with the callback stored through
     * setLogoutListener.
     */
    public static void handleSetLogoutListener(final BinaryMessenger messenger, PassportService instance, Object message, final BasicMessageChannel.Reply reply) {
        final Map wrapped = new HashMap();
        try {
            Map args = (Map) message;
            String argsCallback = (String) args.get("callback");
            final PassportService.OnSetLogoutListenerCallback callback = new PassportService.OnSetLogoutListenerCallback(messenger, argsCallback, instance);
            CallbackRegistry.register(
                    argsCallback, callback);


            instance.setLogoutListener(callback);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", wrapError(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreSetLogoutListener(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    /**
     * Takes no arguments from the message; on success the envelope's result is always null.
     */
    public static void handleLogin(PassportService instance, Object message, BasicMessageChannel.Reply reply) {
        Map wrapped = new HashMap();
        try {
            Map args = (Map) message;
            instance.login();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", wrapError(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreLogin(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    /**
     * Messages on the logout channel run the service's clearSession; the result is null on
     * success.
     */
    public static void handleLogout(PassportService instance, Object message, BasicMessageChannel.Reply reply) {
        Map wrapped = new HashMap();
        try {
            Map args = (Map) message;
            instance.clearSession();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", wrapError(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreLogout(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    /**
     * Same callback pattern as the listener handlers; the service stores the callback through
     * setResetPhoneNumberCallback, and the reply only confirms registration.
     */
    public static void handleResetPhoneNumber(final BinaryMessenger messenger, PassportService instance, Object message, final BasicMessageChannel.Reply reply) {
        final Map wrapped = new HashMap();
        try {
            Map args = (Map) message;
            String argsCallback = (String) args.get("callback");
            final PassportService.OnResetPhoneNumberCallback callback = new PassportService.OnResetPhoneNumberCallback(messenger, argsCallback, instance);
            CallbackRegistry.register(
                    argsCallback, callback);


            instance.setResetPhoneNumberCallback(callback);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", wrapError(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreResetPhoneNumber(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    /**
     * Same callback pattern, stored through setResetPasswordCallback.
     */
    public static void handleResetPassword(final BinaryMessenger messenger, PassportService instance, Object message, final BasicMessageChannel.Reply reply) {
        final Map wrapped = new HashMap();
        try {
            Map args = (Map) message;
            String argsCallback = (String) args.get("callback");
            final PassportService.OnResetPasswordCallback callback = new PassportService.OnResetPasswordCallback(messenger, argsCallback, instance);
            CallbackRegistry.register(
                    argsCallback, callback);


            instance.setResetPasswordCallback(callback);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", wrapError(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreResetPassword(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    /**
     * Same callback pattern, stored through setDeleteAccountCallback.
     */
    public static void handleDeleteAccount(final BinaryMessenger messenger, PassportService instance, Object message, final BasicMessageChannel.Reply reply) {
        final Map wrapped = new HashMap();
        try {
            Map args = (Map) message;
            String argsCallback = (String) args.get("callback");
            final PassportService.OnDeleteAccountCallback callback = new PassportService.OnDeleteAccountCallback(messenger, argsCallback, instance);
            CallbackRegistry.register(
                    argsCallback, callback);


            instance.setDeleteAccountCallback(callback);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", wrapError(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreDeleteAccount(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    /**
     * Same callback pattern, stored through setResetEmailCallback.
     */
    public static void handleResetEmail(final BinaryMessenger messenger, PassportService instance, Object message, final BasicMessageChannel.Reply reply) {
        final Map wrapped = new HashMap();
        try {
            Map args = (Map) message;
            String argsCallback = (String) args.get("callback");
            final PassportService.OnResetEmailCallback callback = new PassportService.OnResetEmailCallback(messenger, argsCallback, instance);
            CallbackRegistry.register(
                    argsCallback, callback);


            instance.setResetEmailCallback(callback);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", wrapError(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreResetEmail(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    /**
     * Returns the current user as a map, converted through toMap().
     */
    public static void handleGetPassportInfo(PassportService instance, Object message, BasicMessageChannel.Reply reply) {
        Map wrapped = new HashMap();
        try {
            Map args = (Map) message;
            UserSession my_ret = instance.getUserInfo();
            // A null user from the service becomes a null result, so the Dart side cannot tell "no
            // user" from a void success by the envelope alone.
            wrapped.put("result", my_ret != null ? my_ret.toMap() : null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", wrapError(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreGetPassportInfo(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    /**
     * Replaces the service's user with the one sent from Dart.
     */
    public static void handleSyncPassportInfo(PassportService instance, Object message, BasicMessageChannel.Reply reply) {
        Map wrapped = new HashMap();
        try {
            Map args = (Map) message;
            // A message without a "user" key passes null to setUserInfo; a present key is decoded
            // with UserSession.fromMap.
            instance.setUserInfo(args.containsKey("user") ? UserSession.fromMap((Map) args.get("user")) : null);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", wrapError(exception));
        } finally {
            reply.reply(wrapped);
        }
    }

    public static void ignoreSyncPassportInfo(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    /**
     * Sets up an instance of `PassportService` to handle messages through the `binaryMessenger`.
     */
    static public void setUpChannels(BinaryMessenger binaryMessenger, final PassportService api) {
        // Registry setup runs before any channel is created, and it runs whether or not api is
        // null.
        ServiceRegistry.initChannels(binaryMessenger);
        // Messages are routed by channel name, so this string must equal the name used on the Dart
        // side; StandardMessageCodec decodes payloads to Java maps, lists and strings, which is
        // why the handlers cast to Map.
        BasicMessageChannel setLoginInterceptorBasicChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.PassportService.setLoginInterceptor", new StandardMessageCodec());
        // With a non-null api, the service is bound and the channel is routed to the matching
        // handle method. With a null api, the channel gets an ignore method that ignores
        // the message and replies null. The same pattern is repeated for each channel below.
        if (api != null) {
            ServiceRegistry.register(api);
            setLoginInterceptorBasicChannel.setMessageHandler((message, reply) -> handleSetLoginInterceptor(api, message, reply));
        } else {
            setLoginInterceptorBasicChannel.setMessageHandler((message, reply) -> ignoreSetLoginInterceptor(message, reply));
        }
        // Listener and callback channels also capture binaryMessenger, because their callback
        // objects need it.
        BasicMessageChannel setLoginListenerBasicChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.PassportService.setLoginListener", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            setLoginListenerBasicChannel.setMessageHandler((message, reply) -> handleSetLoginListener(binaryMessenger, api, message, reply));
        } else {
            setLoginListenerBasicChannel.setMessageHandler((message, reply) -> ignoreSetLoginListener(message, reply));
        }
        BasicMessageChannel setLogoutListenerBasicChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.PassportService.setLogoutListener", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            setLogoutListenerBasicChannel.setMessageHandler((message, reply) -> handleSetLogoutListener(binaryMessenger, api, message, reply));
        } else {
            setLogoutListenerBasicChannel.setMessageHandler((message, reply) -> ignoreSetLogoutListener(message, reply));
        }
        // The login channel ignores its payload and passes only the service to its handler.
        BasicMessageChannel loginBasicChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.PassportService.login", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            loginBasicChannel.setMessageHandler((message, reply) -> handleLogin(api, message, reply));
        } else {
            loginBasicChannel.setMessageHandler((message, reply) -> ignoreLogin(message, reply));
        }
        BasicMessageChannel logoutBasicChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.PassportService.logout", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            logoutBasicChannel.setMessageHandler((message, reply) -> handleLogout(api, message, reply));
        } else {
            logoutBasicChannel.setMessageHandler((message, reply) -> ignoreLogout(message, reply));
        }
        // Each of the four callback channels from here on gets the messenger, like the listener
        // channels above.
        BasicMessageChannel resetPhoneNumberBasicChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.PassportService.resetPhoneNumber", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            resetPhoneNumberBasicChannel.setMessageHandler((message, reply) -> handleResetPhoneNumber(binaryMessenger, api, message, reply));
        } else {
            resetPhoneNumberBasicChannel.setMessageHandler((message, reply) -> ignoreResetPhoneNumber(message, reply));
        }
        BasicMessageChannel resetPasswordBasicChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.PassportService.resetPassword", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            resetPasswordBasicChannel.setMessageHandler((message, reply) -> handleResetPassword(binaryMessenger, api, message, reply));
        } else {
            resetPasswordBasicChannel.setMessageHandler((message, reply) -> ignoreResetPassword(message, reply));
        }
        BasicMessageChannel deleteAccountBasicChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.PassportService.deleteAccount", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            deleteAccountBasicChannel.setMessageHandler((message, reply) -> handleDeleteAccount(binaryMessenger, api, message, reply));
        } else {
            deleteAccountBasicChannel.setMessageHandler((message, reply) -> ignoreDeleteAccount(message, reply));
        }
        BasicMessageChannel resetEmailBasicChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.PassportService.resetEmail", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            resetEmailBasicChannel.setMessageHandler((message, reply) -> handleResetEmail(binaryMessenger, api, message, reply));
        } else {
            resetEmailBasicChannel.setMessageHandler((message, reply) -> ignoreResetEmail(message, reply));
        }
        // The only channel whose successful reply can carry a non-null result.
        BasicMessageChannel getPassportInfoBasicChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.PassportService.getPassportInfo", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            getPassportInfoBasicChannel.setMessageHandler((message, reply) -> handleGetPassportInfo(api, message, reply));
        } else {
            getPassportInfoBasicChannel.setMessageHandler((message, reply) -> ignoreGetPassportInfo(message, reply));
        }
        // Last channel; handlers set here stay in place until another handler is set on the same
        // name.
        BasicMessageChannel syncPassportInfoBasicChannel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.PassportService.syncPassportInfo", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            syncPassportInfoBasicChannel.setMessageHandler((message, reply) -> handleSyncPassportInfo(api, message, reply));
        } else {
            syncPassportInfoBasicChannel.setMessageHandler((message, reply) -> ignoreSyncPassportInfo(message, reply));
        }
    }
}
