package com.garmetro.didi.global.merchant.flutter.bluetooth

import androidx.fragment.app.FragmentActivity
import app.bluetooth.device.ConnectState
import com.didi.flutter.uni_bluetooth_printer.UniBluetoothPrinterSubscribe
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import omega.bridge.ServiceRegistry

/**
 * The Flutter printer service's hold on the page's activity, from init() until clear(), and the
 * printers' connect states that it forwards to the Flutter side.
 */
class UniBluetoothPrinterServiceImpl {
    companion object {
        private var activity: FragmentActivity? = null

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
    }
}
