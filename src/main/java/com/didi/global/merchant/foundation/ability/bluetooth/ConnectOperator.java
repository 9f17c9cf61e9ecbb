/*
 * Base for the connection back ends that BleManager picks in connect. BleManager calls connect
 * first, then write, and disconnect or disconnectWithoutNotice before dropping or keeping the
 * operator. isOperatorConnected calls connectSocket, which for the classic operator opens a new
 * socket.
 */
package com.didi.global.merchant.foundation.ability.bluetooth;

import android.bluetooth.BluetoothDevice;

public abstract class ConnectOperator extends ActionModel {

    /**
     * 连接
     */
    public abstract void connect(BluetoothDevice device);
    /**
     * 建立Socket连接
     */
    public abstract boolean connectSocket();

    /**
     * 断开连接
     */
    public abstract void disconnect(boolean notice);

    public abstract void disconnectWithoutNotice();

    /**
     * 获取设备
     *
     * @return 符合连接条件的蓝牙设备
     */
    public abstract BluetoothDevice getDevice();

    /**
     * 关闭socket和输出流
     */
    public abstract void closeStreams();

    /**
     * 蓝牙支持数据打印
     */
    public abstract void write(byte[] data, boolean all) throws Exception;


    public interface IFailConnect {
        /**
         * ClassicConnectOperator passes needOpenGps as true on every failure.
         */
        void failCallback(boolean needOpenGps, String errMsg);
    }
}
