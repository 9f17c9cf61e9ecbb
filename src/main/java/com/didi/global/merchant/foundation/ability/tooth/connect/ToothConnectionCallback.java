/*
 * Callback contract for connection state changes of a device described by ConnectState; every
 * method is marked @MainThread, and onPair alone has an empty default, so implementers may skip
 * it.
 */
package com.didi.global.merchant.foundation.ability.tooth.connect;

import androidx.annotation.MainThread;

import app.bluetooth.device.ConnectState;

public interface ToothConnectionCallback {

    /**
     * 正在连接
     */
    @MainThread
    void onConnecting(ConnectState addr);

    /**
     * 已经连接上
     */
    @MainThread
    void onConnected(ConnectState addr);

    /**
     * 已经配对
     */
    @MainThread
    default void onPair(ConnectState addr) {
    }

    /**
     * 连接错误
     */
    @MainThread
    void onError(int errorNumber, String errorMsg, ConnectState addr);

    /**
     * 连接已经断开
     */
    @MainThread
    void onDisconnect(ConnectState addr);
}
