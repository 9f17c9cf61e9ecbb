/*
 * Connects to a classic Bluetooth device over an insecure RFCOMM socket. connect resolves the
 * device through the default adapter and posts onConnecting. If discovery is running, it cancels
 * it and waits for either ACTION_DISCOVERY_FINISHED or a 500 ms timeout, and the discoveryWait
 * flag lets only the first of the two continue. checkBondAndConnect then opens the socket on the
 * work handler for a bonded device, or starts pairing and resumes in onBondStateChanged once
 * bonding ends. createPipe tries the socket up to three times. Every reported error also runs
 * disconnect, which cancels pending steps, closes the channel and posts onDisconnect.
 */
package com.didi.global.merchant.foundation.ability.tooth.connect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.WorkerThread
import app.bluetooth.device.ConnectState
import app.text2.StringConcat
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.didi.global.merchant.foundation.ability.tooth.util.PrintCallback
import com.didi.global.merchant.foundation.utility.support.ReceiverRegister
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.go_design.utils.GOActivityManager
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class ClassicConnectOperatorV2(context: Context?, callback: ToothConnectionCallback?, listener: PrintCallback?) :
    BluetoothConnectOperator(context, callback, listener) {

    companion object {
        /**
         * Passed to createInsecureRfcommSocketToServiceRecord on every connection attempt.
         */
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        /**
         * Longest wait for discovery to finish before checkBondAndConnect runs anyway.
         */
        const val TIMEOUT_MILLIS: Long = 500
    }

    /**
     * Runs on the work handler. The compareAndSet succeeds only if the discovery broadcast has not
     * already taken over, so checkBondAndConnect runs once per connect.
     */
    var timeoutRunnable = Runnable {
        if (!discoveryWait.compareAndSet(true, false)) return@Runnable
        getLogger()?.printMessage("mTimeoutRunnable time out")
        discoveryReceiver?.unregister()
        discoveryReceiver = null
        checkBondAndConnect()
    }

    private var socket: BluetoothSocket? = null
    private var outputStream: OutputStream? = null
    /**
     * Carried into onConnected's ConnectState so callbacks know whether this attempt went through
     * pairing.
     */
    private var needsPairing: Boolean = false
    private var discoveryReceiver: ReceiverRegister? = null
    /**
     * True only while waiting for discovery to end; cleared by whichever comes first of the
     * broadcast, the timeout or disconnect.
     */
    private val discoveryWait = AtomicBoolean(false)

    init {
        context?.let {
            setContext(it.applicationContext)
        }
    }

    @SuppressLint("MissingPermission")
    override fun connect(device: BluetoothDevice?) {
        val adapter = BluetoothAdapter.getDefaultAdapter()

        // Later calls use the adapter's device object for the given address.
        setDevice(adapter.getRemoteDevice(device?.address))

        // An empty string stands in when there is no address, so the log text still has a value.
        setAddress(getDevice()?.address ?: "")
        getLogger()?.printMessage("connect start remoteBluAddress\uff1a " + getAddress() + ", isDiscovering: ${adapter.isDiscovering}")

        getLogger()?.printMessage(StringConcat.concat("Bluetooth - Start Bluetooth connection:", getAddress()))
        // onConnecting is posted before any discovery wait or pairing begins.
        HandlerThreadFactory.getDefaultMainHandler().post {
            for (callback in getCallbacks()) {
                callback.onConnecting(ConnectState(getDevice(), 2))
            }
        }

        // An ongoing discovery must finish before connecting; fall back to a timeout
        if (adapter.isDiscovering) {
            // The flag is set before registering and cancelling, so a finished broadcast that
            // arrives right after cancelDiscovery is still accepted.
            discoveryWait.set(true)
            registerDiscoveryReceiver()
            adapter.cancelDiscovery()
            // If the broadcast wins, checkBondAndConnect removes this pending timeout.
            HandlerThreadFactory.getWorkHandler().postDelayed(timeoutRunnable, TIMEOUT_MILLIS)
        } else {
            checkBondAndConnect()
        }
    }

    fun registerDiscoveryReceiver() {
        // Dropping any earlier receiver keeps at most one discovery receiver live.
        discoveryReceiver?.unregister()
        discoveryReceiver = ReceiverRegister.start(getContext())
            .addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            .registerReceiverLegacy(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.action) {
                        // Acts only if the timeout has not already cleared the flag.
                        BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> if (discoveryWait.compareAndSet(true, false)) {
                            getLogger()?.printMessage("receive BluetoothAdapter.ACTION_DISCOVERY_FINISHED")
                            discoveryReceiver?.unregister()
                            discoveryReceiver = null
                            checkBondAndConnect()
                        }
                    }
                }
            })
    }

    @SuppressLint("MissingPermission")
    fun checkBondAndConnect() {
        val taskHandler = HandlerThreadFactory.getWorkHandler()
        // On the broadcast path this drops the pending timeout. On the timeout path there is
        // nothing left to remove.
        taskHandler.removeCallbacks(timeoutRunnable)
        val device = getDevice()
        // BluetoothSocket.connect blocks, so a bonded device is connected on the work handler
        // rather than the caller's thread.
        if (device != null && device.bondState == BluetoothDevice.BOND_BONDED) {
            needsPairing = false
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - paired device to connect:", getAddress()))
            taskHandler.post(Runnable {
                connectOnWorker()
            })
        } else {
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - unpaired device to connect:", getAddress()))
            // A null device also lands here. The bond receiver is registered before pairing so its
            // result broadcast is caught.
            needsPairing = true
            registerBondReceiver()
            pair(getDevice())
        }
    }

    /**
     * Cancels every pending step (bond receiver, discovery flag, timeout and discovery receiver)
     * before closing the channel. The finished flag is set only after all onDisconnect callbacks
     * have run.
     */
    override fun disconnect() {
        releaseReceiver()
        getLogger()?.printMessage(StringConcat.concat("Bluetooth - Bluetooth disconnect:", getAddress()))
        discoveryWait.set(false)
        HandlerThreadFactory.getWorkHandler().removeCallbacks(timeoutRunnable)
        discoveryReceiver?.unregister()
        discoveryReceiver = null

        closeChannel()

        HandlerThreadFactory.getDefaultMainHandler().post {
            for (callback in getCallbacks()) {
                callback.onDisconnect(ConnectState(getDevice(), 1))
            }
            setFinished(true)
        }
    }

    fun closeChannel() {
        // The stream is closed before the socket. If either close throws, both fields keep their
        // old references and the exception is only logged.
        try {
            outputStream?.close()
            socket?.close()
            outputStream = null
            socket = null
        } catch (e: Exception) {
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - Release communication channel exception:", e.message))
            e.printStackTrace()
        }
    }

    override fun onActionNull() {
        getLogger()?.printMessage("Bluetooth - action is null")
        // Error code 2; the reportError override then runs disconnect.
        reportError(2, "Broadcast Action is null")
    }

    @SuppressLint("MissingPermission")
    @WorkerThread
    override fun connectOnWorker() {
        // Non-daemon mode, so a successful connection posts onConnected.
        createPipe(false)
    }

    @SuppressLint("MissingPermission")
    @WorkerThread
    override fun createPipe(isDaemon: Boolean) {
        getLogger()?.printMessage(StringConcat.concat("Bluetooth - Bluetooth connection:", getAddress()))

        // With three attempts and a 500 ms sleep before the second and third, a fully failing run
        // waits at least 1000 ms plus the socket connect times before reporting.
        val maxRetryCount = 3
        var lastException: Exception? = null

        // Each attempt reopens the RFCOMM channel from scratch
        for (retryCount in 0 until maxRetryCount) {
            try {
                getLogger()?.printMessage("createPipe createPipe attempt to connect attempt ${retryCount + 1}")
                // Drops any socket left by the previous attempt.
                closeChannel()

                if (retryCount > 0) {
                    Thread.sleep(500)
                }

                // With a null device the socket stays null and isConnected is false. That attempt
                // logs a dead socket without throwing, so three such attempts report with a null
                // message.
                socket = getDevice()?.createInsecureRfcommSocketToServiceRecord(SPP_UUID)
                socket?.connect()
                outputStream = socket?.outputStream
                getLogger()?.printMessage("createPipe mOutputStream: ${outputStream.hashCode()}")

                if (isConnected()) {
                    getLogger()?.printMessage(StringConcat.concat("Bluetooth - Bluetooth connection is successful:", getAddress()))
                    // Daemon mode skips onConnected but still marks the operator finished.
                    if (!isDaemon) {
                        HandlerThreadFactory.getDefaultMainHandler().post {
                            for (callback in getCallbacks()) {
                                callback.onConnected(ConnectState(getDevice(), 3, needsPairing))
                            }
                        }
                    }
                    setFinished(true)
                    getLogger()?.printMessage("createPipe connected successful")
                    return
                } else {
                    getLogger()?.printMessage(StringConcat.concat("Bluetooth - Bluetooth socket died:", getAddress()))
                }
            } catch (e: Exception) {
                lastException = e
                getLogger()?.printMessage("createPipe connection attempt failed ${retryCount + 1} $e")
            }
        }

        getLogger()?.printMessage("createPipe all connection attempts failed after retry")
        // Error code 1 carries the last attempt's exception message, and the override then
        // disconnects.
        reportError(1, lastException?.message)
    }

    /**
     * Narrows the base's Any? return type to OutputStream?.
     */
    override fun getOutputStream(): OutputStream? {
        return outputStream
    }

    override fun isConnected(): Boolean {
        // False when no socket exists yet.
        return socket?.isConnected ?: false
    }

    /**
     * super posts onError first and disconnect then posts onDisconnect. Both go to the main
     * handler, so callbacks see onError before onDisconnect.
     */
    override fun reportError(errorCode: Int, errorMessage: String?) {
        super.reportError(errorCode, errorMessage)
        disconnect()
    }

    /**
     * The keyboard of the top activity, if there is one, is hidden before the result is handled.
     */
    override fun onBondStateChanged(state: Int) {
        val activity = GOActivityManager.getTopActivity()
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity)
        }
        // Bonded means connect on the work handler; any other final state is error code 3, which
        // also disconnects.
        if (state == BluetoothDevice.BOND_BONDED) {
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - Bluetooth pairing succeeded:", getAddress()))
            HandlerThreadFactory.getWorkHandler().post(Runnable {
                connectOnWorker()
            })
        } else {
            getLogger()?.printMessage(StringConcat.concat("Bluetooth - Bluetooth pairing failed:", getAddress()))
            reportError(3, "Bluetooth pairing failed")
        }
    }
}
