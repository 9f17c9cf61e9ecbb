/*
 * Declares the two callbacks through which a Bluetooth printer connection reports either success
 * or a typed error code and message.
 */
package com.didi.global.merchant.foundation.ability.tooth.connect

import com.didi.global.merchant.foundation.ability.tooth.consts.BluetoothConst

/**
 * 连接结果监听器
 */
interface ConnectResultListener {
    fun onConnected()//建立连接成功

    public fun onError(@BluetoothConst.ErrorCode.Type errorCode: Int,
                       @BluetoothConst.ErrorMessage.Message errorMsg: String?)
}
