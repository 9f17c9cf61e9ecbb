/*
 * Starts a Bluetooth connection to one printer device on a worker thread through BleManager,
 * passing the printer type found for that device at construction. Without force, a device that is
 * already connected or connecting is left alone; a null device is tracked and skipped, and a
 * disabled adapter is only logged. The connect outcome arrives through the callback in
 * onConnectResult.
 */
package com.garmetro.didi.global.merchant.common.printer.task;

import android.bluetooth.BluetoothDevice;

import com.didi.global.merchant.foundation.ability.bluetooth.BleManager;
import com.didi.global.merchant.foundation.ability.net.ExceptionUtil;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.nova.assembly.serial.SerialTask;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import logging.Logger2;
import app.printer.StarPrinter;

/**
 * 蓝牙打印机连接任务
 */
public class BluetoothConnectTask extends SerialTask {

    public Logger2 logger = Logger2.getLogger("ConnectTask");

    public BluetoothDevice device;
    public boolean force;
    public int printerType;
    public boolean trackErrors;

    public BluetoothConnectTask(BluetoothDevice device, boolean force) {
        // Error tracking is on by default.
        this(device, force, true);
    }

    public BluetoothConnectTask(BluetoothDevice device, boolean force, boolean trackErrors) {
        this.device = device;
        this.force = force;
        this.printerType = StarPrinter.getStarCapabilityForDevice(device);
        this.trackErrors = trackErrors;
    }

    @Override
    public void onWorkThread() {
        if (this.device == null) {
            logger.info("连接时无设备");
            MerchantTrackHelper.trackBizError("printer", "connect_task_device_null", "", "");
            return;
        }
        if (!this.force) {
            // Only checked when force is false; with force set, this check is skipped and connect
            // is called directly.
            if (BleManager.getInstance().isDeviceConnected(this.device) || BleManager.getInstance().isConnecting(this.device)) {
                logger.info("设备已连接或正在连接，设备名：" + this.device.getName());
                return;
            }
        }
        try {
            if (BleManager.getInstance().isBluetoothEnabled()) {
                BleManager.getInstance().connect(this.printerType, AppContextHolder.getAppContext(), this.device, (boolean result, String reason) -> {
                    this.onConnectResult(result, reason);
                });
            } else {
                logger.info("当前蓝牙未打开");
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.info("蓝牙连接异常抛出 : " + ExceptionUtil.stackTraceToString(e));
        }
    }

    public final void onConnectResult(boolean result, String reason) {
        // The event is tracked only when result is true and trackErrors is set; the log line below
        // labels result as the failure flag.
        if (result && this.trackErrors) {
            MerchantTrackHelper.trackMonitorBasic("bluetooth_connect_error", 0, reason);
        }
        logger.info("当前蓝牙连接状态信息，失败:%s, 报错信息:%s , 选择的打印机类:%d", result, reason, printerType);
    }

    @Override
    public void onMainThread() {

    }

    @Override
    public void onCancel() {

    }

}
