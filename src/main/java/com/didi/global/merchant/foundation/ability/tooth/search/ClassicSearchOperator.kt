/*
 * Runs a classic Bluetooth device search and reports its progress to a SearchCallback on the main
 * thread. start() posts onStartSearch, reports devices that are already bonded, registers for
 * discovery broadcasts and starts discovery on a work handler. Each finished round starts another
 * until stop() runs, called either by the caller or by the timeout. stop() cancels discovery,
 * unregisters, posts onStopSearch and clears the callback.
 */
package com.didi.global.merchant.foundation.ability.tooth.search

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.didi.common.map.util.CollectionUtil
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder
import com.didi.global.merchant.foundation.ability.tooth.consts.BluetoothConst
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.didi.global.merchant.foundation.utility.support.ReceiverRegister

import app.bluetooth.device.ConnectState

class ClassicSearchOperator(
    context: Context?,
    private var timeoutMillis: Long,
    private var bluetoothAdapter: BluetoothAdapter?,
    private var callback: SearchCallback?
) : SearchOperator {
    private var context = context?.applicationContext
    private var receiverRegister: ReceiverRegister? = null
    /**
     * Blocks a second start() while a search runs and decides whether stop() reports onStopSearch.
     */
    private var searching = false

    /**
     * It is one Runnable instance, so removeCallbacks in stop() cancels the same task that start()
     * scheduled.
     */
    private val timeoutTask = Runnable { stop() }

    override fun start() {
        if (searching) {
            return
        }
        searching = true
        // The main handler runs posts in order, so onStartSearch arrives before the bonded-device
        // reports that are posted next.
        HandlerThreadFactory.getDefaultMainHandler().post {
            callback?.onStartSearch()
        }
        notifyBondedDevices()
        receiverRegister = ReceiverRegister.start(context)
            .addAction(BluetoothDevice.ACTION_FOUND)
            .addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            .registerReceiverLegacy(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (BluetoothDevice.ACTION_FOUND == intent?.action) {
                        val device: BluetoothDevice? = intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                        HandlerThreadFactory.getDefaultMainHandler().post {
                            callback?.onDeviceFound(toDeviceInfo(device!!))
                        }
                    } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == intent?.action) {
                        // discovery round ended: start another one until stopped
                        startDiscoveryAsync()
                    }
                }
            })
        startDiscoveryAsync()
        // With 12000 the search stops 12 seconds after start(); zero or a negative value schedules
        // nothing, so it runs until stop() is called.
        if (timeoutMillis > 0) {
            HandlerThreadFactory.getDefaultMainHandler().postDelayed(timeoutTask, timeoutMillis)
        }
    }

    override fun stop() {
        bluetoothAdapter?.cancelDiscovery()
        receiverRegister?.unregister()
        if (searching) {
            // the callback is cleared below, so the posted task keeps its own reference
            val stoppedCallback = callback
            HandlerThreadFactory.getDefaultMainHandler().post {
                stoppedCallback?.onStopSearch(-1)
            }
        }
        searching = false
        HandlerThreadFactory.getDefaultMainHandler().removeCallbacks(timeoutTask)
        // Queued tasks read callback when they run, so device reports posted before this line but
        // run after it are dropped; callback is never set again, so each instance reports on one
        // search only.
        callback = null
    }

    @SuppressLint("MissingPermission")
    private fun startDiscoveryAsync() {
        HandlerThreadFactory.getWorkHandler().post {
            bluetoothAdapter?.startDiscovery()
        }
    }

    /**
     * Status is connected only when BluetoothServiceHolder.isCurrentDevice is true for the device,
     * and disconnected otherwise.
     */
    private fun toDeviceInfo(device: BluetoothDevice): ConnectState {
        val state = ConnectState()
        state.device = device
        if (BluetoothServiceHolder.isCurrentDevice(device)) {
            state.status = BluetoothConst.Status.CONNECT_STATE_CONNECTED
        } else {
            state.status = BluetoothConst.Status.CONNECT_STATE_DISCONNECT
        }
        return state
    }

    @SuppressLint("MissingPermission")
    private fun notifyBondedDevices() {
        val bondedDevices: Set<BluetoothDevice> = bluetoothAdapter?.bondedDevices ?: emptySet()
        // With no adapter or no bonded devices, nothing is posted, and discovery results are the
        // only reports.
        if (CollectionUtil.isEmpty(bondedDevices)) {
            return
        }
        for (d in bondedDevices) {
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onDeviceFound(toDeviceInfo(d))
            }
        }
    }
}
