/*
 * Connects to a Star printer over Bluetooth through StarIO and keeps the opened StarIOPort as both
 * the connection state and the output target. connect() handles a bonded device at once in
 * connectOnWorker. Otherwise it pairs first and resumes from onBondStateChanged. connectOnWorker
 * searches the Bluetooth ports, picks one, and builds a ConnectInfo for it. It then releases any
 * held port and opens a new one. Results are posted to the main handler as connecting, connected
 * or disconnected callbacks. Failures go through reportError with a code.
 */
package com.didi.global.merchant.foundation.ability.tooth.connect

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.text.TextUtils
import com.didi.global.merchant.foundation.ability.tooth.util.DeviceTextNormalizer
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.didi.global.merchant.foundation.ability.tooth.util.PrintCallback
import com.starmicronics.stario.StarIOPort
import com.starmicronics.stario.StarIOPortException
import com.starmicronics.stario.PortInfo
import app.bluetooth.device.ConnectInfo
import app.bluetooth.device.ConnectState
import app.text2.StringConcat

/**
 * 连接星型蓝牙打印机
 */
class StarBluetoothConnector(context: Context?,
                             callback: ToothConnectionCallback?, listener: PrintCallback?) : BluetoothConnectOperator(context,callback, listener) {

    /**
     * Set by connectOnWorker from the chosen port, or by setPrinterInfo. Its portName is the
     * argument passed to StarIOPort.getPort.
     */
    private var printerInfo: ConnectInfo? = null
    /**
     * Starts empty and changes only through the two setters. It is passed to getPort as its
     * settings string and copied into each ConnectInfo.
     */
    private var portAddress: String? = ""
    /**
     * Non-null exactly while a port is held. isConnected and getOutputStream read it.
     */
    private var port: StarIOPort? = null

    init {
        // Only the application context is kept, so the connector does not hold on to an Activity.
        this.setContext(context?.applicationContext)
    }

    override fun connect(bluetoothDevice: BluetoothDevice?) {
        setDevice(bluetoothDevice)
        setAddress(getDevice()?.address)
        /*
        * 打印数据埋点
        * */
        getLogger()?.printMessage(StringConcat.concat("Bluetooth - Start Bluetooth connection:", getAddress()))


        HandlerThreadFactory.getDefaultMainHandler().post { notifyConnecting(this) }

        // A bonded device connects right away. Otherwise the bond receiver is registered before
        // pairing, so onBondStateChanged gets the result.
        if (getDevice()?.bondState == BluetoothDevice.BOND_BONDED) {
            /*
            * 打印数据埋点
            * */
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - Star has paired devices to connect:", getAddress()))
            connectOnWorker()
        } else {
            /*
            * 打印数据埋点
            * */
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - unpaired device to connect:", getAddress()))
            registerBondReceiver()
            pair(getDevice())
        }
    }

    override fun disconnect() {
        /*
         * 打印数据埋点
         * */
        getLogger()?.printMessage(StringConcat.concat("Bluetooth - Star has been disconnected:", getAddress()))

        // Releases the held port and posts the disconnected callbacks, which also mark the
        // connector finished.
        releaseReceiver()
        // The receiver is released before the port.
        releaseHeldPort()
        HandlerThreadFactory.getDefaultMainHandler().post { notifyDisconnected(this) }

    }

    override fun onActionNull() {
        reportError(2, "Broadcast Action is null")
        /*
       * 打印数据埋点
       * */
        getLogger()?.printMessage("Bluetooth - action is null")

    }

    override fun connectOnWorker() {
        // With no device, the connector only marks itself finished and sends no error or connected
        // callback.
        if (getDevice() == null) {
            setFinished(true)
            return;
        }

        var starPortInfoList: ArrayList<PortInfo>
        try {
            // A search failure is logged and handled like an empty result, which leads to error
            // 17.
            starPortInfoList = StarIOPort.searchPrinter("BT:" , getContext())
        } catch (e: StarIOPortException) {
            /*
             * 打印数据埋点
             * */
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - Star connection abnormal:", e.message))

            starPortInfoList = arrayListOf()
        }
        if (starPortInfoList.isEmpty()) {
            reportError(17, "Not a Star brand printer or Bluetooth")
            /*
            * 打印数据埋点
            * */
            getLogger()?.printMessage("Bluetooth - not a Star brand printer:")
            setFinished(true)
            return;
        }
        val it = starPortInfoList.iterator()

        var deviceAddress: String? = null
        var deviceName: String? = null

        // 优先选取与当前设备地址一致的端口, 否则取最后一个
        while (it.hasNext()) {
            val info = it.next()
            deviceName = getDevice()?.name
            deviceAddress = getDevice()?.address
            // A port or device with an empty MAC never matches. In that case the port only counts
            // as the fallback.
            if (!TextUtils.isEmpty(info.getMacAddress())
                    && !TextUtils.isEmpty(getDevice()?.address)
                    && info.getMacAddress() == getDevice()?.address) {
                printerInfo = buildPrinterInfo(info, getDevice()?.name, getDevice()?.address)
                break
            } else {
                deviceAddress = getDevice()?.address
                printerInfo = buildPrinterInfo(info, deviceName, deviceAddress)
            }
        }

        // Any previously held port is released first. An empty port name is only logged, and
        // the check below reports error 7.
        releaseHeldPort()
        if (TextUtils.isEmpty(printerInfo?.portName)) {
            /*
       * 打印数据埋点
       * */
            getLogger()?.printMessage("Bluetooth - star setting port is null")
        } else {
            try {
                // 10000 is the open timeout in milliseconds. If it throws, error 19 is reported
                // and no connected callback is posted.
                this.port = StarIOPort.getPort(printerInfo?.portName, this.portAddress, 10000, getContext())
            } catch (e: Exception) {
                /*
                * 打印数据埋点
                * */
                getLogger()?.printMessage(StringConcat.concat("Bluetooth - get star port exception:", e.message))
                reportError(19, e.message)
                return
            }
        }

        if (port == null) {
            /*
        * 打印数据埋点
        * */
            getLogger()?.printMessage("Bluetooth - starIOPort is null")
            reportError(7, "Failed to get Bluetooth port")
            return
        }

        // notifyConnected also marks the connector finished.
        HandlerThreadFactory.getDefaultMainHandler().post { notifyConnected(this) }
        /*
        * 打印数据埋点
        * */
        getLogger()?.printMessage(StringConcat.concat("Bluetooth - Star has been successfully connected:", getAddress()))
    }

    override fun getOutputStream(): Any? {
        // Null whenever no port is held.
        return port
    }

    override fun isConnected(): Boolean {
        return port != null
    }

    private fun releaseHeldPort() {
        // The field is cleared before release, so the connector drops its port even if releasePort
        // throws; that exception is only logged.
        val held = port ?: return
        port = null
        try {
            StarIOPort.releasePort(held)
        } catch (e: StarIOPortException) {
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - release star port exception:", e.message))
        }
    }

    override fun onBondStateChanged(state: Int) {
        // Any state other than BOND_BONDED, BOND_BONDING included, is reported as a pairing
        // failure.
        if (state == BluetoothDevice.BOND_BONDED) {
            /*
            * 打印数据埋点
            * */
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - Star Bluetooth pairing successfully:", getDevice()?.address))
            connectOnWorker()
        } else {
            //state == BOND_NONE
            //state == BOND_BONDING
            /*
            * 打印数据埋点
            * */
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - Star Bluetooth pairing failed:", getDevice()?.address))
            reportError(3, "Bluetooth pairing failed")
        }
    }

    fun buildPrinterInfo(info: PortInfo, name: String?, address: String?): ConnectInfo {
        val portName: String?
        val printerMacAddress: String
        // The "BT:" prefix is stripped for the port name. For example, "BT:Printer" gives
        // "Printer", and the third ConnectInfo field gets "BT:" plus the MAC address.
        if (info.getPortName().startsWith("BT:")) {
            portName = info.getPortName().substring(3)
            printerMacAddress = "BT:" + info.getMacAddress()
        } else {
            // Without the prefix, the model name becomes the port name and the raw port name goes
            // into the second field.
            portName = info.getModelName()
            printerMacAddress = info.getPortName()
        }
        // Fields in order: port name, the prefixed MAC or raw port name, the port's own MAC,
        // portAddress, the normalized device name, and the device address.
        return ConnectInfo(portName,
                printerMacAddress,
                info.getMacAddress(),
                portAddress,
                DeviceTextNormalizer.normalizeDeviceName(name),
                address)

    }

    fun getPrinterInfo(): ConnectInfo? {
        return printerInfo
    }

    fun getPortAddress(): String? {
        return portAddress
    }

    fun getPort(): StarIOPort? {
        return port
    }

    fun setPrinterInfo(printerInfo: ConnectInfo?) {
        this.printerInfo = printerInfo
    }

    fun setPortAddress(portAddress: String?) {
        this.portAddress = portAddress
    }

    /**
     * This sets the same field as setPortAddress.
     */
    fun setPortAddressText(address: String?) {
        this.portAddress = address
    }

    fun setPort(port: StarIOPort?) {
        this.port = port
    }

    /**
     * The connected and disconnected notifications mark the connector finished, but the connecting
     * one does not.
     */
    companion object {
        private fun notifyConnecting(connector: StarBluetoothConnector) {
            for (callback in connector.getCallbacks()) {
                // 2: connecting
                callback.onConnecting(ConnectState(connector.getDevice(), 2))
            }
        }

        private fun notifyConnected(connector: StarBluetoothConnector) {
            for (callback in connector.getCallbacks()) {
                // 3: connected
                callback.onConnected(ConnectState(connector.getDevice(), 3))
            }
            connector.setFinished(true)
        }

        private fun notifyDisconnected(connector: StarBluetoothConnector) {
            for (callback in connector.getCallbacks()) {
                // 1: disconnected
                callback.onDisconnect(ConnectState(connector.getDevice(), 1))
            }
            connector.setFinished(true)
        }
    }

}
