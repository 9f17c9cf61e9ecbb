package com.didi.global.merchant.foundation.ability.bluetooth;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.MainThread;

/**
 * 回调工具
 */
public interface CallbackUtils {


    /**
     * 停止搜索
     */
    @MainThread
    void onStopSearch(int reason);

    /**
     * 开始搜索
     */
    @MainThread
    void onStartSearch();

    /**
     * 发现新设备
     *
     * @param device 设备
     */
    @MainThread
    void onDeviceFound(BluetoothDevice device);
}
