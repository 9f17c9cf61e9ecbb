package com.didi.global.merchant.foundation.ability.tooth.connect

import android.bluetooth.BluetoothDevice

/**
 * 连接/取消连接方法
 */
public interface  BluetoothConnectable {

    /**
     * 连接打印机
     * @param bluetoothDevice
     */
    fun connect(bluetoothDevice: BluetoothDevice?)

    /**
     * 连接中断操作
     *
     */
    fun disconnect()

}
