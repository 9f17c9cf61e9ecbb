/*
 * Sends one-way notifications from native code to Dart, one message channel per method with a map
 * of named arguments; setUp must run first to store the messenger and register the instance.
 */
package com.didi.flutter_merchant_order.merchant_uni_api.launch_page.plugin;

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
public class LaunchPagePlugin {

    public interface Result<T> { void result(T t); }
    public BinaryMessenger messenger;

    public void reportBAppDiversionClick(boolean _isFromLogin) {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.LaunchPagePlugin.reportBAppDiversionClick", new StandardMessageCodec());
        Map<String, Object> args = new HashMap<>();
        args.put("isFromLogin", _isFromLogin);
        // No reply handler is passed, so any answer from Dart is ignored.
        channel.send(args);
    }
    
    public void reportBAppDiversionShown() {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.LaunchPagePlugin.reportBAppDiversionShown", new StandardMessageCodec());
        Map<String, Object> args = new HashMap<>();
        // An empty map is still sent, keeping every message on these channels map-shaped.
        channel.send(args);
    }
    

    public void setUp(BinaryMessenger messenger) {
        this.messenger = messenger;
        PluginRegistry.registerInstance(this);
    }
}
