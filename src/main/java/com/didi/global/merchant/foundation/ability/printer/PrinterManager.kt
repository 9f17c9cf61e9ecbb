package com.didi.global.merchant.foundation.ability.printer

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.text.TextUtils
import app.printer2.PrinterMessageSink
import app.printer3.BasePrinter
import app.printer3.PrintCallback
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModel
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity
import com.didi.global.merchant.foundation.ability.printer.parser.CommandCmdParser
import com.didi.global.merchant.foundation.ability.printer.util.EpsonPrinterModels
import com.didi.global.merchant.foundation.ability.printer.util.StarPrinterType
import com.didi.global.merchant.foundation.ability.printer.util.TaskQueue
import com.didi.global.merchant.foundation.ability.tooth.BluetoothManager
import com.didi.global.merchant.foundation.ability.tooth.connect.EpsonBluetoothConnector
import com.didi.global.merchant.foundation.ability.tooth.util.PrintCallback as BluetoothLogListener
import com.didi.global.merchant.foundation.ability.tooth.util.DeviceTextNormalizer
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.starmicronics.stario.StarIOPortException
import device.command.DeviceCommandSender
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Single shared instance that also acts as the queue's task runner, registered in init below.
 */
object PrinterManager : TaskQueue.IPrinterTask<PrinterModel> {
    var printerPort: BasePrinter? = null
    var portSetting: String? = ""
        private set
    private var appContext: Context? = null
    private val taskQueue = TaskQueue<PrinterModel>()
    /**
     * One background thread, so an Epson connect can run alongside command parsing while the
     * worker thread waits on it.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var logListener: PrinterMessageSink? = null

    init {
        taskQueue.setPrinterTask(this@PrinterManager)
    }

    /**
     * Executes an individual print task and reports progress back to the UI thread.
     *
     * @param taskData the data model containing printer configuration and content
     * @param statusCallback callback signaling task status updates to the queue
     */
    private fun runPrintTask(taskData: PrinterModel?, statusCallback: TaskQueue.IPrinterTaskStatus) {
        var errorMsg: String? = null
        var tempPort: Any? = null
        try {
            // Prefer the parser injected by the client; fall back to default
            var cmdParser: DeviceCommandSender? = taskData?.printerCmdParser
            if (cmdParser == null) {
                cmdParser = createCommandParser()
            }
            // Shared callback used by both parsing and port write stages
            val printMessageCallback: PrintCallback = object : PrintCallback {
                override fun onStartPrint() {
                    // Post print-started to the UI thread
                    HandlerThreadFactory.getDefaultMainHandler().post {
                        taskData?.printerCallback?.onSuccess(
                            taskData.printerData?.getEntity()
                        )
                    }
                    // The task is finished later by onSuccess or onError; only the caller's
                    // notification is posted to the main thread.
                }

                override fun onError(code: Int, msg: String?) {
                    // Forward the error payload to the UI listener
                    HandlerThreadFactory.getDefaultMainHandler().post {
                        taskData?.printerCallback?.onErrorMessage(
                            taskData.printerData?.getEntity(), code,
                            msg
                        )
                    }
                    statusCallback.onTaskFinish()
                }

                override fun onRetry(message: String?) {
                    // Notify the caller that the print attempt is being retried
                    HandlerThreadFactory.getDefaultMainHandler().post {
                        // Retries reach the caller through onError with code 4103.
                        taskData?.printerCallback?.onError(
                            taskData.printerData?.getEntity(),
                            4103, message
                        )
                    }
                }

                override fun onSuccess(retryCount: Int) {
                    // Report how many retries were attempted before success
                    HandlerThreadFactory.getDefaultMainHandler().post {
                        // A successful print is forwarded to the caller's onRetry, carrying the
                        // retry count.
                        taskData?.printerCallback?.onRetry(
                            taskData.printerData?.getEntity(), retryCount
                        )
                    }
                    statusCallback.onTaskFinish()
                }
            }
            var envPreparationTask: Future<String?>? = null
            var epsonPrinter: EpsonBluetoothConnector? = null
            // Epson printers connect on a background thread while the commands are parsed
            if (currentPrinterType == 2) {
                tempPort = BluetoothManager.getConnectedPort()
                // Any connected port that is not an EpsonBluetoothConnector becomes null here and
                // is handled as a missing connection.
                epsonPrinter = tempPort as? EpsonBluetoothConnector
                logListener?.printMessage("start epson connect:" + epsonPrinter)
                if (epsonPrinter == null) {
                    //if is null,there is no available printer,must reconnect.
                    HandlerThreadFactory.getDefaultMainHandler()
                        .post { notifyConnectionInfoNull(taskData) }
                    statusCallback.onTaskFinish()
                    return
                }
                // Captured as a val so the background callable holds a fixed reference.
                val printer: EpsonBluetoothConnector? = epsonPrinter

                // Returns null on success, or the exception message on failure. A failure whose
                // exception has no message yields the exception's description.
                envPreparationTask = executor.submit(Callable<String?> {
                    try {
                        printer?.realConnect()
                    } catch (e: Exception) {
                        return@Callable e.message ?: e.toString()
                    }
                    null
                })
            }
            // Translate the print state into raw command bytes
            var commandData: ByteArray? = null
            if (cmdParser != null) {
                commandData = cmdParser.send(
                    taskData?.printerData?.getPrintState(),
                    taskData?.charset, "", printMessageCallback
                )
            }
            logListener?.printMessage("prepare printer data")
            // Wait for the optional connection preparation to finish
            if (envPreparationTask != null) { //if can not get available port.
                // Blocks this worker thread until the connect finishes; by now parsing has already
                // overlapped with it.
                errorMsg = envPreparationTask.get()
            }
            logListener?.printMessage("prepare env success")
            if (errorMsg != null) {
                // Copied to a val so the posted lambda reads a fixed value.
                val finalMsg: String? = errorMsg
                HandlerThreadFactory.getDefaultMainHandler()
                    .post {
                        notifyErrorMessage(
                            taskData,
                            finalMsg
                        )
                    }
                epsonPrinter?.realDisconnect()
                statusCallback.onTaskFinish()
                return
            }
            // Write the assembled command payload to the printer
            sendData(taskData, commandData, printMessageCallback)
            logListener?.printMessage("send data success")
            // Reached only when sendData returns normally; the catch path below disconnects
            // separately.
            epsonPrinter?.realDisconnect()
            //end
            logListener?.printMessage("end connect")
        } catch (e: Exception) {
            // Any exception from parsing, connecting or writing is reported with code 65553 and
            // still finishes the task.
            HandlerThreadFactory.getDefaultMainHandler()
                .post { notifyException(taskData, e) }
            statusCallback.onTaskFinish()
            (tempPort as? EpsonBluetoothConnector)?.realDisconnect()
        }
    }

    /**
     * Notifies the caller that the Bluetooth connection information is missing.
     *
     * @param printerModel printer context containing callback definitions
     */
    private fun notifyConnectionInfoNull(printerModel: PrinterModel?) {
        printerModel?.printerCallback?.onErrorMessage(
            printerModel.printerData?.getEntity(), 65553,
            "Bluetooth connection information is null"
        )
    }

    /**
     * Sends a diagnostic error message to the callback interface.
     *
     * @param printerModel printer context containing callback definitions
     */
    private fun notifyErrorMessage(printerModel: PrinterModel?, msg: String?) {
        printerModel?.printerCallback?.onErrorMessage(
            printerModel.printerData?.getEntity(),
            65553, msg
        )
    }

    /**
     * Reports an exception that happened during print handling.
     *
     * @param printerModel printer context containing callback definitions
     * @param ex exception to report
     */
    private fun notifyException(printerModel: PrinterModel?, ex: Exception) {
        printerModel?.printerCallback?.onErrorMessage(
            printerModel.printerData?.getEntity(),
            65553, ex.message
        )
    }

    /**
     * Informs callbacks that the printer is no longer reachable.
     *
     * @param printerModel printer context containing callback definitions
     */
    private fun notifyDisconnected(printerModel: PrinterModel) {
        // Code 16 is used only for the not-connected case.
        printerModel.printerCallback?.onErrorMessage(
            printerModel.printerData?.getEntity(),
            16,
            "Bluetooth connection has been disconnected"
        )
    }

    /**
     * Clears any queued print tasks.
     */
    fun clearQueue() {
        synchronized(taskQueue) { taskQueue.clear() }
    }

    /**
     * When the connection is inactive this reports the disconnection and finishes the task.
     */
    override fun execute(task: PrinterModel?, taskStatus: TaskQueue.IPrinterTaskStatus) {
        // Ensure the UI remains responsive by moving work off the main thread
        if (!BluetoothManager.isConnectionActive) {
            HandlerThreadFactory.getDefaultMainHandler()
                .post { if (task != null) notifyDisconnected(task) }
            taskStatus.onTaskFinish()
            return
        }
        // Runs on the worker handler so the blocking get and port writes stay off the main thread.
        HandlerThreadFactory.getWorkThreadHandler()
            .post { runPrintTask(task, taskStatus) }
    }

    /**
     * Looks up the printer type of the active device.
     *
     * @return identifier describing the currently active printer vendor
     */
    val printerType: Int
        get() {
            val device: BluetoothDevice? =
                BluetoothManager.getDevice()
            return getPrinterTypeForDevice(device)

        }

    /**
     * Creates a command parser instance used to interpret printer commands.
     *
     * @return request sender capable of parsing print instructions
     */
    private fun createCommandParser(): DeviceCommandSender {
        return CommandCmdParser()
    }


    /**
     * Maps a Bluetooth device to its known printer vendor model when possible.
     *
     * @param device connected Bluetooth device
     * @return resolved printer model entity or null when unsupported
     */
    fun findPrinterModel(device: BluetoothDevice?): PrinterModelEntity? {
        var curDevice = device
        var resolved = curDevice;
        if (curDevice == null) {
            resolved = BluetoothManager.resolveDevice(false)
        }
        if (resolved == null || TextUtils.isEmpty(resolved.address)) {
            return null
        }
        val deviceName: String? =
            DeviceTextNormalizer.normalizeDeviceName(resolved.name)
        if (StarPrinterType.findModelEntityByName(deviceName) == null && EpsonPrinterModels.findMatchModel(
                deviceName
            ) == null
        ) {
            return null
        }

        if (StarPrinterType.findModelEntityByName(deviceName) != null) {
            return StarPrinterType.findModelEntityByName(deviceName)
        }

        if (EpsonPrinterModels.findMatchModel(deviceName) != null) {
            return EpsonPrinterModels.findMatchModel(deviceName)
        }
        return null
    }

    /**
     * Provides the printer flavour for a specific device.
     *
     * @param device Bluetooth device under inspection
     * @return numeric code indicating the printer vendor
     */
    fun getDevicePrinterType(device: BluetoothDevice?): Int {
        var type: Int = 0
        val model = findPrinterModel(device)
        if (model != null) {
            if (StarPrinterType.isStarDevice(model)) {
                type = 1
            } else if (EpsonPrinterModels.isEpsonDevice(model)) {
                type = 2
            }
        }
        return type
    }

    /**
     * Retrieves the printer vendor for the active Bluetooth device.
     *
     * @return vendor identifier resolved from the current connection
     */
    val currentPrinterType: Int
        get() {
            val device: BluetoothDevice? =
                BluetoothManager.getDevice()
            return getPrinterTypeForDevice(device)
        }


    /**
     * Resolves printer type for an arbitrary Bluetooth device reference.
     *
     * @param device Bluetooth device to inspect
     * @return numeric identifier indicating the printer vendor
     */
    fun getPrinterTypeForDevice(device: BluetoothDevice?): Int {
        var type: Int = 0
        val model = findPrinterModel(device)
        if (model != null) {
            if (StarPrinterType.isStarDevice(model)) {
                type = 1
            } else if (EpsonPrinterModels.isEpsonDevice(model)) {
                type = 2
            }
        }
        return type
    }

    /**
     * Prepares the print manager with application context, printer port, and log listener.
     *
     * @param context application context handed to the Bluetooth manager
     * @param port string identifier of the printer port supplied by the host app
     * @param listener listener that receives printer log messages
     */
    fun init(context: Context, port: String?, listener: PrinterMessageSink?) {
        portSetting = port
        logListener = listener;
        // Bluetooth log lines are forwarded to whatever logListener holds when each message
        // arrives.
        BluetoothManager.init(context, object : BluetoothLogListener {
            override fun printMessage(message: String) {
                logListener?.printMessage(message)
            }
        })

    }

    /**
     * Updates the current port setting and reconnects the Bluetooth printer.
     *
     * @param port new printer port identifier
     */
    fun updatePort(port: String?) {
        portSetting = port;
        // appContext is assigned only in print, so calling this before any print passes null.
        BluetoothManager.connectWithCallback(
            appContext,
            currentPrinterType,
            portSetting,
            null
        )
    }

    fun applyPort(port: Any?) {
        // Does nothing while no printer has been created by sendData.
        printerPort?.setPort(port)
    }

    /**
     * Enqueues a print request and starts the asynchronous processor.
     *
     * @param context context that owns the print request
     * @param model populated printer model describing the job
     */
    fun print(context: Context, model: PrinterModel) {
        // Kept so updatePort can reconnect with the most recent print context.
        appContext = context
        if (BluetoothManager.isConnectionActive) {
            taskQueue.enqueue(model)
            // start is called on every enqueue.
            taskQueue.start()
        } else {
            // Jobs are not queued while disconnected; the caller is told on the main thread
            // instead.
            HandlerThreadFactory.getDefaultMainHandler()
                .post { notifyDisconnected(model) }
        }
    }

    /**
     * Sends command bytes through the printer port.
     *
     * @param taskData printer model with print method, copy count and address
     * @param commandData bytes describing the formatted print instructions
     * @param printMessageCallback listener for write status callbacks
     * @throws StarIOPortException when the Star SDK encounters IO issues
     */
    @Throws(StarIOPortException::class)
    fun sendData(
        taskData: PrinterModel?,
        commandData: ByteArray?,
        printMessageCallback: PrintCallback?
    ) {
        // Defaults used when taskData is null: method 0 and one copy.
        var printMethod = 0
        var count = 1
        if (taskData != null) {
            printMethod = taskData.printMethod
            count = taskData.printCount
        }
        // A fresh printer is built for every job and replaces printerPort; it must receive the
        // connected port before write.
        printerPort = PrinterFactory.createPrinter(printMethod, logListener, taskData?.printAddress)
        applyPort(BluetoothManager.getConnectedPort())
        printerPort?.write(commandData, count, printMessageCallback)
    }
}
