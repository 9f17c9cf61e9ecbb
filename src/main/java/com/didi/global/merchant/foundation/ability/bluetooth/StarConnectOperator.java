/*
 * Connects to a Bluetooth device and reports progress to a StarBtListener as numeric states.
 * connect stores the device and reports 2. An unbonded device first gets a bond-state receiver and
 * then a reflective createBond request. The receiver waits for that device to leave BOND_BONDING,
 * then unregisters itself. If the device ended up bonded, connectSocket reports 3; otherwise
 * disconnectSuccess reports 1. An already bonded device goes straight to connectSocket. disconnect
 * releases any pending receiver, closes streams and reports 1 or 10. write and closeStreams have
 * empty bodies, so no data stream is handled here.
 */
package com.didi.global.merchant.foundation.ability.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.global.merchant.foundation.utility.support.ReceiverRegister;

import java.lang.reflect.Method;

public class StarConnectOperator extends ConnectOperator {

    public BluetoothDevice device;
    public ReceiverRegister receiverRegister;
    public StarBtListener listener;
    public Context context;
    public IFailConnect failConnect;

    public interface StarBtListener {
        void onConnectState(int state);
    }

    public StarConnectOperator(Context context, StarBtListener listener, IFailConnect iFailConnect) {
        // Keeps the application context rather than the one passed in, so the receiver registered
        // later is not tied to a caller's shorter-lived context.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.failConnect = iFailConnect;
    }

    /**
     * The bond result arrives later as an ACTION_BOND_STATE_CHANGED broadcast, so connect
     * registers the receiver before calling this; otherwise a fast result could be missed.
     */
    private void createBond(BluetoothDevice bluetoothDevice) {
        try {
            // A failure is only printed: no state follows, and the receiver stays registered until
            // this device's bond broadcast arrives or disconnect runs.
            Method creMethod = bluetoothDevice.getClass().getMethod("createBond");
            creMethod.invoke(bluetoothDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerBondReceiver() {
        // The returned handle is kept in receiverRegister so releaseReceiver can unregister it
        // later.
        receiverRegister = ReceiverRegister.start(context)
                .addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .registerReceiverLegacy(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        // A broadcast with no action is treated as a failed attempt and reports
                        // state 1 through disconnectSuccess.
                        if (action == null) {
                            disconnectSuccess();
                            return;
                        }
                        if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                            // Missing extras default to Integer.MIN_VALUE, which equals no bond
                            // state. In that case the preS check below fails and the broadcast is
                            // ignored.
                            int newS = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE), preS = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, Integer.MIN_VALUE);
                            // Broadcasts for other devices are ignored; only this device leaving
                            // BOND_BONDING ends this wait; a NONE to BONDING change passes through.
                            BluetoothDevice bondDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            if (bondDevice == null || device == null || !device.getAddress().equals(bondDevice.getAddress())) {
                                return;
                            }
                            if (preS == BluetoothDevice.BOND_BONDING) {
                                // Unregistering first means a later bond broadcast for the same
                                // device cannot start connectSocket or disconnect a second time.
                                releaseReceiver();
                                if (newS == BluetoothDevice.BOND_BONDED) {
                                    logger.log("Star蓝牙配对成功（" + device.getAddress() + "）");
                                    connectSocket();
                                } else {
                                    logger.log("Star蓝牙配对失败（" + device.getAddress() + "）");
                                    disconnectSuccess();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * A null listener is allowed; the state is then dropped silently.
     */
    private void notifyState(int state) {
        if (listener != null) {
            listener.onConnectState(state);
        }
    }

    /**
     * The field is nulled so that a second call, such as disconnect after a bond result, does not
     * unregister twice.
     */
    private void releaseReceiver() {
        if (receiverRegister != null) {
            receiverRegister.unregister();
            receiverRegister = null;
        }
    }

    @Override
    public void connect(BluetoothDevice device) {
        this.device = device;
        logger.log(ActionModel.LOG_STARTED + "Star开始连接蓝牙（" + this.device.getAddress() + "）");
        notifyState(2);
        // Pairing is only requested for devices that are not already BOND_BONDED.
        if (this.device.getBondState() != BluetoothDevice.BOND_BONDED) {
            registerBondReceiver();
            createBond(this.device);
        } else {
            logger.log("Star蓝牙已配对（" + device.getAddress() + "）");
            connectSocket();
        }
    }

    @Override
    public void write(byte[] dataByteArray, boolean append) throws Exception {

    }

    @Override
    public void closeStreams() {
    }

    /**
     * Reports state 3 and returns true without opening any socket in this class.
     */
    @Override
    public boolean connectSocket() {
        notifyState(3);
        return true;
    }

    /**
     * Shorthand for disconnect(true), which reports state 1 to the listener.
     */
    public final void disconnectSuccess() {
        disconnect(true);
    }

    @Override
    public void disconnect(boolean shouldRetry) {
        releaseReceiver();
        logger.log("Star断开蓝牙连接（" + device.getAddress() + "）" + ActionModel.LOG_ENDED);
        closeStreams();
        // shouldRetry chooses the reported state: 1 when true, 10 when false.
        if (shouldRetry) {
            notifyState(1);
        } else {
            notifyState(10);
        }
    }

    @Override
    public void disconnectWithoutNotice() {
        logger.log("Star断开蓝牙连接（" + device.getAddress() + "）" + ActionModel.LOG_ENDED);
        closeStreams();
    }

    @Override
    public BluetoothDevice getDevice() {
        return device;
    }
}
