/*
 * Holds the state shared by Bluetooth connection operators: the target device, its address, the
 * registered callbacks, a logger, the application context and a done flag, which subclasses read
 * and write through the accessors. Errors and pairing events are logged at once and then delivered
 * to every callback from a task posted to the main handler. Pairing calls createBond reflectively,
 * and registerBondReceiver should run first. That way the bond broadcast for this device that ends
 * a BONDING phase unregisters the receiver and passes the final state to onBondStateChanged.
 * Subclasses supply the connection check, the output stream, the worker-side connect and the
 * handling of a broadcast without an action.
 */
package com.didi.global.merchant.foundation.ability.tooth.connect

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.WorkerThread
import app.bluetooth.device.ConnectState
import app.text2.StringConcat
import com.didi.global.merchant.foundation.ability.tooth.consts.BluetoothConst
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.didi.global.merchant.foundation.ability.tooth.util.PrintCallback
import com.didi.global.merchant.foundation.utility.support.ReceiverRegister

abstract class BluetoothConnectOperator(context: Context?, callback: ToothConnectionCallback?, listener: PrintCallback?) : BluetoothConnectable {
    /**
     * Callbacks run in insertion order; setCallbacks replaces this reference with the caller's
     * list, so later add or clear calls change that same list.
     */
    private var callbacks: MutableList<ToothConnectionCallback> = mutableListOf()
    private var device: BluetoothDevice? = null
    private var logger: PrintCallback? = null
    private var context: Context? = null
    /**
     * Starts as an empty string and is appended to every message logged by reportError.
     */
    private var address: String? = ""
    /**
     * Read by both isFinished and isDone and written by both setFinished and setDone, so the two
     * pairs of names share one flag.
     */
    private var isDone: Boolean = false
    /**
     * Non-null only between registerBondReceiver and releaseReceiver.
     */
    private var receiver: ReceiverRegister? = null

    init {
        this.logger = listener
        // Only the application context is kept, so the operator does not hold on to an Activity; a
        // null context leaves the field null.
        context?.let { this.context = it.applicationContext }
        if (callback != null) {
            addCallback(callback)
        }
    }

    /**
     * No-op by default; subclasses provide the real connect and disconnect.
     */
    override fun connect(device: BluetoothDevice?) {}

    override fun disconnect() {}

    fun addCallback(callback: ToothConnectionCallback) {
        callbacks.add(callback)
    }

    /**
     * No-op by default; subclasses open the data channel here, off the main thread.
     */
    @WorkerThread
    open fun createPipe(isDaemon: Boolean) {}

    /**
     * getDevice and getBluetoothDevice both return the same field.
     */
    fun getDevice(): BluetoothDevice? {
        return device
    }

    fun getCallbacks(): MutableList<ToothConnectionCallback> {
        return callbacks
    }

    fun getBluetoothDevice(): BluetoothDevice? {
        return device
    }

    fun getLogger(): PrintCallback? {
        return logger
    }

    fun getContext(): Context? {
        return context
    }

    fun getAddress(): String? {
        return address
    }

    fun isFinished(): Boolean {
        return isDone
    }

    fun isDone(): Boolean {
        return isDone
    }

    fun setCallbacks(list: MutableList<ToothConnectionCallback>) {
        callbacks = list
    }

    fun setFinished(finished: Boolean) {
        isDone = finished
    }

    fun setDone(done: Boolean) {
        isDone = done
    }

    fun setLogger(logger: PrintCallback?) {
        this.logger = logger
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun setAddress(address: String?) {
        this.address = address
    }

    /**
     * The log line is written immediately, but callbacks run later on the main thread. Each one
     * gets onError with the current device, and isDone turns true only after all of them have run.
     * Open so subclasses can add teardown after calling super.
     */
    open fun reportError(@BluetoothConst.ErrorCode.Type errorCode: Int, @BluetoothConst.ErrorMessage.Message errorMessage: String?) {
        logger?.printMessage(StringConcat.concat(errorMessage, address))
        HandlerThreadFactory.getDefaultMainHandler().post {
            for (callback in callbacks) {
                callback.onError(errorCode, errorMessage, ConnectState(device, 1))
            }
            isDone = true
        }
    }

    /**
     * A null device skips the invoke but still logs and posts onPair. onPair reports the stored
     * device field, not the argument. A reflection failure is logged and reported as error code 4.
     */
    fun pair(device: BluetoothDevice?) {
        try {
            // Bonding is started through reflection
            val method = device?.javaClass?.getMethod("createBond")
            method?.invoke(device)
            logger?.printMessage("start pair")
            HandlerThreadFactory.getDefaultMainHandler().post {
                for (callback in callbacks) {
                    callback.onPair(ConnectState(this.device, 4))
                }
            }
        } catch (e: Exception) {
            logger?.printMessage(StringConcat.concat("Bluetooth - Bluetooth pairing exception:", e.message))
            reportError(4, e.message)
            e.printStackTrace()
        }
    }

    /**
     * Failures here are only logged; no callback or error report follows.
     */
    fun unpair(device: BluetoothDevice) {
        try {
            // Bond removal is done through reflection
            val method = device.javaClass.getMethod("removeBond")
            method.invoke(device)
        } catch (e: Exception) {
            logger?.printMessage(StringConcat.concat("Bluetooth - Bluetooth unpairing exception:", e.message))
            e.printStackTrace()
        }
    }

    /**
     * Should be registered before pair so the bond result broadcast cannot be missed.
     */
    fun registerBondReceiver() {
        receiver = ReceiverRegister.start(context)
            .addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            .registerReceiverLegacy(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.action) {
                        null -> onActionNull()
                        BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                            // Another device's bond change is not this pairing's result
                            if (intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)?.address != device?.address) {
                                return
                            }
                            // A missing extra reads as Integer.MIN_VALUE, which matches no bond
                            // state.
                            val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE)
                            // Only react once a bonding attempt has ended
                            if (intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, Integer.MIN_VALUE) != BluetoothDevice.BOND_BONDING) {
                                return
                            }
                            // Unregistering before the subclass callback means one bonding attempt
                            // is handled once. For example, BONDING→BONDED and BONDING→NONE each
                            // pass through here a single time.
                            releaseReceiver()
                            onBondStateChanged(state)
                        }
                    }
                }
            })
    }

    /**
     * Does nothing when no receiver is registered, so repeated calls are fine.
     */
    fun releaseReceiver() {
        receiver?.let {
            it.unregister()
            receiver = null
        }
    }

    /**
     * Clears the current list in place, which includes a list handed in through setCallbacks.
     */
    fun clearCallbacks() {
        callbacks.clear()
    }

    fun setDevice(device: BluetoothDevice?) {
        this.device = device
    }

    /**
     * Decides whether createPipe reports success.
     */
    abstract fun isConnected(): Boolean

    abstract fun getOutputStream(): Any?

    abstract fun onActionNull()

    @WorkerThread
    abstract fun connectOnWorker()

    /**
     * Receives the bond state that followed BONDING for this device, after the receiver has been
     * released.
     */
    abstract fun onBondStateChanged(state: Int)
}
