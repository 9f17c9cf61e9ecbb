/*
 * Pushes the device charging state to Flutter over a one-way message channel, using the messenger
 * that attachMessenger stores.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.device.plugin;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取电池相关信息
 */
public class MerchantBatteryPlugin {
    public interface Result<T> {
        void result(T data);
    }

    public BinaryMessenger messenger;

    /**
     * Builds a fresh channel on each call and sends {"isCharging": value} with no reply handler.
     * attachMessenger must run first, because the channel uses the messenger field as it stands.
     */
    public void updateBatteryState(boolean isCharging) {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger,
                "com.didi.flutter.uni_api." + "MerchantBatteryPlugin.updateBatteryState",
                new StandardMessageCodec());
        Map map = new HashMap();
        map.put("isCharging", isCharging);
        channel.send(map);
    }

    /**
     * Stores the messenger for later sends and registers this instance with ServiceRegistry.
     */
    public void attachMessenger(BinaryMessenger messenger) {
        this.messenger = messenger;
        ServiceRegistry.register(this);
    }


}
