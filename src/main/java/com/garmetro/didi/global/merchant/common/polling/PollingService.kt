/*
 * Runs one background looper that ticks about once a second and calls each registered callback
 * once its own interval has passed. init starts the HandlerThread and posts the first tick after a
 * 5 s delay. Each tick then dispatches due services and posts the next tick. Intervals are clamped
 * by resolveInterval both when registering and when updating, with bounds taken from a remote
 * toggle. The services map and lastTickTime are shared between the handler thread and callers.
 * selfCheck uses them to start the service if it was never started, or to dispatch directly when
 * ticks seem to have stalled.
 */
package com.garmetro.didi.global.merchant.common.polling

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didichuxing.apollo.sdk.ApolloToggles
import java.util.concurrent.ConcurrentHashMap
import polling.PollingCallback
import polling.PollingData

object PollingService {
    private val logger = PollingLogger.getLogger()
    const val TAG = "PollingServiceTAG"
    const val DEFAULT_INTERVAL = 30_000L
    const val MIN_INTERVAL = 30_000L
    const val MAX_INTERVAL = 300_000L //5 mins
    const val INITIAL_DELAY = 5_000L
    const val TICK_INTERVAL = 1_000L  // 1 second tick
    /**
     * A ConcurrentHashMap lets other threads register or unregister while the handler thread
     * iterates, without a ConcurrentModificationException.
     */
    private val services: MutableMap<String, PollingData> = ConcurrentHashMap()
    private var handler: Handler? = null
    private var initialized = false
    @Volatile
    private var lastTickTime = System.currentTimeMillis()

    private val pollingTask: Runnable = Runnable {
        tick()
    }

    fun init(context: Context) {
        // A second init only logs and returns, so only one HandlerThread and tick chain is
        // created.
        if (initialized) {
            logger.logWarning("initialized")
            return
        }

        val handlerThread = HandlerThread(TAG)
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        handler!!.postDelayed(pollingTask, INITIAL_DELAY)
        initialized = true
        logger.logWarning("init")
    }

    fun tick() {
        dispatchDueServices()
        // The next tick is posted after dispatch finishes, so the spacing is 1 s plus however long
        // the callbacks take.
        handler?.postDelayed(pollingTask, TICK_INTERVAL)
        lastTickTime = System.currentTimeMillis()
    }

    /**
     * Synchronized because both tick on the handler thread and selfCheck on its caller's thread
     * call this. Callbacks run while this object's lock is held.
     */
    @Synchronized
    fun dispatchDueServices() {
        val entries = services.entries
        for ((_, pollingData) in entries) {
            val now = System.currentTimeMillis()
            val due = now - pollingData.lastDispatchTime
            // A service whose dispatchCount is not positive fires on the next pass whatever the
            // elapsed time. Example: interval 30000, last dispatch at 100000, now 125000 gives due
            // 25000, so it is skipped. At 130000 it fires.
            if (pollingData.dispatchCount > 0 && due < pollingData.interval) {
                continue
            }
            // Time and count are updated before the callback, so the callback receives the
            // incremented count.
            pollingData.lastDispatchTime = now
            pollingData.dispatchCount = pollingData.dispatchCount + 1
            logger.logWarning("dispatch data: $pollingData")
            pollingData.callback.onPolling(pollingData.key, pollingData.dispatchCount)
        }
    }

    fun registerService(
        key: String,
        internalMills: Long,
        callback: PollingCallback
    ) {
        val pollingData = PollingData(key, callback)
        pollingData.interval = resolveInterval(internalMills)
        // For a duplicate key the error is logged and the existing registration stays unchanged,
        // even if the interval differs.
        if (services[key] != null) {
            logger.logError("registerService key $key has exists")
            return
        }
        pollingData.lastDispatchTime = System.currentTimeMillis()
        services[key] = pollingData
        logger.logWarning("registerService pollingData: $pollingData")
    }

    fun unregisterService(key: String) {
        services.remove(key)
        logger.logInfo("unregisterService key: $key")
    }

    /**
     * Returns true only when the key exists and the clamped interval differs. lastDispatchTime is
     * left alone, so the new interval is measured from the last dispatch.
     */
    fun updatePollingData(key: String, internalMills: Long): Boolean {
        val pollingData = services[key]
        if (pollingData == null) {
            logger.logError("updatePollingData key no exists")
            return false
        }
        val aInterval = resolveInterval(internalMills)
        if (pollingData.interval == aInterval) {
            logger.logInfo("updatePollingData fail equals internalMills: $aInterval")
            return false
        }
        pollingData.interval = aInterval
        logger.logWarning("updatePollingData success internalMills: $aInterval")
        return true
    }

    /**
     * When not initialized, this starts the service with the app context and returns without
     * dispatching. Otherwise, if no tick was recorded for over MIN_INTERVAL, it dispatches on the
     * calling thread.
     */
    fun selfCheck() {
        if (!initialized) {
            logger.logError("selfCheck no init")
            val appContext: Context = AppContextHolder.getAppContext()
            init(appContext)
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastTickTime > MIN_INTERVAL) {
            dispatchDueServices()
            logger.logWarning("selfCheck dispatch")
        }
    }

    /**
     * A non-positive input becomes DEFAULT_INTERVAL, then the value is clamped to min and max.
     * These are 30000 and 300000 unless the toggle allows its params. Examples: 0 becomes 30000,
     * 10000 becomes 30000, and 600000 becomes 300000. The max check runs last, so max wins if min
     * exceeds max.
     */
    fun resolveInterval(internalMills: Long): Long {
        val aInternalMills = if (internalMills > 0) internalMills else DEFAULT_INTERVAL
        val apolloConfig = ApolloToggles.get("B_Android_Polling_Config")
        var min = MIN_INTERVAL
        var max = MAX_INTERVAL
        if (apolloConfig.allow()) {
            min = apolloConfig.getExperiment().getParam("min", MIN_INTERVAL)
                .toLong()
            max = apolloConfig.getExperiment().getParam("max", MAX_INTERVAL)
                .toLong()
        }

        var aInterval = aInternalMills
        if (aInterval < min) {
            aInterval = min
        }
        if (aInterval > max) {
            aInterval = max
        }
        return aInterval
    }
}
