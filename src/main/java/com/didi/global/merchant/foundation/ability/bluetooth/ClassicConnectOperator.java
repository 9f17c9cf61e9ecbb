/*
 * Classic Bluetooth link to one device over an RFCOMM socket. connect reports CONNECTING and then
 * either starts pairing and waits for the bond broadcast, or opens the socket at once. A
 * successful socket connect reports CONNECTED. Failures in pairing, in the socket connect or in
 * the bond receiver all go through notifyFailure, which runs the fail callback and then
 * disconnect(true). write sends bytes through the socket's output stream, whole or in 20-byte
 * chunks. connect must run first, because every other method reads remoteDevice.
 */
package com.didi.global.merchant.foundation.ability.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.global.merchant.foundation.ability.net.ExceptionUtil;
import com.didi.global.merchant.foundation.utility.support.ReceiverRegister;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

public class ClassicConnectOperator extends ConnectOperator {

    /**
     * Service UUID for the insecure RFCOMM socket opened in connectSocket.
     */
    public static final UUID SPP_UUID   = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Chunk length that write uses when all is false.
     */
    public static final int  CHUNK_SIZE = 20;
    public Context           context;
    public BluetoothSocket   socket;
    public ReceiverRegister  bondReceiver;
    public OutputStream      outputStream;
    public IFailConnect      failConnect;
    public BluetoothDevice   remoteDevice;

    public ClassicConnectOperator(Context context, ClassicBtListener listener, IFailConnect failConnect) {
        // Stored as the application context, which the bond receiver registers against.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.failConnect = failConnect;
    }

    public ClassicBtListener listener;

    @Override
    public void connect(BluetoothDevice device) {
        // Looks the device up again on the default adapter by its address. Every later method uses
        // remoteDevice, not the argument.
        remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getAddress());
        logger.info("====================BT-CONNECT_START====================\n开始连接蓝牙（" + remoteDevice.getAddress() + "）");

        notifyState(BtConnectStatus.STATE_CONNECTING);
        //配对
        if (remoteDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
            // The receiver is registered before createBond, so the BONDING to BONDED broadcast is
            // caught. The socket is then opened from that receiver.
            registerBondReceiver();
            createBond(remoteDevice);
        } else {
            logger.info("蓝牙已配对（" + device.getAddress() + "）");
            // Already bonded: the socket opens synchronously on this thread.
            connectSocket();
        }
    }

    @Override
    public boolean connectSocket() {
        try {
            logger.info("蓝牙连接中...（" + remoteDevice.getAddress() + "）");
            // Closes any earlier socket first, so calling this again replaces the link.
            closeStreams();
            socket = remoteDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until the link is up or fails. A failure throws and ends in notifyFailure.
            socket.connect();
            outputStream = socket.getOutputStream();
        } catch (Exception e) {
            logger.info("蓝牙连接失败（" + remoteDevice.getAddress() + "）， 异常为：\n" + ExceptionUtil.stackTraceToString(e));
            // notifyFailure also calls disconnect(true), so a failed connect reports DISCONNECTED
            // after the fail callback.
            notifyFailure(BleConsts.Error.TYPE_ERR_CONNECT, e.getMessage());
        } finally {
            // Runs after success and failure alike. Only a socket that is still connected reports
            // CONNECTED, so a failure never emits it.
            if (isSocketConnected()) {
                logger.info("蓝牙连接成功：（" + remoteDevice.getAddress() + "）");
                notifyState(BtConnectStatus.STATE_CONNECTED);
            }
        }
        return isSocketConnected();
    }

    @Override
    public void disconnect(boolean notice) {
        // Also ends a pending pairing wait, so a bond broadcast that arrives later cannot start a
        // socket connect.
        unregisterBondReceiver();
        logger.info("断开蓝牙连接（" + remoteDevice.getAddress() + "）\n" + "====================BT-CONNECT_END====================\n");
        closeStreams();
        // notice true reports DISCONNECTED, and false reports INTERRUPTED, which BleManager uses
        // for quiet disconnects.
        if(notice) {
            notifyState(BtConnectStatus.STATE_DISCONNECTED);
        }else {
            notifyState(BtConnectStatus.STATE_INTERRUPTED);
        }
    }

    @Override
    public void disconnectWithoutNotice() {
        logger.info("断开蓝牙连接（" + remoteDevice.getAddress() + "）\n" + "====================BT-CONNECT_END_WITHOUT_NOTICE====================\n");
        closeStreams();
    }

    @Override
    public BluetoothDevice getDevice() {
        return remoteDevice;
    }

    @Override
    public void closeStreams() {
        // The socket is closed before the stream. An exception while closing the socket skips the
        // stream close and leaves both fields set, and the exception is only printed.
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }

            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void write(byte[] data, boolean all) throws Exception {
        // Writes the whole buffer in one call. If the socket is not connected, nothing is written
        // and no error is raised.
        if (all) {
            if (isSocketConnected()) {
                outputStream.write(data);
            }
        } else {
            int offset = 0;
            byte[] chunk = null;
            // Full chunks are sent while more than CHUNK_SIZE bytes remain. 45 bytes give 20, 20,
            // then a remainder of 5. 40 bytes give 20 and a remainder of 20. 0 bytes write
            // nothing. Each write checks the socket, so a link that drops partway skips the rest
            // silently.
            for (; offset < data.length - CHUNK_SIZE; offset += CHUNK_SIZE) {
                chunk = new byte[CHUNK_SIZE];
                System.arraycopy(data, offset, chunk, 0, CHUNK_SIZE);
                if (isSocketConnected()) {
                    outputStream.write(chunk, 0, CHUNK_SIZE);
                }
            }
            if (data.length - offset > 0) {
                chunk = new byte[data.length - offset];
                System.arraycopy(data, offset, chunk, 0, data.length - offset);
                if (isSocketConnected()) {
                    outputStream.write(chunk, 0, chunk.length);
                }
            }
        }
    }


    /**
     * Success test in connectSocket and the guard before each write.
     */
    public final boolean isSocketConnected() {
        return socket != null && socket.isConnected();
    }

    /**
     * The callback runs first and then disconnect(true), so listeners see DISCONNECTED after the
     * error is delivered. needOpenGps is always true here.
     */
    public final void notifyFailure(@BleConsts.Error.Type int type, String msg) {
        if (failConnect != null) {
            failConnect.failCallback(true, errorMessage(type, msg));
        }

        disconnect(true);
    }

    /**
     * For TYPE_ERR_CONNECT with an empty msg the result is "error type:1,msg : connect failed".
     * TYPE_ERR_ACTION ignores msg.
     */
    public final String errorMessage(@BleConsts.Error.Type int type, String msg) {
        String errMsg;
        switch (type) {
            case BleConsts.Error.TYPE_ERR_PAIR:
                errMsg = TextUtils.isEmpty(msg) ? "createBond failed" : msg;
                errMsg = "error type:" + type + ",msg : " + errMsg;
                break;
            case BleConsts.Error.TYPE_ERR_CONNECT:
                errMsg = TextUtils.isEmpty(msg) ? "connect failed" : msg;
                errMsg = "error type:" + type + ",msg : " + errMsg;
                break;
            case BleConsts.Error.TYPE_ERR_ACTION:
                errMsg = "error type:" + type + ",msg : " + "action is null";
                break;
            default:
                errMsg = "error type:" + type + ",msg : " + (TextUtils.isEmpty(msg) ? "connect failed" : msg);
                break;
        }
        return errMsg;
    }

    public final void createBond(BluetoothDevice remoteDevice) {
        try {
            // createBond is invoked through reflection. If the lookup or the call throws, a
            // pairing failure is reported, and its disconnect also unregisters the bond receiver.
            Method createBondMethod = remoteDevice.getClass().getMethod("createBond");
            createBondMethod.invoke(remoteDevice);
        } catch (Exception e) {
            logger.info("createBond failed, " + e.getMessage());
            notifyFailure(BleConsts.Error.TYPE_ERR_PAIR, e.getMessage());
            e.printStackTrace();
        }

    }

    public final void registerBondReceiver() {
        bondReceiver = ReceiverRegister.start(context)
                .addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .registerReceiverLegacy(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        // A null action counts as a failure and ends the attempt through
                        // notifyFailure.
                        if (action == null) {
                            logger.info("action is null");
                            notifyFailure(BleConsts.Error.TYPE_ERR_ACTION, "");
                            return;
                        }
                        if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                            BluetoothDevice bondDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            // Broadcasts for other devices are ignored, and the receiver stays
                            // registered for the target.
                            if (bondDevice == null || !remoteDevice.getAddress().equals(bondDevice.getAddress())) {
                                return;
                            }
                            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE,
                                    BluetoothDevice.ERROR);
                            int prev = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,
                                    BluetoothDevice.ERROR);
                            // Only this device's transitions out of BOND_BONDING count.
                            if (prev == BluetoothDevice.BOND_BONDING) {
                                // BONDING to BONDED opens the socket on the receiver's thread.
                                // BONDING to any other state is a pairing failure. Both paths
                                // unregister the receiver first.
                                if (state == BluetoothDevice.BOND_BONDED) {
                                    unregisterBondReceiver();
                                    logger.info("蓝牙配对成功（" + remoteDevice.getAddress() + "）");
                                    connectSocket();
                                } else {
                                    unregisterBondReceiver();
                                    logger.info("蓝牙配对失败（" + remoteDevice.getAddress() + "）");
                                    notifyFailure(BleConsts.Error.TYPE_ERR_PAIR, "");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Forwards to the listener given at construction. In BleManager this is emitCommonStatus,
     * which pushes to the shared status stream.
     */
    public final void notifyState(@BtConnectStatus.BluetoothConnectStatus int status) {
        if (listener != null) {
            listener.onConnectState(status);
        }
    }

    /**
     * Reflective removeBond. Any failure is printed and otherwise ignored.
     */
    public final void removeBond(BluetoothDevice device) {
        try {
            Method removeBondMethod = device.getClass().getMethod("removeBond");
            removeBondMethod.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field, so later calls from disconnect or from the bond receiver do nothing.
     */
    public final void unregisterBondReceiver() {
        if (bondReceiver != null) {
            bondReceiver.unregister();
            bondReceiver = null;
        }
    }

    public interface ClassicBtListener {
        void onConnectState(@BtConnectStatus.BluetoothConnectStatus int status);
    }

}
