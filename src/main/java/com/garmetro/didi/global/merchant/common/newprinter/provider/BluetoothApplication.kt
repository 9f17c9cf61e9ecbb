/*
 * Starts Bluetooth printing when the app starts. initBluetooth picks the single-device or
 * multi-device connection strategy and stops if the Android 12+ Bluetooth permissions are missing.
 * It then readies the Flutter printer bridge when the printer page is a Flutter page, and one
 * second later calls connectBleDevices. That method reconnects devices remembered in LEDeviceRepo,
 * up to the allowed count, and keeps the repo in step with each connection's outcome while
 * reporting every stage to BluetoothTracker. The strategy must be set before connectBleDevices
 * runs, because connectBleDevices connects through BluetoothServiceHolder.
 */
package com.garmetro.didi.global.merchant.common.newprinter.provider

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Handler
import com.didi.flutter_merchant_order.merchant_uni_api.sys_setting.plugin.SysSettingPlugin
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo
import com.garmetro.didi.global.merchant.common.newprinter.MerchantPrinterManager
import com.garmetro.didi.global.merchant.common.permission.MerchantPermission
import com.garmetro.didi.global.merchant.common.printer.LEDeviceRepo
import com.garmetro.didi.global.merchant.common.sunmi.TMSHelper
import com.garmetro.didi.global.merchant.flutter.PluginRegistry
import com.garmetro.didi.global.merchant.flutter.bluetooth.UniBluetoothPrinterServiceImpl
import app.bluetooth.device.ConnectState
import flutter2.FlutterIxdeRexChecker
import app.track.monitor.BluetoothTracker
import java.util.concurrent.TimeUnit

object BluetoothApplication {

    fun connectBleDevices(application: Application) {
        val settingConfig = RepoFactory.getRepo(ConfigRepo::class.java).settingConfig
        // With printing switched off in settings, nothing is connected and the saved device list
        // is left untouched.
        if (!settingConfig.printerEnable) {
            BluetoothUtils.logInfo("bleDevice settingConfig printerEnable false return")
            return
        }

        val enabled = BluetoothServiceHolder.isBluetoothEnabled()
        var deviceList = RepoFactory.getRepo(LEDeviceRepo::class.java).connectedDevices
        if (TMSHelper.isSunMi()) {
            // the fixed address is dropped from the list and from the repo
            val resultList = ArrayList<BluetoothDevice>()
            for (device in deviceList) {
                val isRemoveDevice = "00:11:22:33:44:55" == device.address
                if (isRemoveDevice) {
                    RepoFactory.getRepo(LEDeviceRepo::class.java).removeDisconnectedDevice(device)
                }

                if (!isRemoveDevice) {
                    resultList.add(device)
                }
            }

            deviceList = resultList
        }

        val notEmptyDevices = deviceList.isNotEmpty()
        // Connecting happens only when Bluetooth is on, at least one device remains and
        // BluetoothServiceHolder.isConnecting() returns true; otherwise the method only logs.
        val needConnect = if (enabled && notEmptyDevices) BluetoothServiceHolder.isConnecting() else false
        BluetoothUtils.logInfo("bleDevice enable: $enabled, deviceList size ${deviceList.size}, needConnect: $needConnect")
        if (needConnect) {
            val reallyDeviceList = ArrayList<BluetoothDevice>()
            val isMultiAllowed = BluetoothUtils.isMultiAllowed()
            if (isMultiAllowed) {
                val multiCount = BluetoothUtils.getMultiCount()
                // Takes the first devices in repo order: a multi count of 3 with 2 saved devices
                // connects both, and with 5 saved devices it connects the first 3.
                val connectCount = minOf(multiCount, deviceList.size)
                for (index in 0 until connectCount) {
                    val device = deviceList[index]
                    reallyDeviceList.add(device)
                }
            } else {
                // Index 0 exists because needConnect can only be true for a non-empty list; in
                // single mode only the first saved device is tried.
                val device = deviceList[0]
                reallyDeviceList.add(device)
            }

            BluetoothUtils.logInfo("bleDevice  reallyDeviceList size ${reallyDeviceList.size}")
            for (device in reallyDeviceList) {
                // The trimmed name decides the printer kind passed as connectType, and the
                // callback captures both values for tracking.
                val deviceName = BluetoothUtils.getTrimmedDeviceName(device)
                val connectType = BluetoothUtils.getPrinterKind(deviceName)
                BluetoothServiceHolder.connect(
                    application,
                    device,
                    connectType,
                    MerchantPrinterManager.getPrinterTypeName(),
                    object : ToothConnectionCallback {
                        override fun onConnecting(model: ConnectState?) {
                            BluetoothUtils.logInfo("bleDevice auto connect onConnecting dev address: ${model?.device?.address}")
                            // onConnecting reports even when model is null, because it tracks the
                            // outer device's address rather than the model's.
                            BluetoothTracker.trackBluetoothDevice(
                                "bluetooth_connect_start",
                                0,
                                "",
                                deviceName,
                                device.address,
                                reallyDeviceList.size,
                                connectType,
                                0
                            )
                        }

                        override fun onConnected(model: ConnectState?) {
                            BluetoothUtils.logInfo("bleDevice auto connect onConnected dev address: ${model?.device?.address}")
                            // A callback without a device returns before touching the repo or the
                            // tracker, so no success event is recorded for it.
                            val model1 = model?.device ?: return
                            // Successful connections are stored in the repo, which is the list the
                            // next call reads. Only this event also passes model.paired to the
                            // tracker.
                            RepoFactory.getRepo(LEDeviceRepo::class.java).addConnectedDevice(model1)
                            BluetoothTracker.trackBluetoothDevice(
                                "bluetooth_connect_successful",
                                0,
                                "",
                                deviceName,
                                device.address,
                                reallyDeviceList.size,
                                connectType,
                                0,
                                model.paired
                            )
                        }

                        override fun onDisconnect(model: ConnectState?) {
                            BluetoothUtils.logInfo("bleDevice auto connect onDisconnect dev address: ${model?.device?.address}")
                            val model1 = model?.device ?: return
                            // A disconnect and an error both drop the device from the repo, so a
                            // later call no longer tries it.
                            RepoFactory.getRepo(LEDeviceRepo::class.java).removeDisconnectedDevice(model1)
                            BluetoothTracker.trackBluetoothDevice(
                                "bluetooth_connect_disconnect",
                                0,
                                "",
                                deviceName,
                                device.address,
                                reallyDeviceList.size,
                                connectType,
                                0
                            )
                        }

                        override fun onError(code: Int, message: String?, model: ConnectState?) {
                            BluetoothUtils.logInfo("bleDevice auto connect onError dev address: ${model?.device?.address}")
                            val model1 = model?.device ?: return
                            RepoFactory.getRepo(LEDeviceRepo::class.java).removeDisconnectedDevice(model1)
                            // Only the error event passes the real code and message; the other
                            // events send 0 and an empty string.
                            BluetoothTracker.trackBluetoothDevice(
                                "bluetooth_connect_error",
                                code,
                                message,
                                deviceName,
                                device.address,
                                reallyDeviceList.size,
                                connectType,
                                0
                            )
                        }
                    }
                )
            }
        }
    }

    fun initBluetooth(application: Application) {
        val allowMulti = BluetoothUtils.isMultiAllowed()
        val maxCount = BluetoothUtils.getMultiCount()
        BluetoothUtils.logInfo("initBluetooth allowMulti: $allowMulti, maxCount: $maxCount")
        // The multi-device manager is used when multiple printers are allowed; otherwise the
        // single-connection MerchantBluetoothManager is used.
        if (BluetoothUtils.isMultiAllowed()) {
            BluetoothServiceHolder.setStrategy(MerchantMultiBluetoothManager(), application)
        } else {
            BluetoothServiceHolder.setStrategy(MerchantBluetoothManager(), application)
        }

        // From Android 12 (API 31), BLUETOOTH_CONNECT and BLUETOOTH_SCAN must both be granted.
        // Without them the strategy stays set, but no bridge setup or auto-connect happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !MerchantPermission.hasSelfPermissions(
                application,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            )
        ) {
            BluetoothUtils.logInfo("initBluetooth not isGranted not bleDevice")
            return
        }

        // When the printer screen is a Flutter page, the connect-state listener is registered and
        // SysSettingPlugin's printer setup runs; if the plugin is missing, that setup is skipped.
        FlutterIxdeRexChecker.shouldUseFlutterPage("/printer").let { isFlutter ->
            if (isFlutter) {
                UniBluetoothPrinterServiceImpl.registerConnectStateListener()
                PluginRegistry.getPlugin(SysSettingPlugin::class.java)?.let {
                    it.initBluetoothPrinter()
                }
            }
        }

        // Handler() binds to the calling thread's Looper, so initBluetooth must run on a thread
        // that has one. The reconnect then runs on that thread after 1000 ms.
        Handler().postDelayed({ connectBleDevices(application) }, TimeUnit.SECONDS.toMillis(1))
    }
}
