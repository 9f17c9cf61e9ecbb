/*
 * Connects an UpgradeService implementation to Flutter. setUp installs a handler on the
 * checkUpgrade channel, and the handler calls the service. The service's callback puts the
 * result's map form under "result" in a reply map. Errors and RuntimeExceptions thrown on this
 * path become an "error" entry built by buildErrorMap. The unwrap and rebuild helpers convert
 * AppUpdateInfo objects nested in lists and maps to and from their plain map form.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.upgrade.service;

import app.update.AppUpdateInfo;
import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class UpgradeServiceChannel {
    /**
     * Replies with {result: output.toMap()} or {result: null}. If toMap throws, no result key is
     * set and the reply becomes {error: {...}}.
     */
    static public void replyUpgradeResult(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, AppUpdateInfo output) {
        try {
            if (output == null) {
                wrapped.put("result", null);
            } else {
                wrapped.put("result", output.toMap());
            }
            reply.reply(wrapped);
        } catch (Error | RuntimeException e) {
            wrapped.put("error", UpgradeServiceChannel.buildErrorMap(e));
            reply.reply(wrapped);
        }
    }

    /**
     * The reply is not sent here but when the service invokes its callback, so a service that
     * never calls success leaves the Flutter request unanswered. Failures thrown synchronously, by
     * the cast or by checkUpgrade, are answered at once with an error map.
     */
    @SuppressWarnings("unchecked")
    static public void handleCheckUpgrade(UpgradeService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            api.checkUpgrade((output) -> UpgradeServiceChannel.replyUpgradeResult(wrapped, reply, output));
        } catch (Error | RuntimeException e) {
            wrapped.put("error", UpgradeServiceChannel.buildErrorMap(e));
            reply.reply(wrapped);
        }
    }

    /**
     * Used when no service is given: every message is answered with null, carrying neither a
     * result nor an error.
     */
    @SuppressWarnings("unchecked")
    static public void handleUnsupportedCall(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * Copies maps and lists with their contents unwrapped recursively, turns AppUpdateInfo into
     * its toMap result and keeps anything else as is. Example: [info, [2, info]] becomes
     * [info.toMap(), [2, info.toMap()]].
     */
    static public List<Object> unwrapList(List<Object> l2) {
        List<Object> l1 = new ArrayList<Object>();
        for (Object v2 : l2) {
            Object v1 = v2;
            if (v2 instanceof Map<?, ?>) {
                v1 = unwrapMap((Map<String,Object>) v2);
            } else if (v2 instanceof List<?>) {
                v1 = unwrapList((List<Object>) v2);
            } else if (v2 instanceof AppUpdateInfo) {
                v1 = ((AppUpdateInfo) v2).toMap();
            }
            l1.add(v1);
        }
        return l1;
    }

    /**
     * Reverses unwrapList using a type signature indexed by nesting depth: typeSig[typeIndex]
     * names the element type at this level, and deeper levels read the next index. Example: with
     * {"List", "UpgradeEntity"} at index 0, [[m]] becomes [[AppUpdateInfo.fromMap(m)]]. typeSig is
     * read once per element, so an empty list never indexes it.
     */
    static public List<Object> rebuildList(List<Object> l1, String[] typeSig, int typeIndex) {
        List<Object> l2 = new ArrayList<Object>();
        for (Object v1 : l1) {            
            Object v2 = v1;
            String elemType = typeSig[typeIndex];
            if (elemType == "List") {
                v2 = rebuildList((List<Object>)v1, typeSig, typeIndex+1);
            } else if (elemType == "Map") {
                v2 = rebuildMap((Map<String,Object>)v1, typeSig, typeIndex+1);
            } else if (elemType == "UpgradeEntity") {
                Map<String, Object> map = (Map<String, Object>)v1;
                v2 = AppUpdateInfo.fromMap(map);
            }
            l2.add(v2);    
        }
        return l2;
    }

    /**
     * Map counterpart of unwrapList: keys are kept and each value is converted by the same three
     * rules.
     */
    static public Map<String, Object> unwrapMap(Map<String, Object> m2) {
        Map<String, Object> m1 = new HashMap<String,Object>();
        for (Map.Entry<String, Object> entry : m2.entrySet()) {
            Object v1 = entry.getValue();
            String key = entry.getKey();
            Object v2 = v1;
            if (v1 instanceof Map<?, ?>) {
                v2 = unwrapMap((Map<String,Object>) v1);
            } else if (v1 instanceof List<?>) {
                v2 = unwrapList((List<Object>) v1);
            } else if (v1 instanceof AppUpdateInfo) {
                v2 = ((AppUpdateInfo) v1).toMap();
            }
            m1.put(key, v2);
        }
        return m1;
    }
    /**
     * Map counterpart of rebuildList: typeSig[typeIndex] describes every value of this map. A
     * value that does not match the named type throws ClassCastException.
     */
    static public Map<String, Object> rebuildMap(Map<String, Object> m1, String[] typeSig, int typeIndex) {
        Map<String, Object> m2 = new HashMap<String,Object>();
        for (Map.Entry<String, Object> entry : m1.entrySet()) {
            Object v1 = entry.getValue();
            String key = entry.getKey();
            Object v2 = v1; 
            String elemType = typeSig[typeIndex];
            if (elemType == "List") {
                v2 = rebuildList((List<Object>)v1, typeSig, typeIndex+1);
            } else if (elemType == "Map") {
                v2 = rebuildMap((Map<String,Object>)v1, typeSig, typeIndex+1);
            } else if (elemType == "UpgradeEntity") {
                Map<String, Object> map = (Map<String, Object>)v1;
                v2 = AppUpdateInfo.fromMap(map);
            }
            m2.put(key, v2);
        }
        return m2;
    }

    /**
     * Sets up an instance of `UpgradeService` to handle messages through the `binaryMessenger`.
     */
    static public void setUp(BinaryMessenger binaryMessenger, UpgradeService api) {
        ServiceRegistry.initChannels(binaryMessenger);
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UpgradeService.checkUpgrade", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                // Registers the service and routes every checkUpgrade message through
                // handleCheckUpgrade.
                channel.setMessageHandler((message, reply) -> UpgradeServiceChannel.handleCheckUpgrade(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> UpgradeServiceChannel.handleUnsupportedCall(message, reply));
            }
        }
    }

    /**
     * Example: new IllegalStateException("x") gives message "java.lang.IllegalStateException: x",
     * code "IllegalStateException" and details null.
     */
    static public Map<String, Object> buildErrorMap(Throwable error) {
        Map<String, Object> errorMap = new HashMap<String, Object>();
        errorMap.put("message", error.toString());
        errorMap.put("code", error.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }
}
