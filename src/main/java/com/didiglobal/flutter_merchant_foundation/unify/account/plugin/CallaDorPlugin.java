/*
 * Lets native code call Dart handlers over per-method BasicMessageChannels and turn their replies
 * into model objects. Each call builds a fresh channel on the stored messenger and sends a map of
 * arguments, which is empty for calls that take none. Where a reply is wanted, the reply goes to a
 * static deliver method that converts it and invokes the caller's Result. attach must run first,
 * since every call reads messenger. The unwrap helpers flatten model objects nested in lists and
 * maps into plain maps, and the decode helpers go the other way, guided by an array of type names
 * indexed by nesting depth.
 */
package com.didiglobal.flutter_merchant_foundation.unify.account.plugin;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import omega.bridge.ServiceRegistry;
import merchant.model.AccountBundle;
import merchant.model.ApiResult;
import foundationmodel.ApiResponse;

/**
 * Native-side proxy for the Dart handlers on the CallaDorPlugin channels. Every channel name is a
 * literal string, so it must match the Dart side exactly.
 */
public class CallaDorPlugin {
    /**
     * Null until attach stores it, and each method builds its channel on this value, so it must be
     * set before any call; being public, it can also be reassigned directly.
     */
    public BinaryMessenger messenger;

    /**
     * Reply handler for checkLogin. A null Result drops the reply, and a reply that is neither a
     * Boolean nor null fails the cast with ClassCastException.
     */
    public static void deliverBoolean(Result<Boolean> result, Object __message__) {
        if (result != null) {
            result.result((Boolean) __message__);
        }
    }

    /**
     * Converts the getContractors reply with ApiResult.fromMap; the reply must be a Map or null,
     * or the cast throws. deliverShopOnlineStatus has the same body but serves another call, so
     * either can change without touching the other.
     */
    public static void deliverContractors(Result<ApiResult> result,
                                          Object __message__) {
        if (result != null) {
            result.result(ApiResult.fromMap((Map) __message__));
        }
    }

    /**
     * Reply handler for getCurrentAccountInfo, converting the reply map into an AccountBundle; a
     * null Result drops the reply.
     */
    public static void deliverAccountInfo(Result<AccountBundle> result,
                                          Object __message__) {
        if (result != null) {
            result.result(AccountBundle.fromMap((Map) __message__));
        }
    }

    /**
     * Reply handler for openLogin, converting the reply map into an ApiResponse rather than the
     * ApiResult used by the contractor and shop calls.
     */
    public static void deliverOpenLogin(Result<ApiResponse> result,
                                        Object __message__) {
        if (result != null) {
            result.result(ApiResponse.fromMap((Map) __message__));
        }
    }

    public static void deliverShopOnlineStatus(Result<ApiResult> result,
                                               Object __message__) {
        if (result != null) {
            result.result(ApiResult.fromMap((Map) __message__));
        }
    }

    /**
     * Builds a new list and leaves the input untouched. Nested maps and lists are unwrapped
     * recursively, and each ApiResult, ApiResponse or AccountBundle is replaced by its toMap form,
     * so no model object is left at any depth. Other items are copied as they are, and an empty
     * list gives an empty list.
     */
    public static List<java.lang.Object> unwrapList(List<java.lang.Object> list) {
        List<java.lang.Object> unwrapped = new ArrayList();
        for (java.lang.Object item : list) {
            if (item instanceof Map) {
                item = unwrapMap((Map) item);
            } else if (item instanceof List) {
                item = unwrapList((java.util.List<java.lang.Object>) item);
            } else if (item instanceof ApiResult) {
                item = ((ApiResult) item).toMap();
            } else if (item instanceof ApiResponse) {
                item = ((ApiResponse) item).toMap();
            } else if (item instanceof AccountBundle) {
                item = ((AccountBundle) item).toMap();
            }
            unwrapped.add(item);
        }
        return unwrapped;
    }


    /**
     * Decodes every item with the conversion named by types[typesOffset]. One name covers all
     * items at this depth, and nested lists or maps read the next name. For types
     * {"List","AccountInfoModel"} and offset 0, each inner list is decoded at offset 1, which
     * turns its maps into AccountBundle objects. Items whose name matches no case are kept
     * unchanged.
     */
    public static List decodeList(List list, String[] types, int typesOffset) {
        List decoded = new ArrayList();
        for (java.lang.Object item : (List) list) {
            // The name is read inside the loop, so an empty list never touches types. A non-empty
            // one needs an entry at typesOffset, or an ArrayIndexOutOfBoundsException is thrown.
            String type = types[typesOffset];
            if (type == "List") {
                item = decodeList((List) item, types, 1 + typesOffset);
            } else if (type == "Map") {
                item = decodeMap((Map) item, types, 1 + typesOffset);
            } else if (type == "CallaDorResultModel") {
                item = ApiResult.fromMap((Map) item);
            } else if (type ==
                    "MerchantFoundationCommonResultModel") {
                item = ApiResponse.fromMap((Map) item);

            } else if (type == "AccountInfoModel") {
                item = AccountBundle.fromMap((Map) item);

            }
            decoded.add(item);
        }
        return decoded;
    }


    /**
     * Map counterpart of unwrapList: keys are kept and values are unwrapped the same way. Keys are
     * read into a String variable, so a non-String key throws ClassCastException.
     */
    public static Map<String, java.lang.Object> unwrapMap(Map<String, java.lang.Object> map) {
        Map<String, java.lang.Object> unwrapped = new HashMap();
        for (Map.Entry<String, java.lang.Object> entry : map.entrySet()) {
            java.lang.Object item = entry.getValue();
            String key = entry.getKey();
            if (item instanceof Map) {
                item = unwrapMap((Map) item);
            } else if (item instanceof List) {
                item = unwrapList((java.util.List<java.lang.Object>) item);
            } else if (item instanceof ApiResult) {
                item = ((ApiResult) item).toMap();
            } else if (item instanceof ApiResponse) {
                item = ((ApiResponse) item).toMap();
            } else if (item instanceof AccountBundle) {
                item = ((AccountBundle) item).toMap();
            }
            unwrapped.put(key, item);
        }
        return unwrapped;
    }

    /**
     * Map counterpart of decodeList: keys are kept and only values are decoded, all with the one
     * name at types[typesOffset]. For types {"Map","CallaDorResultModel"} at offset 0, a map of
     * maps becomes a map whose inner maps hold ApiResult values.
     */
    public static Map<String, java.lang.Object> decodeMap(Map<String, java.lang.Object> map, String[] types, int typesOffset) {
        Map<String, java.lang.Object> decoded = new HashMap();
        for (Map.Entry<String, java.lang.Object> entry : map.entrySet()
        ) {
            java.lang.Object item = entry.getValue();
            String key = entry.getKey();
            String type = types[typesOffset];
            if (type == "List") {
                item = decodeList((List) item, types, 1 + typesOffset);
            } else if (type == "Map") {
                item = decodeMap((Map) item, types, 1 + typesOffset);
            } else if (type == "CallaDorResultModel") {
                item = ApiResult.fromMap((Map) item);
            } else if (type ==
                    "MerchantFoundationCommonResultModel") {
                item = ApiResponse.fromMap((Map) item);

            } else if (type == "AccountInfoModel") {
                item = AccountBundle.fromMap((Map) item);

            }
            decoded.put(key, item);
        }
        return decoded;
    }

    /**
     * Sends an empty argument map and routes the reply through deliverBoolean, so callback runs
     * when Dart answers, not before this method returns.
     */
    public void checkLogin(Result<Boolean> callback) {

        final BasicMessageChannel<Object> __channel__ = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.CallaDorPlugin.checkLogin", new StandardMessageCodec());
        __channel__.send(new HashMap<Object,
                Object>(), __message__ -> deliverBoolean(callback, __message__));

    }

    /**
     * Sends without a reply handler, so whatever Dart returns is ignored. setShopOnlineStatus,
     * switchShop and updateCurContractorAndShop work the same way.
     */
    public void exitGoShopSelect() {
        final BasicMessageChannel<Object> __channel__ = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.CallaDorPlugin.exitGoShopSelect", new StandardMessageCodec());
        __channel__.send(new HashMap<Object, Object>());
    }

    /**
     * Same request shape as checkLogin, but the reply is converted into an ApiResult by
     * deliverContractors.
     */
    public void getContractors(Result<ApiResult> callback) {
        final BasicMessageChannel<Object> __channel__ = new BasicMessageChannel<Object>(messenger, "com.didi.flutter.uni_api.CallaDorPlugin.getContractors", new StandardMessageCodec());
        __channel__.send(new HashMap<Object, Object>(), __message__ ->
                deliverContractors(callback, __message__)
        );
    }

    public void getCurrentAccountInfo(Result<AccountBundle> callback) {
        final BasicMessageChannel<Object> __channel__ = new BasicMessageChannel<Object>(messenger,
                "com.didi.flutter.uni_api.CallaDorPlugin.getCurrentAccountInfo", new StandardMessageCodec());
        __channel__.send(new HashMap<Object, Object>(),
                __message__ -> deliverAccountInfo(callback, __message__));
    }

    public void openLogin(Result<ApiResponse> callback) {
        final BasicMessageChannel<java.lang.Object> __channel__ =
                new BasicMessageChannel<Object>(
                        messenger,
                        "com.didi.flutter.uni_api.CallaDorPlugin.openLogin",
                        new StandardMessageCodec());

        __channel__.send(new HashMap<Object, Object>(), __message__ -> deliverOpenLogin(
                callback, __message__));
    }

    public void requestShopOnlineStatus(Result<ApiResult> callback) {
        final BasicMessageChannel<java.lang.Object> __channel__ = new BasicMessageChannel<Object>(messenger,
                "com.didi.flutter.uni_api.CallaDorPlugin.requestShopOnlineStatus",
                new StandardMessageCodec());
        __channel__.send(new HashMap<Object, Object>(),
                __message__ -> deliverShopOnlineStatus(callback, __message__));
    }

    /**
     * Passes the JSON string through untouched; a null value is sent as null by
     * StandardMessageCodec.
     */
    public void setShopOnlineStatus(String _shopOnlineStatusJson) {
        final BasicMessageChannel<java.lang.Object> __channel__ = new BasicMessageChannel<Object>(
                messenger,
                "com.didi.flutter.uni_api.CallaDorPlugin.setShopOnlineStatus",
                new StandardMessageCodec());
        Map<String, java.lang.Object> __message__ = new HashMap<>();
        // The key names form the message contract with the Dart handler, so renaming one breaks
        // the call on that side.
        __message__.put("shopOnlineStatusJson", _shopOnlineStatusJson);
        __channel__.send(__message__);
    }

    /**
     * Stores messenger before registering, so the instance already holds it when it becomes
     * reachable through ServiceRegistry. Calling attach again replaces the messenger and calls
     * register again.
     */
    public void attach(BinaryMessenger messenger) {
        this.messenger = messenger;
        ServiceRegistry.register(this);
    }

    public void switchShop(String _contractor, String _shop) {
        final BasicMessageChannel<java.lang.Object> __channel__ = new BasicMessageChannel<Object>(
                messenger,
                "com.didi.flutter.uni_api.CallaDorPlugin.switchShop", new StandardMessageCodec());
        Map<String, java.lang.Object> __message__ = new HashMap<>();
        // Both values go in one map under fixed keys; a null value for either is sent as null.
        __message__.put("contractor", _contractor);
        __message__.put("shop", _shop);
        __channel__.send(__message__);
    }

    public void updateCurContractorAndShop() {
        final BasicMessageChannel<java.lang.Object> __channel__ = new BasicMessageChannel<Object>(
                messenger,
                "com.didi.flutter.uni_api.CallaDorPlugin.updateCurContractorAndShop",
                new StandardMessageCodec());
        __channel__.send(new HashMap<Object, Object>());
    }


    /**
     * Single-method callback, so callers can pass a lambda; T is the type the matching deliver
     * method produces.
     */
    public interface Result<T> {
        void result(T result);
    }
}
