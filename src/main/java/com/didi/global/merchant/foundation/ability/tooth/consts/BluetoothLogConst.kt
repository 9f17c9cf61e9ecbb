/*
 * Holds the fixed texts of the Bluetooth module's log messages as compile-time constants, together
 * with a Message annotation that lets lint check that an annotated String is one of them. Each
 * text begins with the word Bluetooth and a dash. They cover adapter support and state, receiver
 * events, connecting, pairing and unpairing, writing data, and the Star and Epson printer paths.
 * Because the values are inlined at compile time, editing a text changes log output only after the
 * code that uses it is rebuilt.
 */
package com.didi.global.merchant.foundation.ability.tooth.consts

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object BluetoothLogConst {
    /**
     * This lists every one of the 44 constants declared below, which Kotlin allows before their
     * declarations because they are const members of the same object; a new log text must be added
     * here too, or annotated sites that receive it are flagged.
     */
    @StringDef(
        STAR_CONNECTION_ABNORMAL_LOG,
        NOT_STAR_PRINTER_LOG,
        STAR_PORT_EXCEPTION_LOG,
        BLUETOOTH_DISCONNECT_LOG,
        BLUETOOTH_UNSUPPORTED_LOG,
        BLUETOOTH_DISABLED_LOG,
        BLUETOOTH_CONNECTING_LOG,
        RECEIVER_BLUETOOTH_OPEN_LOG,
        RECEIVER_BLUETOOTH_CLOSE_LOG,
        RECEIVER_BLUETOOTH_DISCONNECT_LOG,
        RECEIVER_BLUETOOTH_CONNECTED_LOG,
        RECEIVER_ADDRESS_DIFFERENT_LOG,
        STAR_DEVICE_CONNECT_LOG,
        EPSON_DEVICE_CONNECT_LOG,
        COMMON_DEVICE_CONNECT_LOG,
        MAC_ADDRESS_DIFFERENT_LOG,
        STAR_IO_PORT_NULL_LOG,
        STAR_SETTING_PORT_NULL_LOG,
        START_BLUETOOTH_CONNECTION_LOG,
        BLUETOOTH_CONNECTION_LOG,
        BLUETOOTH_PAIRED_LOG,
        ACTION_NULL_LOG,
        BLUETOOTH_DISCONNECTION_LOG,
        CONNECTION_SUCCESS_LOG,
        SOCKET_DIED_LOG,
        PAIRING_SUCCEEDED_LOG,
        STAR_PAIRING_SUCCESS_LOG,
        EPSON_PAIRING_SUCCESS_LOG,
        PAIRING_EXCEPTION_LOG,
        UNPAIRING_EXCEPTION_LOG,
        PAIRING_FAILED_LOG,
        STAR_PAIRING_FAILED_LOG,
        EPSON_PAIRING_FAILED_LOG,
        CREATE_BOND_FAILED_LOG,
        CONNECTION_FAILED_LOG,
        WRITE_DATA_EXCEPTION_LOG,
        RELEASE_CHANNEL_EXCEPTION_LOG,
        PAIRED_DEVICE_CONNECT_LOG,
        UNPAIRED_DEVICE_CONNECT_LOG,
        STAR_PAIRED_DEVICES_CONNECT_LOG,
        EPSON_PAIRED_DEVICES_CONNECT_LOG,
        STAR_CONNECTED_LOG,
        STAR_DISCONNECTED_LOG,
        EPSON_DISCONNECTED_LOG
    )
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Message

    /**
     * Declaration order has no effect, because the annotation above matches by value, not by
     * position.
     */
    const val EPSON_DISCONNECTED_LOG = "Bluetooth - Epson has been disconnected:"
    const val STAR_CONNECTION_ABNORMAL_LOG = "Bluetooth - Star connection abnormal:"
    const val NOT_STAR_PRINTER_LOG = "Bluetooth - not a Star brand printer:"
    const val STAR_PORT_EXCEPTION_LOG = "Bluetooth - get star port exception:"
    const val BLUETOOTH_DISCONNECT_LOG = "Bluetooth - Bluetooth disconnect:"
    const val BLUETOOTH_UNSUPPORTED_LOG = "Bluetooth - Bluetooth unsupported"
    const val BLUETOOTH_DISABLED_LOG = "Bluetooth - Bluetooth disable"
    const val BLUETOOTH_CONNECTING_LOG = "Bluetooth - Bluetooth is connecting"
    /**
     * These receiver texts, and the address-mismatch one below, end with a full-width colon rather
     * than the ASCII colon used by the other texts, which matters when logs are searched by exact
     * text.
     */
    const val RECEIVER_BLUETOOTH_OPEN_LOG = "Bluetooth  -  receiver:bluetooth open："
    const val RECEIVER_BLUETOOTH_CLOSE_LOG = "Bluetooth - receiver:bluetooth close："
    const val RECEIVER_BLUETOOTH_DISCONNECT_LOG = "Bluetooth - receiver:bluetooth disConnect："
    const val RECEIVER_BLUETOOTH_CONNECTED_LOG = "Bluetooth - receiver:bluetooth connected："
    const val RECEIVER_ADDRESS_DIFFERENT_LOG =
        "Bluetooth - receiver:bluetooth address is different："
    /**
     * The Star, Epson and common device texts line up with the three brands in
     * BluetoothConst.BluetoothType.
     */
    const val STAR_DEVICE_CONNECT_LOG = "Bluetooth - Star device connect"
    const val EPSON_DEVICE_CONNECT_LOG = "Bluetooth - Epson device connect"
    const val COMMON_DEVICE_CONNECT_LOG = "Bluetooth - Common device connect"
    const val MAC_ADDRESS_DIFFERENT_LOG = "Bluetooth - mac Address is different"
    const val STAR_IO_PORT_NULL_LOG = "Bluetooth - starIOPort is null"
    const val STAR_SETTING_PORT_NULL_LOG = "Bluetooth - star setting port is null"
    const val START_BLUETOOTH_CONNECTION_LOG =
        "Bluetooth - Start Bluetooth connection:"
    const val BLUETOOTH_CONNECTION_LOG = "Bluetooth - Bluetooth connection:"
    const val BLUETOOTH_PAIRED_LOG = "Bluetooth - Bluetooth is paired:"
    /**
     * Its wording parallels ErrorMessage.MSG_ERR_ACTION_NULL; several texts here have
     * error-message counterparts, but no code in this file links the two.
     */
    const val ACTION_NULL_LOG = "Bluetooth - action is null"
    const val BLUETOOTH_DISCONNECTION_LOG = "Bluetooth - Bluetooth disconnection"
    const val CONNECTION_SUCCESS_LOG = "Bluetooth - Bluetooth connection is successful:"
    const val SOCKET_DIED_LOG = "Bluetooth - Bluetooth socket died:"
    const val PAIRING_SUCCEEDED_LOG = "Bluetooth - Bluetooth pairing succeeded:"
    const val STAR_PAIRING_SUCCESS_LOG =
        "Bluetooth - Star Bluetooth pairing successfully:"
    const val EPSON_PAIRING_SUCCESS_LOG =
        "Bluetooth - Epson Bluetooth pairing successfully:"
    const val PAIRING_EXCEPTION_LOG = "Bluetooth - Bluetooth pairing exception:"
    const val UNPAIRING_EXCEPTION_LOG = "Bluetooth - Bluetooth unpairing exception:"
    const val PAIRING_FAILED_LOG = "Bluetooth - Bluetooth pairing failed:"
    const val STAR_PAIRING_FAILED_LOG = "Bluetooth - Star Bluetooth pairing failed:"
    const val EPSON_PAIRING_FAILED_LOG = "Bluetooth - Epson Bluetooth pairing failed:"
    const val CREATE_BOND_FAILED_LOG = "Bluetooth - createBond failed"
    const val CONNECTION_FAILED_LOG = "Bluetooth - Bluetooth connection failed:"
    const val WRITE_DATA_EXCEPTION_LOG = "Bluetooth - Write data exception:"
    const val RELEASE_CHANNEL_EXCEPTION_LOG =
        "Bluetooth - Release communication channel exception:"
    const val PAIRED_DEVICE_CONNECT_LOG =
        "Bluetooth - paired device to connect:"
    const val UNPAIRED_DEVICE_CONNECT_LOG = "Bluetooth - unpaired device to connect:"
    const val STAR_PAIRED_DEVICES_CONNECT_LOG =
        "Bluetooth - Star has paired devices to connect:"
    const val EPSON_PAIRED_DEVICES_CONNECT_LOG =
        "Bluetooth - Epson has paired devices to connect:"
    const val STAR_CONNECTED_LOG =
        "Bluetooth - Star has been successfully connected:"
    const val STAR_DISCONNECTED_LOG =
        "Bluetooth - Star has been disconnected:"
}
