/*
 * Wraps an Epson ePOS2 Printer for one Bluetooth device so it can be driven through the shared
 * connect and disconnect flow. The constructor resolves the model id and creates the Printer.
 * connect() then either treats a bonded device as connected at once, or starts pairing and lets
 * onBondStateChanged finish the job. The connected flag only tracks that flow. Opening and closing
 * the SDK port is done separately by realConnect and realDisconnect, which must come after connect
 * has set portName. Callbacks are posted to the main handler, and any reported error also runs
 * disconnect().
 */
package com.didi.global.merchant.foundation.ability.tooth.connect

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.didi.global.merchant.foundation.ability.printer.util.EpsonPrinterModels
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.didi.global.merchant.foundation.ability.tooth.util.PrintCallback
import com.epson.epos2.Epos2Exception
import com.epson.epos2.printer.Printer
import com.epson.epos2.printer.PrinterStatusInfo
import com.epson.epos2.printer.ReceiveListener
import app.bluetooth.device.ConnectState
import logging.Logger
import app.text2.StringConcat

/**
 * 对接爱普生打印机
 */
class EpsonBluetoothConnector(context: Context?, model: String?,
                              callback: ToothConnectionCallback?, listener: PrintCallback?) : BluetoothConnectOperator(context, callback, listener), ReceiveListener {

    /**
     * The log tag is the base class's simple name, so entries from this connector share that tag.
     */
    val logger: Logger = Logger.getLogger(BluetoothConnectOperator::class.simpleName)

    /**
     * Becomes true only in onConnectSuccess. Becomes false only after epsonPrinter.disconnect()
     * succeeds in disconnect().
     */
    var connected = false
    /**
     * Stays empty until connect() sets it to "BT:" plus the device address; realConnect uses it.
     */
    private var portName = ""
    /**
     * It stays uninitialized when the model id is null or the constructor throws. Reading it then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var epsonPrinter: Printer



    init {
        try {
            val modelContant = EpsonPrinterModels.getModelId(model)
            // An unknown model is reported as an error, and no Printer is created.
            if (modelContant == null) {
                reportError(1, "modelContant is null")
            }else{
                logger.info("init modelContant = $modelContant")
                epsonPrinter = Printer(EpsonPrinterModels.getModelId(model)!!,0,context)
                // This object registers itself as the print-result listener.
                epsonPrinter.setReceiveEventListener(this)
            }
        } catch (e: Exception) {
            reportError(1, e.message)
        }
    }

    override fun connect(device: BluetoothDevice?) {
        logger.info("connect $device")
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Discovery is cancelled first, because an active scan competes with connecting on the
        // Bluetooth radio.
        mBluetoothAdapter.cancelDiscovery()
        // The device is fetched again from the adapter by its address, and all later calls use
        // that object.
        setDevice(mBluetoothAdapter.getRemoteDevice(device?.address))
        setAddress(getDevice()?.address)

        /*
        * 打印数据埋点
        * */
        getLogger()?.printMessage(StringConcat.concat("Bluetooth - Start Bluetooth connection:", getAddress()))

        // Posting to the main handler makes every connection callback run on the main thread.
        HandlerThreadFactory.getDefaultMainHandler().post { notifyConnecting(this) }

        portName = "BT:" + device?.address


        // A bonded device goes straight to success. Otherwise pairing starts, and
        // onBondStateChanged continues once the bond broadcast arrives.
        if (getDevice()?.bondState == BluetoothDevice.BOND_BONDED) {
            logger.info("BOND_BONDED ")
            /*
            * 打印数据埋点
            * */
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - Epson has paired devices to connect:", getAddress()))

            connectOnWorker()
        } else {
            logger.info("NO BOND_BONDED ")
            /*
           * 打印数据埋点
           * */
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - unpaired device to connect:", getAddress()))

            // The receiver is registered before bonding starts, so the bond-state broadcast
            // reaches onBondStateChanged.
            registerBondReceiver()
            pair(getDevice())
        }
    }

    override fun disconnect() {
        logger.info("disconnect ")

        /*
        * 打印数据埋点
        * */
        getLogger()?.printMessage(StringConcat.concat("Bluetooth - Epson has been disconnected:", getAddress()))

        // The loop repeats only while disconnect throws Epos2Exception with ERR_PROCESSING,
        // waiting 500 ms between tries. Any other exception ends the loop and leaves connected
        // unchanged.
        var retry = true
        while (retry) {
            try {
                epsonPrinter.disconnect()
                connected = false
                retry = false
            } catch (e: Exception) {
                logger.info("disconnect err = " + e.message)
                retry = false
                if (e is Epos2Exception) {
                    //Note: If printer is processing such as printing and so on, the disconnect API returns ERR_PROCESSING.
                    //注意：如果打印机处于打印等处理中，disconnect API会返回ERR_PROCESSING。如果返回ERR_PROCESSING，请等待，直到该方法成功为止。
                    if (e.errorStatus == Epos2Exception.ERR_PROCESSING) {
                        retry = true
                        try {
                            //这里通过等待后重新尝试。
                            Thread.sleep(500)
                        } catch (e1: Exception) {
                        }
                    }
                }
            }

        }

        try {
            // The command buffer is cleared whether or not the disconnect succeeded.
            epsonPrinter.clearCommandBuffer()
        } catch (e: Exception) {
            logger.error("clearCommandBuffer error = " + e.message)
        }
        HandlerThreadFactory.getDefaultMainHandler().post { notifyDisconnected(this) }
    }

    override fun onPtrReceive(p0: Printer?, p1: Int, p2: PrinterStatusInfo?, p3: String?) {
    }

    /**
     * Throws if the constructor did not create the printer.
     */
    fun getEpsonPrinter(): Printer {
        return epsonPrinter
    }

    override fun isConnected(): Boolean {
        return connected
    }

    /**
     * No port is opened here. Success is signalled directly, and realConnect opens the actual
     * connection.
     */
    override fun connectOnWorker() {
        onConnectSuccess()
    }

    fun onConnectSuccess() {
        getLogger()?.printMessage(StringConcat.concat("Bluetooth - Bluetooth connection is successful:", getAddress()))
        // notifyConnected also marks the connector finished.
        HandlerThreadFactory.getDefaultMainHandler().post { notifyConnected(this) }
        connected = true
    }

    /**
     * This needs portName from connect(). It throws Epos2Exception when the SDK cannot open the
     * port.
     */
    @Throws(Epos2Exception::class)
    fun realConnect() {
        logger.info("realConnect ")
        epsonPrinter.connect(portName, Printer.PARAM_DEFAULT)

    }

    /**
     * This uses the same ERR_PROCESSING retry as disconnect(), but it leaves connected unchanged
     * and posts no callbacks.
     */
    fun realDisconnect() {
        logger.info("realDisconnect ")
        var retry = true
        while (retry) {
            try {
                epsonPrinter.disconnect()
                retry = false
            } catch (e: Exception) {
                logger.info("realDisconnect err = " + e.message)
                retry = false
                if (e is Epos2Exception) {
                    //Note: If printer is processing such as printing and so on, the disconnect API returns ERR_PROCESSING.
                    //注意：如果打印机处于打印等处理中，disconnect API会返回ERR_PROCESSING。如果返回ERR_PROCESSING，请等待，直到该方法成功为止。
                    if (e.errorStatus == Epos2Exception.ERR_PROCESSING) {
                        retry = true
                        try {
                            //这里通过等待后重新尝试。
                            Thread.sleep(500)
                        } catch (e1: Exception) {
                        }

                    }
                }
            }

        }

        try {
            epsonPrinter.clearCommandBuffer()
        } catch (e: Exception) {
            logger.error("realDisconnect clearCommandBuffer error = " + e.message)
        }

    }

    /**
     * Callers get the connector itself, not a stream, and reach the printer through
     * getEpsonPrinter().
     */
    override fun getOutputStream(): Any? {
        return this
    }

    override fun reportError(errorCode: Int, msg: String?) {
        super.reportError(errorCode, msg)
        // Every reported error also tears down the printer connection and posts the disconnected
        // callbacks.
        disconnect()
    }

    override fun onActionNull() {
        reportError(2, "Broadcast Action is null")

        /*
        * 打印数据埋点
        * */
        getLogger()?.printMessage("Bluetooth - action is null")
    }

    override fun onBondStateChanged(state: Int) {
        logger.info("onDeviceBonding state = $state")
        // Any other state, BOND_BONDING included, is reported as a pairing failure.
        if (state == BluetoothDevice.BOND_BONDED) {
            /*
            * 打印数据埋点
            * */
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - Epson Bluetooth pairing successfully:", getDevice()?.address))
            connectOnWorker()
        } else {
            //state == BOND_NONE
            //state == BOND_BONDING
            /*
           * 打印数据埋点
           * */
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - Epson Bluetooth pairing failed:", getDevice()?.address))
            reportError(3, "Bluetooth pairing failed")
        }
    }

    /**
     * The connected and disconnected notifications mark the connector finished, but the connecting
     * one does not.
     */
    companion object {
        private fun notifyConnecting(connector: EpsonBluetoothConnector) {
            for (callback in connector.getCallbacks()) {
                // 2: connecting
                callback.onConnecting(ConnectState(connector.getDevice(), 2))
            }
        }

        private fun notifyConnected(connector: EpsonBluetoothConnector) {
            for (callback in connector.getCallbacks()) {
                // 3: connected
                callback.onConnected(ConnectState(connector.getDevice(), 3))
            }
            connector.setFinished(true)
        }

        private fun notifyDisconnected(connector: EpsonBluetoothConnector) {
            for (callback in connector.getCallbacks()) {
                // 1: disconnected
                callback.onDisconnect(ConnectState(connector.getDevice(), 1))
            }
            connector.setFinished(true)
        }
    }
}
