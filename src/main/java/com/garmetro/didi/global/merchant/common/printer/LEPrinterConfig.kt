/*
 * Holds the Bluetooth devices a printer is connected to, kept unique by address when added and
 * guarded by one lock, and moves them across a Parcel. The parcel holds the first valid device on
 * its own, followed by the whole list. Reading rebuilds the list without empty-address devices and
 * appends the single device only if its address is not already present. A failed read falls back
 * to no device or an empty list rather than throwing. Callers get a copy of the list, never the
 * backing list itself.
 */
package com.garmetro.didi.global.merchant.common.printer

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils
import java.util.ArrayList
import java.util.Collections

class LEPrinterConfig() : Parcelable {
    private val connectedList: ArrayList<BluetoothDevice> = arrayListOf()
    /**
     * Every read and write of connectedList happens inside synchronized(lock).
     */
    private val lock = Any()

    /**
     * The read order must match writeToParcel: single device first, then the typed list.
     */
    private constructor(parcel: Parcel) : this() {
        // 安全地读取 oldDevice，如果格式不正确则忽略
        val oldDevice = try {
            parcel.readParcelable<BluetoothDevice>(BluetoothDevice::class.java.classLoader)
        } catch (e: Exception) {
            BluetoothUtils.logInfo("Invalid oldDevice in parcel: ${e.message}")
            null
        }

        // 安全地读取 connectedList，如果格式不正确则使用空列表
        val newConnectedList = try {
            parcel.createTypedArrayList(BluetoothDevice.CREATOR) ?: emptyList()
        } catch (e: Exception) {
            BluetoothUtils.logInfo("Invalid device list in parcel: ${e.message}")
            emptyList()
        }

        synchronized(lock) {
            val resolvedList = newConnectedList
                .filter { device -> !TextUtils.isEmpty(device.address) }
                .toMutableList()
            // writeToParcel stores the first list entry here, so this device usually matches an
            // address already in the list and is skipped.
            oldDevice
                ?.takeIf { !TextUtils.isEmpty(it.address) }
                ?.let { device ->
                    if (resolvedList.none { it.address == device.address }) {
                        resolvedList.add(device)
                    }
                }
            connectedList.addAll(resolvedList)
        }
    }

    /**
     * Empty or null addresses are rejected. A device whose address is already present is ignored,
     * so the list stays unique by address.
     */
    fun addConnectedDevice(device: BluetoothDevice) {
        val address = device.address
        if (TextUtils.isEmpty(address)) {
            BluetoothUtils.logInfo("LEPrinterConfig address is empty addConnectedDevice fail")
            return
        }

        synchronized(lock) {
            if (connectedList.none { it.address == address }) {
                connectedList.add(device)
            }
        }
        // The size is read in a separate locked call after the add, so it may include changes from
        // other threads.
        BluetoothUtils.logInfo("LEPrinterConfig addConnectedDevice address: $address"
            + ", connectedList size: " + getConnectedList().size)
    }

    fun clearConnectedItem() {
        synchronized(lock) {
            connectedList.clear()
        }
    }

    /**
     * Removes every entry with the same address. An unknown address leaves the list unchanged.
     */
    fun delDisConnectedDevice(device: BluetoothDevice) {
        val address = device.address
        synchronized(lock) {
            connectedList.removeAll { it.address == address }
        }
        BluetoothUtils.logInfo("LEPrinterConfig delDisConnectedDevice address: $address"
            + ", connectedList size: " + getConnectedList().size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns an unmodifiable copy, so callers can iterate without the lock and cannot change the
     * internal list.
     */
    fun getConnectedList(): List<BluetoothDevice> {
        synchronized(lock) {
            return Collections.unmodifiableList(ArrayList(connectedList))
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        synchronized(lock) {
            val validDevices = connectedList.filter { device -> !TextUtils.isEmpty(device.address) }
            // When no valid device exists, null is written here and the list written is empty.
            dest.writeParcelable(validDevices.firstOrNull(), flags)
            dest.writeTypedList(validDevices)
        }
    }

    /**
     * The companion is named CREATOR so Android can find it as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<LEPrinterConfig> {
        override fun createFromParcel(parcel: Parcel): LEPrinterConfig {
            return LEPrinterConfig(parcel)
        }

        override fun newArray(size: Int): Array<LEPrinterConfig?> {
            return arrayOfNulls(size)
        }
    }
}
