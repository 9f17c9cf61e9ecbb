/*
 * Runs each start request on a dedicated background thread instead of the main thread.
 * onStartCommand logs the request and hands it to onStart. onStart posts a message to
 * ServiceHandler, with the start id in arg1 and the intent in obj. The handler, bound to the
 * HandlerThread's looper, calls the subclass's onHandleIntent and then asks shouldStopSelf whether
 * to stop. onCreate must run before any start, because it initializes both lateinit fields.
 */
package com.didi.longevity.ability.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import logging.AppLogger

abstract class LongevityBaseService(
    private var serviceName: String,
) : Service() {
    /**
     * Consulted after every handled message. Returning true makes the handler call stopSelf with
     * that message's start id.
     */
    abstract fun shouldStopSelf(): Boolean
    abstract fun onHandleIntent(intent: Intent)

    @Volatile
    private lateinit var thread: HandlerThread
    @Volatile
    private lateinit var serviceHandler: ServiceHandler

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.info(logTag, "onCreate name: $serviceName")
        // The thread name embeds serviceName, so the foreground subclass gets
        // "HandlerThread[ForegroundService]".
        thread = HandlerThread("HandlerThread[${serviceName}]")
        thread.start()
        // One looper processes the messages, so onHandleIntent calls run one at a time, in the
        // order they were posted.
        serviceHandler = ServiceHandler(this, thread.looper)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.info(logTag, "onDestroy")
        thread.quit()
        serviceHandler.removeCallbacksAndMessages(null)
    }

    override fun onStart(intent: Intent?, startId: Int) {
        AppLogger.info(logTag, "onStart startId: $startId, intent: $intent")
        // The intent can be null here, for example on a sticky restart. handleMessage then skips
        // onHandleIntent but still checks shouldStopSelf.
        serviceHandler.sendMessage(serviceHandler.obtainMessage(0, startId, 0, intent))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.info(logTag, "onStartCommand startId: $startId, intent: $intent")
        onStart(intent, startId)
        // With START_STICKY, the system may recreate a killed service and call this method with a
        // null intent.
        return START_STICKY
    }

    /** Handles start intents on the service's handler thread. */
    class ServiceHandler(
        private var service: LongevityBaseService,
        looper: Looper,
    ) : Handler(looper) {
        init {
            AppLogger.info(TAG, "init")
            removeCallbacksAndMessages(null)
        }

        override fun handleMessage(msg: Message) {
            AppLogger.info(TAG, "handleMessage msg: $msg")
            (msg.obj as? Intent)?.let { service.onHandleIntent(it) }
            // stopSelf(startId) stops the service only if no newer start id has been issued since
            // this message was posted.
            if (service.shouldStopSelf()) {
                AppLogger.info(TAG, "stopSelf")
                service.stopSelf(msg.arg1)
            }
        }

        companion object {
            private const val TAG = "ServiceHandlerTAG"
        }
    }

    companion object {
        private const val logTag = "LongevityBaseServiceTAG"
    }
}
