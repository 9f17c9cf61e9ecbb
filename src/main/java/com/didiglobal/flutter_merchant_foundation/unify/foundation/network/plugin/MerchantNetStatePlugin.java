/*
 * Pushes network-state changes from native code to Flutter. attachMessenger stores the messenger
 * and registers the instance with ServiceRegistry. sendNetWorkState then builds a channel on that
 * messenger and sends each state as a one-way message.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.network.plugin;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络状态插件
 */
public class MerchantNetStatePlugin {

    /**
     * Null until attachMessenger or a direct assignment sets it; sendNetWorkState builds its
     * channel on it.
     */
    public BinaryMessenger messenger;

    /**
     * 初始化
     */
    public void attachMessenger(BinaryMessenger binaryMessenger) {
        this.messenger = binaryMessenger;
        ServiceRegistry.register(this);
    }

    public interface Result<T> {
        void result(T result);
    }

    /**
     * 向 Flutter 发送网络状态变化
     */
    public void sendNetWorkState(long state) {

        final BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                messenger,
                "com.didi.flutter.uni_api.MerchantNetStatePlugin.updateNetWorkState",
                new StandardMessageCodec());
        Map<String, Object> args = new HashMap();
        // The long is boxed and sent under the key "state"; its values are not interpreted here.
        args.put("state", state);
        channel.send(args);
    }


}
