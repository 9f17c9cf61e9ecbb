/*
 * Declares the push operations that OutPushChannels dispatches Flutter messages to, together with
 * the callback type that carries push events back. Because the interface extends EventListener, a
 * service can itself be passed as the listener when a callback is created.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.out_push;

import dravitro.EventListener;
import dravitro.KeepAliveCallback;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import ui.OutPushParamModel;

/**
 * 推送能力
 */
public interface OutPushService extends EventListener {

    /**
     * 初始化推送配置
     */
    void init(OutPushParamModel paramModel);

    /**
     * 上报推送参数
     */
    void uploadPushParam(OutPushParamModel paramModel);

    /**
     * 注册推送监听器
     */
    void registerMessageReceiver(OnRegisterMessageReceiverCallback callback);

    /**
     * 取消注册推送监听器
     */
    void unRegisterMessageReceiver(String callbackName);

    /**
     * 释放推送资源
     */
    void release();

    /**
     * 获取当前使用的推送类型
     * 
     * @return 当前推送类型
     */
    long getPushType();

    /**
     * Keeps the messenger so that events arriving after registration can still be sent to Flutter;
     * the name and listener go to KeepAliveCallback.
     */
    class OnRegisterMessageReceiverCallback extends KeepAliveCallback {
        private BinaryMessenger messenger;

        public OnRegisterMessageReceiverCallback(BinaryMessenger messenger, String callbackName,
                EventListener eventListener) {
            super(callbackName, eventListener);
            this.messenger = messenger;
        }

        /**
         * Each event is sent as a map of the inherited callbackName and the data on one shared
         * callback channel, so the Flutter side can route events by name. No reply is awaited.
         */
        public void onEvent(String data) {
            Map<String, Object> params = new HashMap();
            params.put("callbackName", callbackName);
            params.put("data", data);
            new BasicMessageChannel<>(this.messenger,
                    "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf",
                    StandardMessageCodec.INSTANCE).send(params);
        }
    }

}
