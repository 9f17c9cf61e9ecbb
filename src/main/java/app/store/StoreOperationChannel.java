/*
 * Exposes the four StoreOperations calls to Flutter, one BasicMessageChannel per call, each using
 * StandardMessageCodec. registerChannels first calls ServiceRegistry.initChannels, then builds
 * each channel and installs a handler. With a non-null api it registers the api and routes
 * messages to the matching handle method; with a null api it installs a fallback that replies
 * null. Each handle method casts the message to a Map, calls the api, and replies once from
 * finally with a map holding either a "result" or an "error" entry.
 */
package app.store;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreOperationChannel {

    /**
     * Message is the throwable's toString, code its simple class name, details always null; e.g.
     * new IllegalStateException("x") gives message "java.lang.IllegalStateException: x" and code
     * "IllegalStateException".
     */
    public static Map<String, Object> errorToMap(Throwable arg) {
        final Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("message", arg.toString());
        stringObjectMap.put("code", arg.getClass().getSimpleName());
        stringObjectMap.put("details", null);
        return stringObjectMap;
    }

    /**
     * Passes the "data" string to syncData, or "" when the key is absent; a present key with a
     * null value passes null.
     */
    public static void handleSyncToNative(StoreOperations api, Object arg, BasicMessageChannel.Reply reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // A non-Map message fails this cast and a null message fails containsKey; both are
            // RuntimeExceptions, so the sender gets an error map rather than no reply.
            Map params = (Map)arg;
            String dataArg = params.containsKey("data")? (String) params.get("data") : "";
            api.syncData(dataArg);
            // A void call still replies with a map whose "result" is null, unlike the fallback's
            // bare null reply.
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            StringBuilder append = new StringBuilder().append("error: ").append(exception);
        } finally {
            // Replying in finally means the sender gets a reply even when the api throws.
            reply.reply(wrapped);
        }
    }


    /**
     * Installed when api is null; it only replies null.
     */
    public static void handleSyncToNativeFallback(Object arg_, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    public static void handleGetRedDotModules(StoreOperations api, Object arg, BasicMessageChannel.Reply reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // The params go unused here, but a non-Map message still fails the cast and yields an
            // error reply; a null message passes.
            Map params = (Map)arg;
            List<String> resultList = api.getRedDotModules();
            wrapped.put("result", resultList);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            StringBuilder append = new StringBuilder().append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }


    public static void handleGetRedDotModulesFallback(Object arg_, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    public static void handleIsNewBizTimeModule(StoreOperations api, Object arg, BasicMessageChannel.Reply reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map params = (Map)arg;
            boolean resultBool = api.isNewBizTimeModule();
            wrapped.put("result", resultBool);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            StringBuilder append = new StringBuilder().append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }


    public static void handleIsNewBizTimeModuleFallback(Object arg_, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    public static void handleRefreshRedDot(StoreOperations api, Object arg, BasicMessageChannel.Reply reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map params = (Map)arg;
            api.refreshRedDot();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            StringBuilder append = new StringBuilder().append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }


    public static void handleRefreshRedDotFallback(Object arg_, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }

    /**
     * Each of the four blocks passes the same api to ServiceRegistry.register, so a non-null api
     * is registered four times; a null api skips registration.
     */
    public static void registerChannels(BinaryMessenger binaryMessenger, StoreOperations api) {
        ServiceRegistry.initChannels(binaryMessenger);
        // Channel names share a fixed service prefix followed by the method name, and the sending
        // side must use them verbatim.
        BasicMessageChannel channel0 = new BasicMessageChannel(binaryMessenger, "com.didi.flutter.uni_api.StoreOperationService.syncToNative", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel0.setMessageHandler((message, reply) -> handleSyncToNative(api, message, reply));
        } else {
            // Fallback handlers ignore the message and reply null.
            channel0.setMessageHandler((message, reply) -> handleSyncToNativeFallback(message, reply));
        }
        BasicMessageChannel channel1 = new BasicMessageChannel(binaryMessenger, "com.didi.flutter.uni_api.StoreOperationService.getRedDotModules", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel1.setMessageHandler((message, reply) -> handleGetRedDotModules(api, message, reply));
        } else {
            channel1.setMessageHandler((message, reply) -> handleGetRedDotModulesFallback(message, reply));
        }
        BasicMessageChannel channel2 = new BasicMessageChannel(binaryMessenger, "com.didi.flutter.uni_api.StoreOperationService.isNewBizTimeModule", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel2.setMessageHandler((message, reply) -> handleIsNewBizTimeModule(api, message, reply));
        } else {
            channel2.setMessageHandler((message, reply) -> handleIsNewBizTimeModuleFallback(message, reply));
        }
        BasicMessageChannel channel3 = new BasicMessageChannel(binaryMessenger, "com.didi.flutter.uni_api.StoreOperationService.refreshRedDot", new StandardMessageCodec());
        if (api != null) {
            ServiceRegistry.register(api);
            channel3.setMessageHandler((message, reply) -> handleRefreshRedDot(api, message, reply));
        } else {
            channel3.setMessageHandler((message, reply) -> handleRefreshRedDotFallback(message, reply));
        }
    }

}
