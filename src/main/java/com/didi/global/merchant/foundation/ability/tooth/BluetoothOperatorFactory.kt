/*
 * Chooses which connect operator handles a Bluetooth printer from a numeric type, and supplies the
 * device search operator. createOperator logs the branch it takes through the optional listener
 * and hands the caller's callback straight to the operator it builds, while createSearchOperator
 * always returns a ClassicSearchOperator.
 */
package com.didi.global.merchant.foundation.ability.tooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.didi.global.merchant.foundation.ability.printer.PrinterManager
import com.didi.global.merchant.foundation.ability.tooth.connect.BluetoothConnectOperator
import com.didi.global.merchant.foundation.ability.tooth.connect.ClassicConnectOperatorV2
import com.didi.global.merchant.foundation.ability.tooth.connect.EpsonBluetoothConnector
import com.didi.global.merchant.foundation.ability.tooth.connect.StarBluetoothConnector
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import com.didi.global.merchant.foundation.ability.tooth.search.ClassicSearchOperator
import com.didi.global.merchant.foundation.ability.tooth.search.SearchCallback
import com.didi.global.merchant.foundation.ability.tooth.search.SearchOperator
import com.didi.global.merchant.foundation.ability.tooth.util.PrintCallback

object BluetoothOperatorFactory {
    fun createOperator(
        context: Context?,
        device: BluetoothDevice?,
        type: Int,
        connectCallback: ToothConnectionCallback?,
        starPort: String?,
        logListener: PrintCallback?
    ): BluetoothConnectOperator {
        // Type 1 gets StarBluetoothConnector with the port string, type 2 gets
        // EpsonBluetoothConnector, and any other value, including 0, falls back to
        // ClassicConnectOperatorV2.
        return when (type) {
            1 -> {
                logListener?.printMessage("Bluetooth - Star device connect")
                // The port address is set inside apply, before the connector is returned, so it is
                // in place before the caller can invoke connect.
                StarBluetoothConnector(context, connectCallback, logListener).apply {
                    setPortAddress(starPort)
                }
            }

            2 -> {
                logListener?.printMessage("Bluetooth - Epson device connect")
                // The model name comes from looking up the device's model; if no model is found,
                // the connector receives a null name.
                val printer =
                    PrinterManager.findPrinterModel(device)
                EpsonBluetoothConnector(
                    context,
                    printer?.modelNameValue,
                    connectCallback,
                    logListener
                )
            }

            else -> {
                logListener?.printMessage("Bluetooth - Common device connect")
                ClassicConnectOperatorV2(context, connectCallback, logListener)
            }
        }
    }

    fun createSearchOperator(
        context: Context?,
        timeoutMs: Long,
        bluetoothAdapter: BluetoothAdapter?,
        callback: SearchCallback?
    ): SearchOperator {
        return ClassicSearchOperator(context, timeoutMs, bluetoothAdapter, callback)
    }
}
