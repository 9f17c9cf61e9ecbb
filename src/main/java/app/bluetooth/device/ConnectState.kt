package app.bluetooth.device

import android.bluetooth.BluetoothDevice
import com.didi.global.merchant.foundation.ability.tooth.consts.BluetoothConst

/**
 * 蓝牙连接状态
 * @property device BluetoothDevice? 连接设备
 * @property status Int 连接状态
 * @property paired Boolean 是否配对
 */
class ConnectState {
    /**
     * Constructors that take fewer arguments leave the other fields at these defaults: null
     * device, status 0 and not paired.
     */
    var device: BluetoothDevice? = null
    /**
     * Only ConnectStatus constants should be assigned.
     */
    @BluetoothConst.Status.ConnectStatus
    var status: Int = 0
    var paired: Boolean = false

    constructor()

    /**
     * 构造函数
     * @param device BluetoothDevice?
     */
    constructor(device: BluetoothDevice?) {
        this.device = device
    }

    /**
     * 构造函数
     * @param device BluetoothDevice?
     * @param status Int
     */
    constructor(
        device: BluetoothDevice?,
        @BluetoothConst.Status.ConnectStatus status: Int
    ) {
        this.device = device
        this.status = status
    }

    /**
     * 构造函数
     * @param device BluetoothDevice?
     * @param status Int
     * @param isPair Boolean
     */
    constructor(
        device: BluetoothDevice?,
        @BluetoothConst.Status.ConnectStatus status: Int,
        isPair: Boolean
    ) {
        this.device = device
        this.status = status
        this.paired = isPair
    }
}
