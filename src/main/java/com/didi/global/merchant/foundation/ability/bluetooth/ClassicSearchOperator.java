/*
 * Classic Bluetooth device search. start reports already bonded devices, then registers for found
 * and discovery-finished broadcasts and begins discovery. Each finished discovery round starts
 * another, so searching continues until stop is called. A positive timeout also posts
 * timeoutRunnable after that delay. stop reports the end, cancels the pending timeout and the
 * discovery, and unregisters the receiver. start throws while a search is running.
 */
package com.didi.global.merchant.foundation.ability.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.global.merchant.foundation.utility.support.ReceiverRegister;

import java.util.Set;
import java.util.concurrent.Executors;

public class ClassicSearchOperator extends ArithmeticUtils {

    public long timeout;

    public CallbackUtils callback;

    public ReceiverRegister discoveryReceiver;

    public ClassicSearchOperator(Context context, BluetoothAdapter adapter, long timeout,
                                 CallbackUtils callback) {
        super(context, adapter);
        this.timeout = timeout;
        this.callback = callback;
    }

    @Override
    public void start() {
        if (searching) {
            throw new IllegalStateException("is searching devices now.");
        }
        logger.info("====================BT-SEARCH_START====================\n" + "蓝牙开始扫描");
        searching = true;
        callback.onStartSearch();

        //通知已配对设备
        notifyBondedDevices();

        discoveryReceiver = ReceiverRegister.start(context)
                .addAction(BluetoothDevice.ACTION_FOUND)
                .addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                .registerReceiverLegacy(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Bonded devices were already reported, so one that discovery also sees
                        // reaches onDeviceFound twice.
                        if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            logger.info("发现蓝牙设备（" + device.getAddress() + "）");
                            callback.onDeviceFound(device);
                        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                            // Restarts discovery whenever a round ends, which keeps the search
                            // running while the receiver is registered.
                            startDiscoveryAsync();
                        }
                    }
                });

        startDiscoveryAsync();
        // A timeout of zero or less means the search has no time limit.
        if (timeout > 0) {
            handler.postDelayed(timeoutRunnable, timeout);
        }
    }

    @Override
    public void stop() {
        logger.info("蓝牙停止扫描" + "\n====================BT-SEARCH_END====================\n");
        // The stop report is posted only when a search was running, so calling stop twice reports
        // once. It runs after the flag has already been cleared.
        if (searching) {
            handler.post(() -> notifyStopped());
        }
        searching = false;
        //回收超时任务
        handler.removeCallbacks(timeoutRunnable);

        adapter.cancelDiscovery();
        if (discoveryReceiver != null) {
            discoveryReceiver.unregister();
            discoveryReceiver = null;
        }

    }

    /**
     * startDiscovery在子线程中调用
     */
    @SuppressLint("Thread")
    public final void startDiscoveryAsync() {
        // Every call creates a new cached thread pool and runs startDiscovery off the calling
        // thread.
        Executors.newCachedThreadPool().execute(() -> runDiscovery());
    }

    public final void runDiscovery() {
        adapter.startDiscovery();
    }

    public final void notifyStopped() {
        // Every stop passes -1 to onStopSearch.
        callback.onStopSearch(-1);
    }

    public final void notifyBondedDevices() {
        // Reported before discovery starts, so bonded devices show up at once.
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        if (bondedDevices.size() > 0) {
            for (BluetoothDevice device : bondedDevices) {
                callback.onDeviceFound(device);
            }
        }
    }
}
