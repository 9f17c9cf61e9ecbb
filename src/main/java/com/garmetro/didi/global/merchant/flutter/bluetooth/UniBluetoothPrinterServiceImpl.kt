package com.garmetro.didi.global.merchant.flutter.bluetooth

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.bluetooth.device.ConnectState
import com.didi.flutter.uni_bluetooth_printer.UniBluetoothPrinterService
import com.didi.flutter.uni_bluetooth_printer.UniBluetoothPrinterSubscribe
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import com.didi.global.merchant.foundation.ability.tooth.search.SearchCallback
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.garmetro.didi.global.merchant.common.permission.MerchantPermission
import omega.bridge.ServiceRegistry
import print.model.PrintOrderModel
import print.model.PrintStatusModel

/**
 * The Flutter printer service's hold on the page's activity, from init() until clear(), and the
 * printers' connect states that it forwards to the Flutter side. The companion serves the
 * service's calls over the app's Bluetooth printer (BluetoothServiceHolder); a printer is known
 * by its address.
 */
class UniBluetoothPrinterServiceImpl {
    companion object : UniBluetoothPrinterService {
        private var activity: FragmentActivity? = null

        /** The printers found by the last scan, by address. */
        private val scanned = LinkedHashMap<String, BluetoothDevice>()

        fun init(activity: FragmentActivity) {
            UniBluetoothPrinterServiceImpl.activity = activity
        }

        fun clear() {
            activity = null
        }

        /**
         * Each connect state goes to the subscriber registered with a messenger; none is sent
         * while there is no subscriber.
         */
        fun registerConnectStateListener() {
            BluetoothServiceHolder.addConnectCallback(null, null, UniBluetoothPrinterServiceImpl::class.java,
                object : ToothConnectionCallback {
                    override fun onConnecting(addr: ConnectState?) {
                    }

                    override fun onConnected(addr: ConnectState?) {
                        val address = addr?.device?.address ?: return
                        subscriber()?.peripheralDidConnected(address)
                    }

                    override fun onPair(addr: ConnectState?) {
                    }

                    override fun onError(errorNumber: Int, errorMsg: String?, addr: ConnectState?) {
                        val address = addr?.device?.address ?: return
                        subscriber()?.peripheralDidFailToConnect(address, errorNumber.toLong(), errorMsg ?: "")
                    }

                    override fun onDisconnect(addr: ConnectState?) {
                        val address = addr?.device?.address ?: return
                        subscriber()?.peripheralDidDisconnected(address)
                    }
                })
        }

        private fun subscriber(): UniBluetoothPrinterSubscribe? =
            ServiceRegistry.get(UniBluetoothPrinterSubscribe::class.java)

        private fun context(): Context = activity ?: AppContextHolder.getAppContext()

        /** A scanned or connected printer, else the adapter's device of that address. */
        private fun device(address: String): BluetoothDevice? =
            scanned[address] ?: BluetoothServiceHolder.currentDeviceList().firstOrNull { it.address == address }
            ?: (context().getSystemService(Context.BLUETOOTH_SERVICE) as android.bluetooth.BluetoothManager)
                .adapter?.getRemoteDevice(address)

        private fun model(device: BluetoothDevice): PrintStatusModel = PrintStatusModel().apply {
            key = device.address
            title = device.name ?: ""
            status = state(device.address)
        }

        /** The connect status of BluetoothManager: 1 not connected, 3 connected. */
        private fun state(address: String): Long =
            if (BluetoothServiceHolder.currentDeviceList().any { it.address == address }) 3L else 1L

        /** Forwards connect states from here on (once: an earlier listener is replaced). */
        override fun initialize() {
            BluetoothServiceHolder.removeConnectCallback(UniBluetoothPrinterServiceImpl::class.java)
            registerConnectStateListener()
        }

        override fun release() {
            stopScan()
            BluetoothServiceHolder.removeConnectCallback(UniBluetoothPrinterServiceImpl::class.java)
        }

        override fun openBluetoothSettings() {
            context().startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        override fun isBluetoothPoweredOn(result: UniBluetoothPrinterService.Result<Boolean>) {
            result.success(BluetoothServiceHolder.isBluetoothEnabled())
        }

        override fun startScan(scanTime: Long) {
            scanned.clear()
            BluetoothServiceHolder.startSearch(context(), scanTime, object : SearchCallback {
                override fun onStartSearch() {
                }

                override fun onDeviceFound(device: ConnectState?) {
                    val found = device?.device ?: return
                    scanned[found.address] = found
                    subscriber()?.discoverNewPeripheral(listOf(model(found)))
                }

                override fun onStopSearch(code: Int) {
                }

                override fun onError(code: Int, message: String) {
                }
            })
        }

        /** The providers stop their search in registerReceiver (and resume it in release). */
        override fun stopScan() {
            BluetoothServiceHolder.registerReceiver()
        }

        override fun getScannedPrinters(result: UniBluetoothPrinterService.Result<List<PrintStatusModel>>) {
            result.success(scanned.values.map { model(it) })
        }

        override fun getPairedPrinters(result: UniBluetoothPrinterService.Result<List<PrintStatusModel>>) {
            result.success(BluetoothServiceHolder.currentDeviceList().map { model(it) })
        }

        /** Answers true once connected, false on the connect's error. */
        override fun connectPrinter(peripheralId: String, result: UniBluetoothPrinterService.Result<Boolean>) {
            BluetoothServiceHolder.connect(context(), device(peripheralId), BluetoothServiceHolder.getConnectType(), null,
                object : ToothConnectionCallback {
                    override fun onConnecting(addr: ConnectState?) {
                    }

                    override fun onConnected(addr: ConnectState?) {
                        result.success(true)
                    }

                    override fun onPair(addr: ConnectState?) {
                    }

                    override fun onError(errorNumber: Int, errorMsg: String?, addr: ConnectState?) {
                        result.success(false)
                    }

                    override fun onDisconnect(addr: ConnectState?) {
                    }
                })
        }

        override fun disconnectPrinter(peripheralId: String) {
            BluetoothServiceHolder.disconnect(device(peripheralId))
        }

        override fun removePrinter(peripheralId: String) {
            disconnectPrinter(peripheralId)
            scanned.remove(peripheralId)
        }

        override fun print(order: PrintOrderModel) {
            BluetoothServiceHolder.printOrder(order.orderId, order.printType.toInt(), null)
        }

        override fun getPrinterState(printerId: String, result: UniBluetoothPrinterService.Result<Long>) {
            result.success(state(printerId))
        }

        override fun checkBluetoothState(result: UniBluetoothPrinterService.Result<Boolean>) {
            result.success(BluetoothServiceHolder.isBluetoothEnabled())
        }

        override fun checkPermissions(result: UniBluetoothPrinterService.Result<Boolean>) {
            result.success(Build.VERSION.SDK_INT < Build.VERSION_CODES.S || MerchantPermission.hasSelfPermissions(
                context(), Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN))
        }
    }
}
