/*
 * Relays Bluetooth broadcasts about one device to a callback: it registers itself as soon as it is
 * built and stays registered until unregister() runs. Adapter state changes and ACL disconnects
 * are passed on with the device given at construction, so the callback must read the intent to
 * learn which device the event concerns.
 */
package com.didi.global.merchant.foundation.ability.tooth.receiver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.didi.global.merchant.foundation.utility.support.ReceiverRegister

class BluetoothReceiver(
    context: Context?,
    private val device: BluetoothDevice?,
    private val callback: IBluetoothReceiverCallback?
) :
    BroadcastReceiver() {
    /**
     * Constructor parameters are assigned before this initializer runs, so device and callback are
     * already set when broadcasts can arrive.
     */
    private var receiverRegister: ReceiverRegister? = ReceiverRegister.start(context)
        .addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        .addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        .addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        .registerReceiverLegacy(this)

    fun unregister() {
        receiverRegister?.unregister()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                callback?.actionStateChanged(device, intent)
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                callback?.actionAclDisconnected(device, intent)
            }
        }
    }

    interface IBluetoothReceiverCallback {

        fun actionStateChanged(device: BluetoothDevice?, intent: Intent?)

        fun actionAclDisconnected(device: BluetoothDevice?, intent: Intent?)

    }
}
