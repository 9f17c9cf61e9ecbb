/*
 * Connects Dart calls to a UniApolloService over Flutter basic message channels, and converts
 * values between model objects and codec-friendly maps and lists. registerChannels sets up the
 * shared dispose channel once, records the service in ApolloServiceRegistry, then installs one
 * handler per service method. Each handler casts the incoming message to a string map, calls the
 * service and replies with a map holding either "result" or an "error" map built by toErrorMap.
 * With a null service every channel answers through replyServiceUnavailable instead. Listener
 * registrations also file their callback with CallbackDisposeManager so Dart can dispose of it
 * later.
 */
package com.didi.flutter.uni_apollo;

import model.UniApolloToggleModel;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApolloChannelHandlers {

    /**
     * Rebuilds typed values from a decoded map; realParamTypes names the type of the values at
     * each nesting depth, starting at index. For a Map<String, List<UniApolloToggleModel>>, call
     * it with {"List","UniApolloToggleModel"} and 0: each value goes to restoreList at index 1,
     * whose elements become models through fromMap. Values under any other type name are copied as
     * they are, and keys are kept. The array is read only inside the loop, so an empty map needs
     * no entry for its depth, while a non-empty one does.
     */
    public static Map<String, Object> restoreMap(Map<String, Object> result, String[] realParamTypes, int index) {
        Map<String, Object> map = new HashMap<>();
        for(Map.Entry<String, Object> entry : result.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            String currentType = realParamTypes[index];
            if( currentType == "List" ) {
                List<Object> men = (List<Object>)value;
                // Inner containers read the next type name, so index tracks nesting depth, not
                // position among siblings.
                value = restoreList(men, realParamTypes, index + 1);
            }
            else if(currentType == "Map") {
                Map<String, Object> men = (Map<String, Object>)value;
                value = restoreMap(men, realParamTypes, index + 1);
            }
            else if(currentType == "UniApolloToggleModel") {
                Map<String, Object> men = (Map<String, Object>)value;
                value = UniApolloToggleModel.fromMap(men);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * List counterpart of restoreMap: each element is converted by the type name at index and
     * added in order to a new raw list; the type path is laid out as described for restoreMap.
     */
    public static List restoreList(List<Object> result, String[] realParamTypes, int index) {
        List list =  new ArrayList();
        for(Object bean : result) {
            Object value = bean;
            String currentType = realParamTypes[index];
            if( currentType == "List" ) {
                List<Object> men = (List<Object>)value;
                value = restoreList(men, realParamTypes, index + 1);
            }
            else if(currentType == "Map") {
                Map<String, Object> men = (Map<String, Object>)value;
                value = restoreMap(men, realParamTypes, index + 1);
            }
            else if(currentType == "UniApolloToggleModel") {
                Map<String, Object> men = (Map<String, Object>)value;
                value = UniApolloToggleModel.fromMap(men);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Prepares a map for StandardMessageCodec by replacing each UniApolloToggleModel, at any
     * depth, with its toMap form and rebuilding nested maps and lists into new HashMaps and
     * ArrayLists. Other values pass through unchanged. Unlike restoreMap it needs no type path,
     * because it decides by each value's runtime class.
     */
    public static Map<String, Object> serializeMap(Map<String, Object> param) {
        Map<String, Object> map = new HashMap<>();
        for(Map.Entry<String, Object> entry : param.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if( value instanceof Map) {
                value = serializeMap((Map<String, Object>)value);
            }
            else if( value instanceof List )
            {
                value = serializeList((List<Object>)value);
            }
            else if(value instanceof UniApolloToggleModel) {
                value = ((UniApolloToggleModel)value).toMap();
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * List counterpart of serializeMap; element order is kept.
     */
    public static List<Object> serializeList(List<Object> param) {
        List<Object> list =  new ArrayList<>();
        for(Object bean : param) {
            Object value = bean;
            if( value instanceof Map) {
                value = serializeMap((Map<String, Object>)value);
            }
            else if( value instanceof List )
            {
                value = serializeList((List<Object>)value);
            }
            else if(value instanceof UniApolloToggleModel) {
                value = ((UniApolloToggleModel)value).toMap();
            }

            list.add(value);
        }
        return list;
    }

    /**
     * 注册Flutter调用的服务
     * @param messenger
     * @param apolloService
     */
    public static void registerChannels(final BinaryMessenger messenger, final UniApolloService apolloService) {
        // Creates the dispose channel on the first call only; the registry's static flag turns
        // later calls into no-ops.
        ApolloServiceRegistry.initChannels(messenger);

        // Every channel uses StandardMessageCodec, so messages arrive as plain maps, lists,
        // strings and numbers.
        final BasicMessageChannel<Object> getToggleChannel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.UniApolloService.getToggle", new StandardMessageCodec());
        if(apolloService != null) {
            // Stores the service under its first declared interface name, so ApolloServiceImpl is
            // later found by ApolloServiceRegistry.getInstance(UniApolloService.class); each later
            // block repeats this with the same key and value.
            ApolloServiceRegistry.registerInstance(apolloService);
            getToggleChannel.setMessageHandler(
                    (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            // A message that is not a map throws ClassCastException here, which is
                            // caught below and sent back as an error entry.
                            Map<String, String> args = (Map<String, String>)message;
                            // A missing toggleId falls back to an empty string rather than null.
                            String toggleIdArg = args.containsKey("toggleId") ? (String)args.get("toggleId") : "";
                            UniApolloToggleModel toggleResult = apolloService.getToggle(toggleIdArg);
                            // ApolloServiceImpl returns an empty model rather than null when the
                            // SDK has no such toggle, so Dart then gets a map; the null branch
                            // covers a service that does return null.
                            wrapped.put("result", (null != toggleResult) ? toggleResult.toMap() : null);
                        } catch (Error | RuntimeException exception) {
                            wrapped.put("error", toErrorMap(exception));
                            new StringBuilder().append("error: ").append(exception);
                        }
                        finally {
                            // Replying in finally means each message gets its reply whether the
                            // call succeeded or failed.
                            reply.reply(wrapped);
                        }
                    });
        }
        else {
            // Without a service the channel still answers, so Dart receives an
            // IllegalStateException error instead of waiting on a channel with no handler.
            getToggleChannel.setMessageHandler((message, reply) -> replyServiceUnavailable(reply));
        }

        final BasicMessageChannel<Object> registerToggleListenerChannel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.UniApolloService.registerToggleStateChangeListener", new StandardMessageCodec());
        if(apolloService != null) {
            ApolloServiceRegistry.registerInstance(apolloService);
            registerToggleListenerChannel.setMessageHandler(
                    (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            Map<String, String> args = (Map<String, String>)message;
                            // The callback name is the key shared by Dart, CallbackDisposeManager
                            // and the service; if the message has no "callback" key it is null.
                            String callback = args.get("callback");
                            // The service itself is passed as dispose delegate, which works
                            // because UniApolloService extends CallbackDisposeDelegate.
                            UniApolloService.OnRegisterToggleStateChangeListenerCallback cb = new UniApolloService.OnRegisterToggleStateChangeListenerCallback(messenger, callback, apolloService);
                            // Filed with the dispose manager before the service sees it; a
                            // same-named callback here replaces the earlier entry, while the
                            // service keeps its first one.
                            CallbackDisposeManager.addCallback(callback, cb);
                            apolloService.registerToggleStateChangeListener(cb);
                            // Registration returns nothing, so Dart gets a null result on success.
                            wrapped.put("result", null);
                        } catch (Error | RuntimeException exception) {
                            wrapped.put("error", toErrorMap(exception));
                            new StringBuilder().append("error: ").append(exception);
                        }
                        finally {
                            reply.reply(wrapped);
                        }
                    });
        }
        else {
            registerToggleListenerChannel.setMessageHandler((message, reply) -> replyServiceUnavailable(reply));
        }



        final BasicMessageChannel<Object> unRegisterToggleListenerChannel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.UniApolloService.unRegisterToggleStateChangeListener", new StandardMessageCodec());
        if(apolloService != null) {
            ApolloServiceRegistry.registerInstance(apolloService);
            unRegisterToggleListenerChannel.setMessageHandler(
                    (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            Map<String, String> args = (Map<String, String>)message;
                            // A missing callbackName becomes an empty string, which is still
                            // passed on as the name to remove.
                            String callbackNameArg = args.containsKey("callbackName") ? (String)args.get("callbackName") : "";
                            apolloService.unRegisterToggleStateChangeListener(callbackNameArg);
                            wrapped.put("result", null);
                        } catch (Error | RuntimeException exception) {
                            wrapped.put("error", toErrorMap(exception));
                            new StringBuilder().append("error: ").append(exception);
                        }
                        finally {
                            reply.reply(wrapped);
                        }
                    });
        }
        else {
            unRegisterToggleListenerChannel.setMessageHandler((message, reply) -> replyServiceUnavailable(reply));
        }




        final BasicMessageChannel<Object> immediatelyRePullTheLatestResultChannel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.UniApolloService.immediatelyRePullTheLatestResult", new StandardMessageCodec());
        if(apolloService != null) {
            ApolloServiceRegistry.registerInstance(apolloService);
            immediatelyRePullTheLatestResultChannel.setMessageHandler(
                    (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            Map<String, String> args = (Map<String, String>)message;
                            // The reply is sent as soon as this call returns, so it confirms the
                            // refresh request, not that fresh data has arrived.
                            apolloService.immediatelyRePullTheLatestResult();
                            wrapped.put("result", null);
                        } catch (Error | RuntimeException exception) {
                            wrapped.put("error", toErrorMap(exception));
                            new StringBuilder().append("error: ").append(exception);
                        }
                        finally {
                            reply.reply(wrapped);
                        }
                    });
        }
        else {
            immediatelyRePullTheLatestResultChannel.setMessageHandler((message, reply) -> replyServiceUnavailable(reply));
        }



        final BasicMessageChannel<Object> addAndroidCacheLoadedListenerChannel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.UniApolloService.addAndroidCacheLoadedListener", new StandardMessageCodec());
        if(apolloService != null) {
            ApolloServiceRegistry.registerInstance(apolloService);
            addAndroidCacheLoadedListenerChannel.setMessageHandler(
                    (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            Map<String, String> args = (Map<String, String>)message;
                            // Same sequence as the toggle listener: build a callback bound to this
                            // messenger, file it for disposal, then hand it to the service.
                            String callback = args.get("callback");
                            UniApolloService.OnAddAndroidCacheLoadedListenerCallback cb = new UniApolloService.OnAddAndroidCacheLoadedListenerCallback(messenger, callback, apolloService);
                            CallbackDisposeManager.addCallback(callback, cb);
                            apolloService.addAndroidCacheLoadedListener(cb);
                            wrapped.put("result", null);
                        } catch (Error | RuntimeException exception) {
                            wrapped.put("error", toErrorMap(exception));
                            new StringBuilder().append("error: ").append(exception);
                        }
                        finally {
                            reply.reply(wrapped);
                        }
                    });
        }
        else {
            addAndroidCacheLoadedListenerChannel.setMessageHandler((message, reply) -> replyServiceUnavailable(reply));
        }




        final BasicMessageChannel<Object> removeAndroidCacheLoadedListenerChannel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.UniApolloService.removeAndroidCacheLoadedListener", new StandardMessageCodec());
        if(apolloService != null) {
            ApolloServiceRegistry.registerInstance(apolloService);
            removeAndroidCacheLoadedListenerChannel.setMessageHandler(
                    (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            Map<String, String> args = (Map<String, String>)message;
                            // As with unregistering toggle listeners, a missing name is sent on as
                            // an empty string.
                            String callbackNameArg = args.containsKey("callbackName") ? (String)args.get("callbackName") : "";
                            apolloService.removeAndroidCacheLoadedListener(callbackNameArg);
                            wrapped.put("result", null);
                        } catch (Error | RuntimeException exception) {
                            wrapped.put("error", toErrorMap(exception));
                            new StringBuilder().append("error: ").append(exception);
                        }
                        finally {
                            reply.reply(wrapped);
                        }
                    });
        }
        else {
            removeAndroidCacheLoadedListenerChannel.setMessageHandler((message, reply) -> replyServiceUnavailable(reply));
        }

    }

    /**
     * Answers a call that arrives with no service registered with an "error" entry, as the
     * handlers above answer a failed call.
     */
    public static void replyServiceUnavailable(BasicMessageChannel.Reply<Object> reply) {
        // The incoming message is never read; every call gets the same error map.
        Map<String, Object> wrapped = new HashMap<>();
        wrapped.put("error", toErrorMap(new IllegalStateException("UniApolloService is not available")));
        reply.reply(wrapped);
    }

    /**
     * Builds the error entry sent to Dart. For new IllegalStateException("UniApolloService is not
     * available") it yields message "java.lang.IllegalStateException: UniApolloService is not
     * available", code "IllegalStateException" and details null.
     */
    public static Map<String, Object> toErrorMap(final Throwable exception) {
        Map<String, Object> wrapped = new HashMap<>();
        wrapped.put("message", exception.toString());
        wrapped.put("code", exception.getClass().getSimpleName());
        wrapped.put("details", null);
        return wrapped;
    }

}
