/*
 * Bridges system setting calls to Flutter: each public method opens a fresh basic message channel
 * on the stored messenger with the standard codec and sends a map of parameters. The two fetch
 * methods pass the reply to a static deliver helper, which turns it into OrderVoiceConfig or
 * MerchantOrderCommonResultModel before calling back. The set and init methods send without
 * waiting for a reply. attach must be called first so that messenger is set. The static raw and
 * typed helpers recursively convert nested lists and maps between model objects and plain maps.
 */
package com.didi.flutter_merchant_order.merchant_uni_api.sys_setting.plugin;

import app.order.voice.OrderVoiceConfig;
import model.MerchantOrderCommonResultModel;

import flutter.callback.PluginRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysSettingPlugin {

    public BinaryMessenger messenger;

    public interface Result<T> {
        void result(T result);
    }

    /**
     * The reply is cast to Map unchecked, so a non-map reply throws ClassCastException; a null
     * callback drops the reply without parsing it.
     */
    public static void deliverSysSettingConfig(Result result, Object message) {
        if (result != null) {
            OrderVoiceConfig config = OrderVoiceConfig.fromMap((Map) message);
            result.result(config);
        }
    }

    /**
     * Same flow as deliverSysSettingConfig, parsing into MerchantOrderCommonResultModel.
     */
    public static void deliverSysSettingInfo(Result result, Object message) {
        if (result != null) {
            MerchantOrderCommonResultModel config = MerchantOrderCommonResultModel.fromMap((Map) message);
            result.result(config);
        }
    }

    /**
     * 获取配置
     */
    public void fetchSysSettingConfig(Result<OrderVoiceConfig> result) {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.SysSettingPlugin.getSysSettingConfig", new StandardMessageCodec());

        Map<String, Object> requestParams = new HashMap<>();

        // The request carries no parameters; the lambda runs when the Flutter side replies.
        channel.send(requestParams, message -> deliverSysSettingConfig(result, message));
    }

    /**
     * 请求系统设置信息
     */
    public void fetchSysSettingInfo(Result<MerchantOrderCommonResultModel> result) {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.SysSettingPlugin.requestSysSettingInfo", new StandardMessageCodec());

        Map<String, Object> requestParams = new HashMap<>();

        channel.send(requestParams, message -> deliverSysSettingInfo(result, message));
    }



    //region setSysSettingConfig
    public static List<Object> toRawList(List<?> arg) {
        List<Object> converted = new ArrayList<>();
        Object refObj;

        for (Object it : arg) {
            refObj = it;

            if (it instanceof Map) {
                refObj = toRawMap((Map<String, Object>) it);
            } else if (it instanceof List) {
                refObj = toRawList((List<?>) it);
            } else if (it instanceof MerchantOrderCommonResultModel) {
                refObj = ((MerchantOrderCommonResultModel) it).toMap();
            } else if (it instanceof OrderVoiceConfig) {
                refObj = ((OrderVoiceConfig) it).toMap();
            }

            converted.add(refObj);
        }

        return converted;
    }

    /**
     * Reverses toRawList, steered by a type path: types[index] picks how every element at this
     * level is converted, and List or Map recurse with index + 1. For example, with types {"List",
     * "MerchantOrderCommonResultModel"} and index 0, each inner list is walked at index 1 and its
     * maps become MerchantOrderCommonResultModel objects.
     */
    public static List toTypedList(List arg, String[] types, int index) {
        List<Object> converted = new ArrayList<>();
        Object refObj;

        for (Object it : arg) {
            refObj = it;
            // This is read per element, so a non-empty list needs types to have an entry at index
            // or it throws ArrayIndexOutOfBoundsException; an unmatched type leaves the element
            // unchanged.
            String type = types[index];

            if (type == "List") {
                refObj = toTypedList((List<Object>) it, types, index + 1);
            } else if (type == "Map") {
                refObj = toTypedMap((Map<String, Object>) it, types, index + 1);
            } else if (type == "MerchantOrderCommonResultModel") {
                refObj = MerchantOrderCommonResultModel.fromMap((Map) it);
            } else if (type == "SysSettingConfigModel") {
                refObj = OrderVoiceConfig.fromMap((Map) it);
            }

            converted.add(refObj);
        }

        return converted;
    }

    /**
     * Applies the same conversion as toRawList to map values; keys are copied unchanged into a new
     * HashMap.
     */
    public static Map<String, Object> toRawMap(Map<String, Object> arg) {
        Map<String, Object> converted = new HashMap<>();
        Object refObj;

        for (Map.Entry<String, Object> it : arg.entrySet()) {
            refObj = it.getValue();
            String key = it.getKey();
            if (it.getValue() instanceof Map) {
                refObj = toRawMap((Map<String, Object>) it.getValue());
            } else if (it.getValue() instanceof List) {
                refObj = toRawList((List<?>) it.getValue());
            } else if (it.getValue() instanceof MerchantOrderCommonResultModel) {
                refObj = ((MerchantOrderCommonResultModel) it.getValue()).toMap();
            } else if (it.getValue() instanceof OrderVoiceConfig) {
                refObj = ((OrderVoiceConfig) it.getValue()).toMap();
            }

            converted.put(key, refObj);
        }

        return converted;
    }

    /**
     * Works like toTypedList, but one types entry governs all values of the map, while keys pass
     * through.
     */
    public static Map<String, Object> toTypedMap(Map<String, Object> arg, String[] types, int index) {
        Map<String, Object> converted = new HashMap<>();
        Object refObj;

        for (Map.Entry<String, Object> it : arg.entrySet()) {
            refObj = it.getValue();
            String key = it.getKey();
            String type = types[index];
            if (type == "List") {
                refObj = toTypedList((List<Object>) it.getValue(), types, index + 1);
            } else if (type == "Map") {
                refObj = toTypedMap((Map<String, Object>) it.getValue(), types, index + 1);
            } else if (type == "MerchantOrderCommonResultModel") {
                refObj = MerchantOrderCommonResultModel.fromMap((Map) it.getValue());
            } else if (type == "SysSettingConfigModel") {
                refObj = OrderVoiceConfig.fromMap((Map) it.getValue());
            }

            converted.put(key, refObj);
        }

        return converted;
    }

    public void setSysSettingConfig(OrderVoiceConfig arg) {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.SysSettingPlugin.setSysSettingConfig", new StandardMessageCodec());

        Map<String, Object> requestParams = new HashMap<>();

        // arg must be non-null, since toMap is called on it; the config travels as a map under the
        // key sysSettingConfig.
        requestParams.put("sysSettingConfig", arg.toMap());
        channel.send(requestParams);
    }

    public void setSysSettingInfo(String entityJson) {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.SysSettingPlugin.setSysSettingInfo", new StandardMessageCodec());

        Map<String, Object> requestParams = new HashMap<>();

        // The JSON string is forwarded unparsed.
        requestParams.put("entityJson", entityJson);
        channel.send(requestParams);
    }
    //endregion

    //region attach
    public void attach(BinaryMessenger messenger) {
        this.messenger = messenger;
        // Registers this instance through PluginRegistry after the messenger is stored.
        PluginRegistry.registerInstance(this);
    }
    //endregion

    /**
     * 触发蓝牙打印机初始化
     */
    public void initBluetoothPrinter() {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                messenger, "com.didi.flutter.uni_api.SysSettingPlugin.triggerBluetoothPrinterInit", new StandardMessageCodec());

        Map<String, Object> requestParams = new HashMap<>();

        // Only the channel name signals the request; the empty map carries no data.
        channel.send(requestParams);
    }

}
