/*
 * Groups the Bluetooth module's shared constants into nested objects: connection-type prefixes,
 * connection states, error codes with English messages, and printer brands. Each group ends with
 * an IntDef or StringDef annotation that lists its values, so Android lint can flag a value
 * outside the list wherever that annotation is applied. Every constant is a compile-time const
 * that is inlined where it is used, so changing a value means rebuilding the code that reads it.
 */
package com.didi.global.merchant.foundation.ability.tooth.consts

import androidx.annotation.IntDef
import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object BluetoothConst {

    /**
     * Connection-type prefixes, each ending in a colon; none is the start of another, so a string
     * can begin with at most one of them.
     */
    object Bluetooth {

        /**
         * TCP链接类型前缀
         */
        const val TYPE_ETHERNET = "TCP:"

        /**
         * USB连接类型前缀
         */
        const val TYPE_USB = "USB:"

        /**
         *  手动类型前缀
         */
        const val TYPE_MANUAL = "Manual:"

        /**
         * BT前缀
         */
        const val TYPE_BLUETOOTH = "BT:"

        @StringDef(TYPE_BLUETOOTH, TYPE_ETHERNET, TYPE_USB, TYPE_MANUAL)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Type
    }

    /**
     * States run from 0 to 4, and 0 is the state before any attempt; ClassicSearchOperator only
     * ever assigns CONNECT_STATE_CONNECTED or CONNECT_STATE_DISCONNECT.
     */
    object Status {
        /**
         * 初始状态
         */
        const val CONNECT_STATE_DEFAULT = 0

        /**
         * 断开
         */
        const val CONNECT_STATE_DISCONNECT = 1

        /**
         * 连接... //连接中
         */
        const val CONNECT_STATE_CONNECTING = 2

        /**
         * 已连接 //已连接(配对已完成)
         */
        const val CONNECT_STATE_CONNECTED = 3

        /**
         * 配对 // 配对中(未连接去配对)
         */
        const val CONNECT_STATE_PAIR = 4

        @IntDef(
            CONNECT_STATE_DEFAULT,
            CONNECT_STATE_DISCONNECT,
            CONNECT_STATE_CONNECTING,
            CONNECT_STATE_CONNECTED,
            CONNECT_STATE_PAIR
        )
        @Retention(AnnotationRetention.RUNTIME)
        annotation class ConnectStatus
    }


    /**
     * Codes run 1 to 9 and then 16 to 19, leaving 10 to 15 unused, and the later ones are declared
     * in the order 18, 16, 17, 19, so check the whole list before choosing a new number.
     */
    object ErrorCode {
        /**
         * 连接失败
         */
        const val CODE_ERR_CONNECT = 1

        /**
         * 参数action为null
         */
        const val CODE_ERR_ACTION_NULL = 2

        /**
         * 配对失败
         */
        const val CODE_ERR_PAIR_FAILED = 3

        /**
         * 配对异常
         */
        const val CODE_ERR_PAIR_EXCEPTION = 4

        /**
         * 设备不支持蓝牙
         */
        const val CODE_ERR_UNSUPPORTED = 5


        /**
         * 蓝牙未开启
         */
        const val CODE_ERR_BLU_CLOSED = 6

        /**
         * 获取蓝牙端口失败
         */
        const val CODE_ERR_BLU_OPEN_PORT = 7

        /**
         * 其他设备正在连接中
         */
        const val CODE_ERR_BLU_OTHER_CONNECTING = 8

        /**
         * 要连接的蓝牙设备为null
         */
        const val CODE_ERR_BLU_REMOTE_NULL = 9

        /**
         * 当前socket未连接
         */
        const val CODE_ERR_BLU_SOCKET_DIED = 18

        /**
         * 蓝牙连接已断开
         */
        const val CODE_ERR_BLU_DISCONNECTED = 16

        /**
         * 非star品牌的打印机或蓝牙
         */
        const val CODE_ERR_BLU_NOT_STAR = 17

        /**
         * 设备连接时有异常
         */
        const val CODE_ERR_CONNECT_EXCEPTION = 19

        @IntDef(
            CODE_ERR_CONNECT,
            CODE_ERR_ACTION_NULL,
            CODE_ERR_PAIR_FAILED,
            CODE_ERR_PAIR_EXCEPTION,
            CODE_ERR_UNSUPPORTED,
            CODE_ERR_BLU_CLOSED,
            CODE_ERR_BLU_OPEN_PORT,
            CODE_ERR_BLU_OTHER_CONNECTING,
            CODE_ERR_BLU_REMOTE_NULL,
            CODE_ERR_BLU_DISCONNECTED,
            CODE_ERR_BLU_SOCKET_DIED,
            CODE_ERR_BLU_NOT_STAR,
            CODE_ERR_CONNECT_EXCEPTION
        )
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Type
    }

    /**
     * There are ten texts for the thirteen codes, with none for CODE_ERR_CONNECT or
     * CODE_ERR_CONNECT_EXCEPTION, and nothing here maps a code to its message, so they are paired
     * only by name.
     */
    object ErrorMessage {
        /**
         * 广播action为null
         */
        const val MSG_ERR_ACTION_NULL = "Broadcast Action is null"

        /**
         * 配对失败Bluetooth
         */
        const val MSG_ERR_PAIR_FAILED = "Bluetooth pairing failed"

        /**
         * 设备不支持蓝牙
         */
        const val MSG_ERR_UNSUPPORTED = "The current device does not support Bluetooth"

        /**
         * 蓝牙未开启
         */
        const val MSG_ERR_BLU_CLOSED = "Currently Bluetooth is not turned on or unavailable"

        /**
         * 获取蓝牙端口失败
         */
        const val MSG_ERR_BLU_OPEN_PORT = "Failed to get Bluetooth port"

        /**
         * 其他设备正在连接中
         */
        const val MSG_ERR_BLU_OTHER_CONNECTING = "Other devices are connecting"

        /**
         * 要连接的蓝牙设备为null
         */
        const val MSG_ERR_BLU_REMOTE_NULL = "The Bluetooth device to be connected is null"

        /**
         * 当前蓝牙已经断开连接
         */
        const val MSG_ERR_BLU_DISCONNECTED = "Bluetooth connection has been disconnected"

        /**
         * 当前socket未连接
         */
        const val MSG_ERR_BLU_SOCKET_DIED = "The current socket is not connected"

        /**
         * 非star品牌的打印机或蓝牙
         */
        const val MSG_ERR_BLU_NOT_STAR = "Not a Star brand printer or Bluetooth"

        @StringDef(
            MSG_ERR_ACTION_NULL,
            MSG_ERR_PAIR_FAILED,
            MSG_ERR_UNSUPPORTED,
            MSG_ERR_BLU_CLOSED,
            MSG_ERR_BLU_OPEN_PORT,
            MSG_ERR_BLU_OTHER_CONNECTING,
            MSG_ERR_BLU_REMOTE_NULL,
            MSG_ERR_BLU_DISCONNECTED,
            MSG_ERR_BLU_SOCKET_DIED,
            MSG_ERR_BLU_NOT_STAR
        )
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Message
    }

    /**
     * Brands use 0 to 2, the same ints already used in Status and ErrorCode, so only the
     * annotation lets lint tell a brand from a state or a code.
     */
    object BluetoothType {

        /**
         * common打印机
         */
        const val TYPE_COMMON = 0

        /**
         * Star打印机
         */
        const val TYPE_STAR = 1


        /**
         *Epson打印机
         */
        const val TYPE_EPSON = 2

        @IntDef(TYPE_COMMON, TYPE_STAR, TYPE_EPSON)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Type
    }
}
