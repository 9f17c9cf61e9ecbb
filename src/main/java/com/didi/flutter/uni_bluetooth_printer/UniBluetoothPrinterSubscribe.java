/*
 * Pushes printer events from native code to Flutter. Each event method opens a BasicMessageChannel
 * on the stored messenger under its own channel name, packs its arguments into a map and sends it
 * without waiting for a reply. setMessenger must run before any event, since every channel is
 * built from that field. Static helpers turn nested lists and maps holding PrintStatusModel into
 * codec-ready maps and decode them back using a per-depth list of type names.
 */
package com.didi.flutter.uni_bluetooth_printer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import omega.bridge.ServiceRegistry;
import print.model.PrintStatusModel;

public class UniBluetoothPrinterSubscribe {

    public interface Result<T> {
        void result(T result);
    }

    /**
     * Read by every event method when it sends, so assigning a new messenger affects only later
     * events.
     */
    public BinaryMessenger messenger;

    public void setMessenger(BinaryMessenger messenger){
        this.messenger = messenger;
        //将提供的messenger用来注册当前类对象的所有接口
        //后续如果messenger发生变化，需要重新进行赋值
        ServiceRegistry.register(this);
    }

    /**
     * merchantId goes out under the key "shopId"; the Dart side reads that key.
     */
    public void reportAck(@NonNull String ackId, @NonNull String merchantId, @NonNull String orderId) {
        // The channel name and StandardMessageCodec must match the Dart listener exactly, or the
        // message is not delivered to it.
        BasicMessageChannel<Object> channel=new BasicMessageChannel<>(this.messenger, "com.didi.flutter.uni_api.UniBluetoothPrinterSubscribe.reportAck", new StandardMessageCodec());
        Map<Object, Object> out = new HashMap<>();
        out.put("ackId", ackId);
        out.put("shopId", merchantId);
        out.put("orderId", orderId);
        channel.send(out);
    }

    /// 更新蓝牙开关状态
    public void onBluetoothStateChanged(boolean isPoweredOn) {
        BasicMessageChannel<Object> channel=new BasicMessageChannel<>(this.messenger, "com.didi.flutter.uni_api.UniBluetoothPrinterSubscribe.onBluetoothStateChanged", new StandardMessageCodec());
        Map<Object, Object> out = new HashMap<>();
        out.put("isPoweredOn", isPoweredOn);
        channel.send(out);
    }

    /// 绑定的设备有更新
    public void peripheralStateChanged(@NonNull String peripheralId, long state, boolean isPrioritized) {
        BasicMessageChannel<Object> channel=new BasicMessageChannel<>(this.messenger, "com.didi.flutter.uni_api.UniBluetoothPrinterSubscribe.peripheralStateChanged", new StandardMessageCodec());
        Map<Object, Object> out = new HashMap<>();
        out.put("printerId", peripheralId);
        out.put("state", state);
        out.put("isVolunteer", isPrioritized);
        channel.send(out);
    }

    /// 扫描到新的设备
    public void discoverNewPeripheral(@NonNull List<PrintStatusModel> peripherals) {
        BasicMessageChannel<Object> channel=new BasicMessageChannel<>(this.messenger, "com.didi.flutter.uni_api.UniBluetoothPrinterSubscribe.discoverNewPeripheral", new StandardMessageCodec());
        Map<Object, Object> out = new HashMap<>();
        // StandardMessageCodec cannot encode custom objects, so wrapList first replaces each
        // PrintStatusModel with its map.
        out.put("peripheralList", wrapList(peripherals));
        channel.send(out);
    }

    /// 外部设备开关发生变化的回调
    public void onPrinterSettingChanged(@NonNull String printerId, boolean isOn) {
        BasicMessageChannel<Object> channel=new BasicMessageChannel<>(this.messenger, "com.didi.flutter.uni_api.UniBluetoothPrinterSubscribe.onPrinterSettingChanged", new StandardMessageCodec());
        Map<Object, Object> out = new HashMap<>();
        out.put("printerId", printerId);
        out.put("isOn", isOn);
        channel.send(out);
    }

    /// 设备已连接
    public void peripheralDidConnected(@NonNull String peripheralId) {
        BasicMessageChannel<Object> channel=new BasicMessageChannel<>(this.messenger, "com.didi.flutter.uni_api.UniBluetoothPrinterSubscribe.peripheralDidConnected", new StandardMessageCodec());
        Map<Object, Object> out = new HashMap<>();
        out.put("printerId", peripheralId);
        channel.send(out);
    }

    /// 设备连接失败
    public void peripheralDidFailToConnect(@NonNull String peripheralId, long errorCode, @NonNull String errorMessage) {
        BasicMessageChannel<Object> channel=new BasicMessageChannel<>(this.messenger, "com.didi.flutter.uni_api.UniBluetoothPrinterSubscribe.peripheralDidFailToConnect", new StandardMessageCodec());
        Map<Object, Object> out = new HashMap<>();
        out.put("printerId", peripheralId);
        out.put("code", errorCode);
        out.put("message", errorMessage);
        channel.send(out);
    }

    /// 设备已断开连接
    public void peripheralDidDisconnected(@NonNull String peripheralId) {
        BasicMessageChannel<Object> channel=new BasicMessageChannel<>(this.messenger, "com.didi.flutter.uni_api.UniBluetoothPrinterSubscribe.peripheralDidDisconnected", new StandardMessageCodec());
        Map<Object, Object> out = new HashMap<>();
        out.put("printerId", peripheralId);
        channel.send(out);
    }

    /// 打印成功
    public void onPrintSuccess(@NonNull String peripheralId, long index, @NonNull String mark) {
        BasicMessageChannel<Object> channel=new BasicMessageChannel<>(this.messenger, "com.didi.flutter.uni_api.UniBluetoothPrinterSubscribe.onPrintSuccess", new StandardMessageCodec());
        Map<Object, Object> out = new HashMap<>();
        out.put("printerId", peripheralId);
        out.put("index", index);
        out.put("extraInfo", mark);
        channel.send(out);
    }

    /// 打印失败
    public void onPrintFailed(@NonNull String peripheralId, long index, long errorCode, @NonNull String errorMessage, @NonNull String extraInfo) {
        BasicMessageChannel<Object> channel=new BasicMessageChannel<>(this.messenger, "com.didi.flutter.uni_api.UniBluetoothPrinterSubscribe.onPrintFailed", new StandardMessageCodec());
        Map<Object, Object> out = new HashMap<>();
        out.put("printerId", peripheralId);
        out.put("index", index);
        out.put("code", errorCode);
        out.put("message", errorMessage);
        out.put("extraInfo", extraInfo);
        channel.send(out);
    }

    /// 打印队列中的任务日志
    public void onPrintLog(@NonNull String peripheralId, @NonNull String info) {
        BasicMessageChannel<Object> channel=new BasicMessageChannel<>(this.messenger, "com.didi.flutter.uni_api.UniBluetoothPrinterSubscribe.onPrintLog", new StandardMessageCodec());
        Map<Object, Object> out = new HashMap<>();
        out.put("printerId", peripheralId);
        out.put("info", info);
        channel.send(out);
    }

    /// 测试页打印完成
    public void onTestTicketPrinted() {
        BasicMessageChannel<Object> channel=new BasicMessageChannel<>(this.messenger, "com.didi.flutter.uni_api.UniBluetoothPrinterSubscribe.onTestTicketPrinted", new StandardMessageCodec());
        Map<Object, Object> out = new HashMap<>();
        channel.send(out);
    }

    /// 设备无法连接的Toast
    public void showPrinterNotConnectedToast(@NonNull String title, @NonNull String message) {
        BasicMessageChannel<Object> channel=new BasicMessageChannel<>(this.messenger, "com.didi.flutter.uni_api.UniBluetoothPrinterSubscribe.showPrinterNotConnectedToast", new StandardMessageCodec());
        Map<Object, Object> out = new HashMap<>();
        out.put("title", title);
        out.put("message", message);
        channel.send(out);
    }

    /**
     * Recurses into nested lists and maps. For example, [m1, [m2], {"k": m3}] becomes [m1.toMap(),
     * [m2.toMap()], {"k": m3.toMap()}], where m1 to m3 are PrintStatusModel instances. Other
     * values, including null elements, are copied unchanged.
     */
    public static List<Object> wrapList(@Nullable List<?> value) {
        List<Object> result = new ArrayList<>();
        for (Object data : value) {
            Object item;
            if (data instanceof List<?>) {
                item = wrapList((List<Object>) data);
            } else if (data instanceof Map<?, ?>) {
                item = convertMap((Map<String, Object>) data);
            } else if (data instanceof PrintStatusModel) {
                item = ((PrintStatusModel) data).toMap();
            } else {
                item = data;
            }
            result.add(item);
        }
        return result;
    }

    /**
     * types[deep] names the element type at this nesting depth. For example, a list of lists of
     * printer maps uses types {"List", "PeripheralInfo"} with deep 0: each outer item recurses
     * with deep 1, and each inner map becomes a PrintStatusModel via fromMap. Items of an unlisted
     * type are kept as they are. An empty list never reads types.
     */
    public static List decodeList(@Nullable List<Object> value, @NonNull String[] types, int deep) {
        List result = new ArrayList();
        String key;
        Object data;
        for (Object item: value) {
            // The same type name is applied to every item, so the list's items must all be of that
            // type.
            key = types[deep];
            if (key == "List") {
                data = decodeList((List<Object>) item, types, deep + 1);
            } else if (key == "Map") {
                data = decodeMap((Map<String, Object>) item, types, deep + 1);
            } else if (key == "PeripheralInfo") {
                data = PrintStatusModel.fromMap((Map<String, Object>)item);
            } else {
                data = item;
            }
            result.add(data);
        }
        return result;
    }

    /**
     * The map counterpart of wrapList: keys are kept, and values are converted by the same rules,
     * so nested models become maps too.
     */
    public static Map<String,Object> convertMap(@Nullable Map<String, Object> value) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : value.entrySet()) {
            Object data = entry.getValue();
            String key = entry.getKey();
            if (data instanceof List<?>) {
                data = wrapList((List<Object>) data);
            } else if (data instanceof Map<?, ?>) {
                data = convertMap((Map<String, Object>) data);
            } else if (data instanceof PrintStatusModel) {
                data = ((PrintStatusModel) data).toMap();
            }
            result.put(key, data);
        }
        return result;
    }

    /**
     * One type name, types[deep], applies to every value, so a map's values must share a type;
     * keys are copied unchanged, and nested values recurse with deep + 1.
     */
    public static Map<String,Object> decodeMap(@Nullable Map<String, Object> value, @NonNull String[] types, int deep) {
        Map<String, Object> result = new HashMap<>();
        String key;
        Object data;
        for (Map.Entry<String, Object> entry : value.entrySet()) {
            Object item = entry.getValue();
            String itemKey = entry.getKey();
            key = types[deep];
            if (key == "List") {
                data = decodeList((List<Object>) item, types, deep + 1);
            } else if (key == "Map") {
                data = decodeMap((Map<String, Object>) item, types, deep + 1);
            } else if (key == "PeripheralInfo") {
                data = PrintStatusModel.fromMap((Map<String, Object>)item);
            } else {
                data = item;
            }
            result.put(itemKey, data);
        }
        return result;
    }

}
