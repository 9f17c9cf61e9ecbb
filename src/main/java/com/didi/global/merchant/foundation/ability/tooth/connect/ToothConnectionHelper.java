/*
 * Holds a static, main-thread registration call that pairs a ToothConnectionCallback with the
 * ConnectState it concerns.
 */
package com.didi.global.merchant.foundation.ability.tooth.connect;

import androidx.annotation.MainThread;

import app.bluetooth.device.ConnectState;

public final class ToothConnectionHelper {

    /**
     * 注册连接回调，当前为空实现
     */
    @MainThread
    public static void registerCallback(ToothConnectionCallback callback, ConnectState addr) {
    }
}
