/*
 * Pushes order-list and order-detail notifications from native code to Dart, one message channel
 * per method, each sending a map of arguments without waiting for a reply. setUp stores the
 * messenger every send method reads and registers the instance, so it must be called before any of
 * them.
 */
package com.didi.flutter_merchant_order.merchant_uni_api.order_dc.plugin;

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
public class IxteBexPlugin {

    public interface Result<T> { void result(T t); }
    public BinaryMessenger messenger;

    public void polling() {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.IxteBexPlugin.polling", new StandardMessageCodec());
        Map<String, Object> args = new HashMap<>();
        channel.send(args);
    }
    
    /**
     * The refresh methods differ only in channel name, which must match the Dart side exactly for
     * the message to be received.
     */
    public void refreshDeliveringOrderList() {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.IxteBexPlugin.refreshDeliveringOrderList", new StandardMessageCodec());
        Map<String, Object> args = new HashMap<>();
        channel.send(args);
    }
    
    public void refreshNewOrderList() {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.IxteBexPlugin.refreshNewOrderList", new StandardMessageCodec());
        Map<String, Object> args = new HashMap<>();
        channel.send(args);
    }
    
    public void refreshOngoingOrderList() {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.IxteBexPlugin.refreshOngoingOrderList", new StandardMessageCodec());
        Map<String, Object> args = new HashMap<>();
        channel.send(args);
    }
    
    public void refreshOrderDetail(String _orderId, String _shopId) {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.IxteBexPlugin.refreshOrderDetail", new StandardMessageCodec());
        Map<String, Object> args = new HashMap<>();
        // Null ids are still put; the standard codec encodes null, so Dart sees the key with a
        // null value.
        args.put("orderId", _orderId);
        args.put("shopId", _shopId);
        channel.send(args);
    }
    

    public void setUp(BinaryMessenger messenger) {
        // Channels are built fresh on each send, so a later setUp takes effect from the next call.
        this.messenger = messenger;
        PluginRegistry.registerInstance(this);
    }
}
