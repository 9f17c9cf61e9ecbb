/*
 * Sends navigation-bar item changes from native code to Flutter as one-way channel messages.
 * attachMessenger stores the messenger that changeNavigationItem needs and registers the instance
 * with ServiceRegistry, so it must be called before any change is sent.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.navigation;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供跳转能力
 */
public class NavigationPlugin {

    /**
     * Assigned by attachMessenger and null until then, unless set directly; changeNavigationItem
     * builds its channel on it.
     */
    public BinaryMessenger messenger;

    /**
     * 切换导航栏项目
     */
    public void changeNavigationItem(String item) {

        // A new channel object is built on each call, and the message is sent without a reply
        // handler, so nothing from Flutter is awaited.
        final BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                messenger,
                "com.didi.flutter.uni_api.NavigationPlugin.changeNavigationItem",
                new StandardMessageCodec());
        Map<String, Object> args = new HashMap();
        args.put("item", item);
        channel.send(args);
    }

    public interface Result<T> {
        void result(T result);
    }

    /**
     * 初始化
     */
    public void attachMessenger(BinaryMessenger binaryMessenger) {
        this.messenger = binaryMessenger;
        ServiceRegistry.register(this);
    }

}
