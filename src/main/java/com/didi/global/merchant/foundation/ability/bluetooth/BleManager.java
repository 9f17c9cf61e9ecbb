/*
 * Process-wide entry point for the printer's Bluetooth link. init fetches the adapter, seeds the
 * status stream with STATE_IDLE and registers for adapter and ACL broadcasts. connect stores the
 * target device, drops any previous operator and creates a star or classic operator whose state
 * callbacks feed statusProcessor. stateOf, isDeviceConnected, isConnecting and hasConnectedDevice
 * all read the latest value of that stream, and observers get it on the main thread. init must run
 * before these reads because the stream holds no value until then, and write must run off the main
 * thread after a connect.
 */
package com.didi.global.merchant.foundation.ability.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.ability.net.ExceptionUtil;
import com.didi.global.merchant.foundation.utility.support.DisposableCancellable;
import com.didi.global.merchant.foundation.utility.support.ErrorLogConsumer;
import com.didi.global.merchant.foundation.utility.support.ReceiverRegister;
import com.didi.sdk.util.StringUtils;

import logging.Logger2;

import functions.Consumer2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;

public class BleManager {

    /**
     * Shared instance, created by the first getInstance call that finds it null.
     */
    public static BleManager instance;

    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                instance = new BleManager();
            }
        }
        return instance;
    }

    public Logger2 logger;

    /**
     * Null when the system gives no Bluetooth service or adapter, and isBluetoothSupported tests
     * exactly this.
     */
    public BluetoothAdapter adapter;
    public ReceiverRegister receiverRegister;
    /**
     * Device last passed to connect. Disconnect does not clear it, so currentDevice(false) still
     * returns it, while connectedDevice returns null once the operator is gone.
     */
    public BluetoothDevice  targetDevice;
    /**
     * Null before the first connect and after disconnect. Several checks treat a null operator as
     * not connected.
     */
    public ConnectOperator  connectOperator;

    /**
     * Latest connection status. A BehaviorProcessor replays its last value to new subscribers and
     * lets getValue read it synchronously. It is fed by init, by the operators' listeners, by
     * notifyConnected and by the ACL-connected broadcast.
     */
    public BehaviorProcessor<Integer> statusProcessor;

    public BleManager() {
        logger = Logger2.getLogger(BleConsts.TAG);
        statusProcessor = BehaviorProcessor.create();
    }

    /**
     * Never returns null: a null device or an empty name gives an empty string, and any other name
     * is trimmed.
     */
    public String deviceName(BluetoothDevice device) {
        if (device == null) {
            return "";
        }
        return StringUtils.isEmpty(device.getName()) ? "" : device.getName().trim();
    }


    /**
     * 创建一个扫描设备的操作器
     *
     * @param timeOut  单次扫描超时时间
     */
    public ArithmeticUtils createSearchOperator(Context context, long timeOut, CallbackUtils callback) {
        // Fails fast when init found no adapter, because the search operator drives the adapter
        // directly.
        if (!isBluetoothSupported()) {
            throw new IllegalStateException("unSupport Bluetooth.");
        }
        return new ClassicSearchOperator(context, adapter, timeOut, callback);
    }

    public void observeStatus(ScopeContext scopeContext, @NonNull Consumer2<Integer> consumer) {
        observeStatus(scopeContext, consumer, true);
    }

    /**
     * With distinct true, repeated equal values reach the consumer once: CONNECTING, CONNECTING,
     * CONNECTED gives two calls. The subscription is cancelled together with the scope; with a
     * null scope nothing here cancels it.
     */
    public void observeStatus(ScopeContext scopeContext, @NonNull Consumer2<Integer> consumer, boolean distinct) {
        Disposable disposable = (distinct ? statusProcessor.distinctUntilChanged() : statusProcessor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
        if (scopeContext != null) {
            scopeContext.getScope().addCancellable(new DisposableCancellable(disposable));
        }
    }

    /**
     * 通知当前设备已经连接
     */
    public void notifyConnected(BluetoothDevice device) {
        // Re-emits only when stateOf already reports CONNECTED for this device. Observers with
        // distinct false see the repeat, and distinct observers filter it out.
        if (device != null && BtConnectStatus.STATE_CONNECTED == this.stateOf(device)) {
            statusProcessor.onNext(BtConnectStatus.STATE_CONNECTED);
        }
    }

    /**
     * 打印
     */
    public boolean write(byte[] data, boolean all) throws Exception {
        // Socket writes block, so a call on the main thread is refused.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Can't write data on Main Thread.");
        }

        // currentDevice(false) only proves that connect was called. The next check also needs a
        // live operator and a CONNECTED status.
        if (currentDevice(false) == null) {
            throw new IllegalStateException("No device connected.");
        }
        if (!isDeviceConnected(connectedDevice())) {
            throw new IllegalStateException(connectedDevice() + " is not connected.");
        }
        // With all true the buffer goes out in one call, and with false it goes out in chunks (see
        // ClassicConnectOperator.write). Exceptions from the stream reach the caller.
        connectOperator.write(data, all);
        return true;
    }

    /**
     * 连接
     */
    public final void connect(@BleConsts.ConnectType.Type int connectType, Context context, BluetoothDevice device, ConnectOperator.IFailConnect failConnect) {
        // The target is set first and the old operator is then dropped, so the old operator's
        // closing status (INTERRUPTED for the classic one) lands in the shared stream just before
        // the new attempt's statuses.
        targetDevice = device;
        disconnectQuietly();
        if (BleConsts.ConnectType.TYPE_STAR == connectType) {
            logger.info("Star connect");
            connectOperator = new StarConnectOperator(context, this::emitStarStatus, failConnect);
        } else {
            logger.info("Common connect");
            connectOperator = new ClassicConnectOperator(context, this::emitCommonStatus, failConnect);
        }
        // For the classic operator, an already bonded device connects its socket on the calling
        // thread, so the status may already be CONNECTED or failed when this returns. Otherwise
        // pairing finishes later, inside a broadcast receiver.
        connectOperator.connect(device);
    }

    public final boolean isOperatorConnected() {
        // For the classic operator, connectSocket closes and reopens the socket, so this call
        // re-establishes the link rather than only reading a flag.
        return connectOperator != null && connectOperator.connectSocket();
    }

    public final BluetoothDevice connectedDevice() {
        return currentDevice(true);
    }

    /**
     * With checkState false this returns the last target even after a disconnect. With true it
     * also needs an operator, which is why connectedDevice becomes null after a disconnect.
     */
    public final BluetoothDevice currentDevice(boolean checkState) {
        if (checkState && (connectOperator == null || targetDevice == null)) {
            return null;
        }
        return targetDevice;
    }


    public final void disconnectQuietly() {
        disconnect(false);
    }

    /**
     * With notice true the classic operator emits DISCONNECTED, and with false it emits
     * INTERRUPTED. The operator is dropped in both cases.
     */
    public final void disconnect(boolean notice) {
        if (connectOperator != null) {
            connectOperator.disconnect(notice);
        }
        connectOperator = null;
    }

    /**
     * Closes the socket but keeps the operator and emits no status, so stateOf still reports the
     * last status and a later connectSocket can reopen the link.
     */
    public final void disconnectWithoutNotice() {
        if (connectOperator != null) {
            logger.info("disconnectWithoutNotice");
            connectOperator.disconnectWithoutNotice();
        }
    }

    /**
     * Only the current target with a live operator reports the stream's value, and any other
     * device reads as DISCONNECTED. The stream must already hold a value, which init provides.
     */
    public int stateOf(@NonNull BluetoothDevice device) {
        return device.equals(connectedDevice()) ? statusProcessor.getValue().intValue() : BtConnectStatus.STATE_DISCONNECTED;
    }

    public final void init(Context context) {
        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        // If getSystemService gives null, the adapter stays null and isBluetoothSupported reports
        // false.
        adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        statusProcessor.onNext(BtConnectStatus.STATE_IDLE);
        registerStateReceiver(context);
    }

    public boolean hasConnectedDevice() {
        BluetoothDevice device = connectedDevice();
        if (device == null) {
            return false;
        }
        return BtConnectStatus.STATE_CONNECTED == stateOf(device);
    }

    public boolean isDeviceConnected(@NonNull BluetoothDevice device) {
        //无连接操作时，连接状态为初始状态，设为断开
        if (connectOperator == null) {
            return false;
        }
        // The Integer from getValue is unboxed for this comparison, so the stream must hold a
        // value here as well.
        return device.equals(connectedDevice()) && (statusProcessor.getValue() == BtConnectStatus.STATE_CONNECTED);
    }

    public boolean isConnecting(@NonNull BluetoothDevice device) {
        //无连接操作时，连接状态为初始状态，设为断开
        if (connectOperator == null) {
            return false;
        }
        return device.equals(connectedDevice()) && (statusProcessor.getValue() == BtConnectStatus.STATE_CONNECTING);
    }


    public final boolean isBluetoothEnabled() {
        try {
            // Any exception from the adapter is logged and counts as disabled.
            return isBluetoothSupported() && adapter.isEnabled();
        } catch (Exception e) {
            logger.info("BleManager.isEnable throws : " +
                    ExceptionUtil.stackTraceToString(e));
            return false;
        }
    }

    public final boolean isBluetoothSupported() {
        return adapter != null;
    }

    /**
     * The star and classic callbacks both pass the status to the same stream unchanged.
     */
    public final void emitStarStatus(int status) {
        statusProcessor.onNext(status);
    }

    public final void emitCommonStatus(int status) {
        statusProcessor.onNext(status);
    }

    public final boolean openBluetooth() {
        try {
            // Returns early when Bluetooth is already enabled. Otherwise it asks the adapter to
            // enable, which reports whether the request started, not that Bluetooth is on. A null
            // adapter throws inside the try and gives false.
            return isBluetoothEnabled() || adapter.enable();
        } catch (Exception e) {
            logger.info("BleManager.openBluetooth throws : " +
                    ExceptionUtil.stackTraceToString(e));
            return false;
        }
    }

    /**
     * Registered once by init and kept until release. It receives every adapter and ACL broadcast,
     * not only those for the target.
     */
    public final void registerStateReceiver(Context context) {
        this.receiverRegister = ReceiverRegister.start(context)
                .addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                .addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
                .registerReceiverLegacy(new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                            // A missing EXTRA_STATE defaults to STATE_OFF and counts as a close.
                            // Every state except STATE_ON, including TURNING_ON and TURNING_OFF,
                            // disconnects with notice.
                            int state = BluetoothAdapter.STATE_OFF;
                            state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, state);
                            if (state == BluetoothAdapter.STATE_ON) {
                                logger.info("receiver:bluetooth open");
                                Logger2.log("BT", "bluetooth open");
                            } else {
                                logger.info("receiver:bluetooth close");
                                disconnect(true);
                            }
                        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                            logger.info("receiver:bluetooth disConnect");
                            // Compares the address of the dropped link with the target's address.
                            // A mismatch is only logged, and in both cases the status stream is
                            // left unchanged.
                            BluetoothDevice currentDevice = currentDevice(false);
                            String disConnectAddress;
                            if (currentDevice == null || TextUtils.isEmpty(currentDevice.getAddress())) {
                                disConnectAddress = "";
                            } else {
                                disConnectAddress = currentDevice.getAddress();
                            }

                            if (device != null && !TextUtils.isEmpty(device.getAddress())) {
                                if (!device.getAddress().equals(disConnectAddress)) {
                                    logger.info("receiver:bluetooth address is different");
                                }
                            }
                        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                            logger.info("receiver:bluetooth connected");
                            // Emitted only for an ACL link to the current target.
                            if (device != null && device.equals(connectedDevice())) {
                                statusProcessor.onNext(BtConnectStatus.STATE_CONNECTED);
                            }
                        }
                    }
                });
    }

    /**
     * The operator is closed quietly, which emits INTERRUPTED for the classic one, before the
     * receiver is removed.
     */
    public final void release() {
        disconnect(false);
        unregisterStateReceiver();
    }

    public final void unregisterStateReceiver() {
        if (receiverRegister != null) {
            receiverRegister.unregister();
        }
    }

}
