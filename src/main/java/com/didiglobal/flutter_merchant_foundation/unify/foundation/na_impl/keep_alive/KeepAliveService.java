/*
 * Defines the native keep-alive service that Flutter drives: lifecycle calls, sending messages,
 * message and connection listeners, configuration and a connection check. Its nested callback
 * class forwards connection status events to Flutter on one shared callback channel, tagging each
 * event with the callback name.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.keep_alive;

import dravitro.EventListener;
import dravitro.KeepAliveCallback;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import session.ReturnStatus;
import session.SessionInfo;

/**
 * implement KeepAliveService interface on native platform
 */
public interface KeepAliveService extends EventListener {

    /**
     * 启动保活服务
     */
    void start();

    /**
     * 停止保活服务
     */
    void stop();

    /**
     * 释放保活服务资源
     */
    void release();

    /**
     * 发送一条保活消息
     * params: msgType 消息类型
     * params: keepAliveMessage 消息内容
     */
    void sendKeepAliveMessage(long msgType, String keepAliveMessage);

    /**
     * 注册消息监听器
     */
    void registerMessageListener();

    /**
     * 移除全部消息监听器
     */
    void removeAllMessageListener();

    /**
     * 注册长连接状态监听器，当长连接状态改变的时候，回调给Flutter
     */
    void registerConnectionListener(KeepAliveService.OnRegisterConnectionListenerCallback callback);

    /**
     * 移除指定的长连接状态监听器
     */
    void unRegisterConnectionListener(String callName);

    /**
     * 移除全部长连接状态监听器
     */
    void removeAllConnectionListener();

    /**
     * 配置保活服务参数
     */
    void setConfig(SessionInfo config);

    /**
     * 长连接是否建立成功的状态
     */
    boolean isConnected();

    /**
     * Bridges a connection status event to Flutter. The name and listener go to the
     * KeepAliveCallback constructor, and the messenger is kept for sending.
     */
    class OnRegisterConnectionListenerCallback extends KeepAliveCallback {

        private BinaryMessenger messenger;

        public OnRegisterConnectionListenerCallback(BinaryMessenger messenger, String callbackName,
                EventListener eventListener) {
            super(callbackName, eventListener);
            this.messenger = messenger;
        }

        /**
         * Each event makes a channel on the shared callback name and sends {callbackName, data},
         * with data taken from returnStatus.toMap(). Every listener shares this one channel name,
         * so callbackName is what separates their events. No reply is awaited.
         */
        public void onEvent(ReturnStatus returnStatus) {
            final BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger,
                    "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf",
                    StandardMessageCodec.INSTANCE);

            Map<String, Object> encodedValues = new HashMap<>();
            encodedValues.put("callbackName", callbackName);
            encodedValues.put("data", returnStatus.toMap());

            Object encodeResult = encodedValues;

            channel.send(encodeResult);
        }
    }

}
