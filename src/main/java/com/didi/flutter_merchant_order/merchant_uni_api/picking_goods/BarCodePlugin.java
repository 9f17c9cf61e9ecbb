/*
 * Reports barcode entry and scan events from native code to Dart over two one-way message
 * channels; setUp must run first to set the messenger and register the instance.
 */
package com.didi.flutter_merchant_order.merchant_uni_api.picking_goods;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import flutter.callback.PluginRegistry;

/**
 * Plugin Instance
 *
 */
public class BarCodePlugin {

    public interface Result<T> { void result(T t); }
    public BinaryMessenger messenger;

    public void onEnterBarCode(String _mduId) {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.BarCodePlugin.onEnterBarCode", new StandardMessageCodec());
        Map<String, Object> args = new HashMap<>();
        args.put("mduId", _mduId);
        channel.send(args);
    }
    
    public void onScanSuccess(boolean _isSkip, String _mduId, String _barCode) {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.BarCodePlugin.onScanSuccess", new StandardMessageCodec());
        Map<String, Object> args = new HashMap<>();
        // Keys drop the parameters' leading underscore; the receiver reads isSkip, mduId and
        // barCode by these exact strings.
        args.put("isSkip", _isSkip);
        args.put("mduId", _mduId);
        args.put("barCode", _barCode);
        channel.send(args);
    }
    

    public void setUp(BinaryMessenger messenger) {
        // No channel is created here; each send opens its own on this messenger.
        this.messenger = messenger;
        PluginRegistry.registerInstance(this);
    }
}
