/*
 * Forwards tracking events to the Flutter side over one named BasicMessageChannel with
 * StandardMessageCodec. track packs eventId and params into one map. It reads the messenger that
 * attach stores, so attach must be called first.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.tracker.plugin;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class MerchantTrackPlugin {
    public BinaryMessenger messenger;

    /**
     * 内部数据结果包装器
     *
     * @param <T> 结果类型
     */
    public interface Result<T> {
        public void result(T result);
    }

    /**
     * 上报埋点事件
     */
    public void track(String eventId, Map<String, Object> params) {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        messenger, "com.didi.flutter.uni_api.MerchantTrackPlugin.track", new StandardMessageCodec());
        Map<String, Object> input = new HashMap<String, Object>();
        input.put("eventId", eventId);
        input.put("params", params);
        // Sent without a reply handler, so no answer or delivery result ever reaches the caller.
        channel.send(input);
    }

    public void attach(BinaryMessenger binaryMessenger) {
        this.messenger = binaryMessenger;
        ServiceRegistry.register(this);
    }
}
