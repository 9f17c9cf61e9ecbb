/*
 * Receives search events; each method is marked @MainThread, and ClassicSearchOperator posts every
 * report through the main handler.
 */
package com.didi.global.merchant.foundation.ability.tooth.search

import androidx.annotation.MainThread

import com.didi.global.merchant.foundation.ability.tooth.consts.BluetoothConst

import app.bluetooth.device.ConnectState

interface SearchCallback {

    @MainThread
    fun onStartSearch()

    @MainThread
    fun onDeviceFound(device: ConnectState?)

    @MainThread
    fun onStopSearch(code: Int)

    @MainThread
    fun onError(@BluetoothConst.ErrorCode.Type code: Int, @BluetoothConst.ErrorMessage.Message message: String)
}
