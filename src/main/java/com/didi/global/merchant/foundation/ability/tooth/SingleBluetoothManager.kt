/*
 * Tracks the connection of one Bluetooth device through a single connect operator built by
 * BluetoothOperatorFactory. connect replaces any finished operator with a fresh one. It registers
 * an internal callback that moves connectState between idle, connecting and connected, and
 * attaches the caller's callback beside it. The connected checks combine that state with the
 * operator's own report. disconnect and release both set the state back to idle, and release also
 * discards the operator.
 */
package com.didi.global.merchant.foundation.ability.tooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.annotation.MainThread
import com.didi.global.merchant.foundation.ability.tooth.connect.BluetoothConnectOperator
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionHelper
import com.didi.global.merchant.foundation.ability.tooth.util.PrintCallback
import app.bluetooth.device.ConnectState

@SuppressLint("StaticFieldLeak")
class SingleBluetoothManager(
    targetContext: Context?,
    targetDevice: BluetoothDevice,
    targetLogListener: PrintCallback?
) {
    // 操作加锁
    private val lock = Any()
    private var context: Context? = null
    private var device: BluetoothDevice? = null
    private var connectType: Int? = 0
    private var connectOperator: BluetoothConnectOperator? = null
    // 连接状态：1 空闲，2 连接中，3 已连接
    private var connectState = 1
    private var logListener: PrintCallback? = null

    init {
        this.context = targetContext
        this.device = targetDevice
        this.logListener = targetLogListener
    }

    /**
     * 蓝牙连接，跟硬件类型相关
     * @param connectType 1 星网设备，2 Epson 设备，其他为普通设备
     * @param starPortSetting 星网设备连接模式
     */
    @MainThread
    fun connect(
        connectType: Int?,
        starPortSetting: String?,
        connectCallback: ToothConnectionCallback?
    ) {
        // Serialises connect calls, so two of them cannot build an operator at the same time.
        synchronized(lock) {
            if (connectOperator != null) {
                // An operator that is not done is still working, so the request is refused with
                // error code 8 and the running attempt is left alone; an operator that is done is
                // disconnected before it is replaced.
                if (!connectOperator!!.isDone()) {
                    logListener?.printMessage("single connect status is connecting, not need reconnect device address: ${device?.address}")
                    connectCallback?.onError(
                        8,
                        "Other devices are connecting",
                        ConnectState(device, 1)
                    )
                    return
                } else {
                    connectOperator?.disconnect()
                }
            }

            // 新增一个设备
            connectOperator?.clearCallbacks()
            // A null type becomes 0, which the factory treats as the common-device case.
            val confirmConnectType = connectType ?: 0
            logListener?.printMessage("single connect start device: ${device?.address}, type: $confirmConnectType, starPortSetting: $starPortSetting")
            // The inner callback is passed at construction, so state tracking is registered before
            // the caller's callback is added.
            connectOperator = BluetoothOperatorFactory.createOperator(
                context,
                device,
                confirmConnectType,
                createInnerCallback(),
                starPortSetting,
                logListener
            )
            if (connectCallback != null) {
                connectOperator!!.addCallback(connectCallback)
            }
            connectOperator!!.connect(device)
        }
    }

    fun createPipe() {
        // Does nothing without an operator or while the operator is not done; otherwise it clears
        // the done flag and then asks the operator to create its pipe.
        connectOperator?.run {
            logListener?.printMessage("single createPipe device address: ${device?.address}")
            if (isDone()) {
                setDone(false)
                createPipe(true)
            }
        }

    }

    fun getDevice(): BluetoothDevice? {
        return device
    }

    fun disconnect() {
        logListener?.printMessage("disconnect device address: ${device?.address}")
        // The state drops to idle before the operator disconnects, so isConnected reads false at
        // once.
        resetState()
        connectOperator?.disconnect()
    }

    fun getConnectState(): Int {
        return connectState
    }

    fun getConnectionInfo(): Any? {
        return connectOperator?.getOutputStream()
    }

    fun createInnerCallback(): ToothConnectionCallback {
        return object : ToothConnectionCallback {
            override fun onPair(model: ConnectState?) {
                ToothConnectionHelper.registerCallback(this, model)
            }

            override fun onConnecting(model: ConnectState?) {
                logListener?.printMessage("single callback onConnecting device address: ${model?.device?.address}")
                connectState = 2
            }

            override fun onConnected(model: ConnectState?) {
                // A connected event without a device is ignored; otherwise the tracked device is
                // replaced by the reported one and the state becomes 3.
                val connectDevice = model?.device ?: return
                logListener?.printMessage("single callback onConnected device address: ${connectDevice.address}")
                device = connectDevice
                connectState = 3
            }

            override fun onDisconnect(model: ConnectState?) {
                logListener?.printMessage("single callback onDisconnect device address: ${model?.device?.address}")
                resetState()
            }

            override fun onError(code: Int, message: String?, model: ConnectState?) {
                logListener?.printMessage("single callback onError device code: $code, message: $message, address: ${model?.device?.address}")
                resetState()
            }
        }
    }

    fun isConnected(): Boolean {
        // All three must hold: a device is tracked, the inner callback has set state 3, and the
        // operator still reports a connection.
        return getDevice() != null && connectState == 3 && connectOperator?.isConnected() == true
    }

    fun isDeviceConnected(device: BluetoothDevice?): Boolean {
        // Matches by address, so a different BluetoothDevice object with the same address counts
        // as this device.
        return device != null &&
                this@SingleBluetoothManager.device?.address == device.address &&
                connectState == 3 && connectOperator?.isConnected() == true
    }

    /**
     * Disconnects, then clears callbacks and forgets the operator, so the next connect builds a
     * new one without going through the done check.
     */
    fun release() {
        logListener?.printMessage("single releaseBluetooth device address: ${device?.address}")
        disconnect()
        connectOperator?.clearCallbacks()
        connectOperator = null
    }

    fun resetState() {
        connectState = 1
    }

}
