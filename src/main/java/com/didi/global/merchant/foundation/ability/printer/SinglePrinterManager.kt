/*
 * Runs queued print jobs against Bluetooth printers and reports each outcome to the job's own
 * printerCallback on the main thread. Jobs enter through addTask into a TaskQueue that dispatches
 * them back to execute. execute checks the connection and hands the job to the work-thread
 * handler, where reallyExecute builds command bytes, connects an Epson printer in parallel on a
 * single-thread executor when needed, and calls print. Early exits and the crash path call
 * taskStatus.onTaskFinish directly; otherwise it is called from the PrintCallback's onError or
 * onSuccess.
 */
package com.didi.global.merchant.foundation.ability.printer

import android.util.Log
import device.command.DeviceCommandSender
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModel
import com.didi.global.merchant.foundation.ability.printer.parser.CommandCmdParser
import com.didi.global.merchant.foundation.ability.printer.util.PrinterLogger
import com.didi.global.merchant.foundation.ability.printer.util.TaskQueue
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder
import com.didi.global.merchant.foundation.ability.tooth.MultiBluetoothManager
import com.didi.global.merchant.foundation.ability.tooth.connect.EpsonBluetoothConnector
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.starmicronics.stario.StarIOPortException
import app.printer2.PrinterMessageSink
import app.printer3.BasePrinter
import app.printer3.PrintCallback
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class SinglePrinterManager : TaskQueue.IPrinterTask<PrinterModel> {

    /**
     * The queue is bound to this manager as its task runner at construction, so it dispatches jobs
     * to execute.
     */
    private val taskQueue = TaskQueue<PrinterModel>().apply {
        setPrinterTask(this@SinglePrinterManager)
    }
    /**
     * Replaced on every print call; attachPort sets the port on whichever instance is current.
     */
    private var printer: BasePrinter? = null

    private var logger: PrinterLogger? = PrinterLogger.create()

    /**
     * Used only for the Epson realConnect call, so the connection can proceed while command bytes
     * are being built.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun addTask(model: PrinterModel) {
        // Enqueue and start run under the queue's lock so they cannot interleave with
        // clearAllTask.
        synchronized(taskQueue) {
            taskQueue.apply {
                enqueue(model)
                start()
            }
        }
    }


    fun clearAllTask() {
        logger?.error("single clearAllTask")
        synchronized(taskQueue) {
            taskQueue.clear()
        }
    }


    override fun execute(task: PrinterModel?, taskStatus: TaskQueue.IPrinterTaskStatus) {
        // A null task is checked with an empty address. Either a null task or a disconnected
        // address ends the job here, with the disconnect notice posted to the main thread.
        val isConnected = BluetoothServiceHolder.isDeviceConnected(task?.printAddress ?: "")
        logger?.error("single submitPrintTask address: ${task?.printAddress}, isConnected: $isConnected")
        if (!isConnected || task == null) {
            HandlerThreadFactory.getDefaultMainHandler().post {
                notifyDisconnected(task)
            }
            // Marks the job finished before returning, since no print is attempted.
            taskStatus.onTaskFinish()
            return
        }
        runOnWorkThread(task, taskStatus)
    }


    // 在工作线程中执行打印任务
    fun runOnWorkThread(task: PrinterModel, taskStatus: TaskQueue.IPrinterTaskStatus) {
        HandlerThreadFactory.getWorkThreadHandler().post {
            reallyExecute(task, taskStatus)
        }
    }


    /**
     * Uses the model's own parser if it has one, else a new CommandCmdParser. For print method 2
     * the Epson connector is connected on the executor while send builds the bytes. future.get
     * then blocks until that attempt ends, and a non-null result aborts the job.
     */
    private fun reallyExecute(model: PrinterModel, taskStatus: TaskQueue.IPrinterTaskStatus) {
        var epsonBluetoothConnector: EpsonBluetoothConnector? = null
        var future: Future<String?>? = null
        try {
            val cmdParser = model.printerCmdParser ?: createCmdParser()
            // Relays printer events to the model's printerCallback on the main thread. onError and
            // onSuccess also finish the task, while onRetry and onStartPrint leave it running.
            val callback = object : PrintCallback {

                override fun onError(code: Int, message: String?) {
                    logger?.error("single execute error address: ${model.printAddress}, code: $code, message: $message")
                    HandlerThreadFactory.getDefaultMainHandler().post {
                        model.printerCallback?.onErrorMessage(model.printerData?.getEntity(), code, message)
                    }
                    taskStatus.onTaskFinish()
                }

                override fun onRetry(message: String?) {
                    logger?.error("single execute retry address: ${model.printAddress}")
                    HandlerThreadFactory.getDefaultMainHandler().post {
                        model.printerCallback?.onError(model.printerData?.getEntity(), 4103, message)
                    }
                }

                override fun onStartPrint() {
                    logger?.error("single execute start address: ${model.printAddress}")
                    HandlerThreadFactory.getDefaultMainHandler().post {
                        model.printerCallback?.onSuccess(model.printerData?.getEntity())
                    }
                }

                override fun onSuccess(retryTime: Int) {
                    logger?.error("single execute success address: ${model.printAddress}")
                    HandlerThreadFactory.getDefaultMainHandler().post {
                        model.printerCallback?.onRetry(model.printerData?.getEntity(), retryTime)
                    }
                    taskStatus.onTaskFinish()
                }

            }
            // print method 2 connects the Epson printer in the background before printing
            if (model.printMethod == 2) {
                // A missing entry and an entry of another connector type both count as failure,
                // reported with code 65553.
                epsonBluetoothConnector = MultiBluetoothManager.getDeviceData(model.printAddress) as? EpsonBluetoothConnector
                logger?.error("single execute epson connect:$epsonBluetoothConnector")
                if (null == epsonBluetoothConnector) {
                    logger?.error("single execute epson connect fail")
                    HandlerThreadFactory.getDefaultMainHandler().post {
                        notifyConnectFailed(model)
                    }
                    taskStatus.onTaskFinish()
                    return
                }
                // The callable returns null when realConnect succeeds and the exception message
                // when it throws, so a null from get means connected.
                future = executor.submit(Callable<String?> {
                    return@Callable try {
                        epsonBluetoothConnector?.realConnect()
                        null
                    } catch (e: java.lang.Exception) {
                        e.message
                    }
                })
            }
            val data = if (cmdParser != null) {
                // Builds the bytes from the print state, charset and address; for Epson jobs this
                // overlaps with the connection attempt.
                cmdParser.send(model.printerData?.getPrintState(), model.charset, model.printAddress, callback)
            } else {
                null
            }
            logger?.error("single execute epson connect start")
            // For non-Epson jobs future is null, so this yields null without waiting.
            val errorMessage = future?.get()
            logger?.error("single execute epson connect end")
            if (errorMessage != null) {
                logger?.error("single execute epson connect fail")
                HandlerThreadFactory.getDefaultMainHandler().post {
                    notifyConnectError(model, errorMessage)
                }
                taskStatus.onTaskFinish()
                return
            }

            print(model, data, callback)

            // Runs after write returns; for other print methods the connector is null and nothing
            // happens.
            epsonBluetoothConnector?.realDisconnect()
        } catch (e: Exception) {
            logger?.error("single execute crash error message: ${e.message}, stack: ${Log.getStackTraceString(e)}")
            HandlerThreadFactory.getDefaultMainHandler().post {
                notifyCrash(model, e)
            }
            // Waits for any pending connect attempt before disconnecting and swallows failures
            // from both, so onTaskFinish is still reached.
            runCatching {
                future?.get()
                epsonBluetoothConnector?.realDisconnect()
            }
            taskStatus.onTaskFinish()
        }
    }

    @Throws(StarIOPortException::class)
    fun print(model: PrinterModel?, data: ByteArray?, callback: PrintCallback?) {
        HandlerThreadFactory.getDefaultMainHandler().post {
            callback?.onStartPrint()
        }
        printer = PrinterFactory.createPrinter(model?.printMethod ?: 0, object : PrinterMessageSink {
            override fun printMessage(message: String) {
                logger?.error(message)
            }
        }, model?.printAddress)
        attachPort(MultiBluetoothManager.getDeviceData(model?.printAddress))
        printer?.write(data, model?.printCount ?: 1, callback)
    }


    private fun createCmdParser(): DeviceCommandSender {
        return CommandCmdParser()
    }

    /**
     * Takes whatever MultiBluetoothManager stores for the address, untyped, and passes it to the
     * current printer.
     */
    private fun attachPort(pp: Any?) {
        printer?.setPort(pp)
    }

    companion object {

        /**
         * Callers post these to the main thread. Code 19 is used for a dropped connection, while
         * the missing-connector, connect-error and crash cases all use 65553.
         */
        private fun notifyDisconnected(task: PrinterModel?) {
            task?.also {
                it.printerCallback?.onErrorMessage(it.printerData?.getEntity(), 19, "The print connection has been disconnected")
            }
        }

        private fun notifyConnectFailed(model: PrinterModel) {
            model.printerCallback?.onErrorMessage(model.printerData?.getEntity(), 65553, "Bluetooth connection information is null")
        }

        private fun notifyConnectError(model: PrinterModel, errorMessage: String?) {
            model.printerCallback?.onErrorMessage(model.printerData?.getEntity(), 65553, errorMessage)
        }


        private fun notifyCrash(model: PrinterModel, e: Exception) {
            model.printerCallback?.onErrorMessage(model.printerData?.getEntity(), 65553, e.message)
        }

    }

}
