/*
 * Reads a JSON config from a remote toggle's experiment once, caches it, and exposes each switch
 * as a boolean that falls back to false when no config is available. runWithStability uses the
 * stopLag switch to decide whether a task is posted through Dispatcher or run on the calling
 * thread. Every flag getter goes through loadConfig, so the first getter call fetches and parses
 * the config for all of them.
 */
package com.didi.global.merchant.foundation.utility.utils

import com.didi.nova.assembly.serial.Dispatcher
import com.didichuxing.apollo.sdk.Apollo
import app.json2.JsonParser2
import logging.Logger2

object StabilityUtils {

    val logger = Logger2.getLogger("StabilityUtils")


    fun runWithStability(task: Runnable) {
        // When stopLag is off, or no config loads, the task runs synchronously before this method
        // returns.
        if (this.isStopLagEnabled()) {
            // The caller cannot assume the task has finished when this returns.
            Dispatcher.post(Runnable { runTask(task) })
        } else {
            task.run()
        }
    }

    private fun runTask(task: Runnable) {
        task.run()
    }

    /**
     * Once non-null, it is returned for the life of the process and the toggle is not read again;
     * if parsing yields null, the next loadConfig call queries the toggle again.
     */
    var config: StabilityConfig? = null

    fun loadConfig(): StabilityConfig? {
        if (config != null) {
            return config
        }
        val experiment = Apollo
                .getToggle("B_Android_Open_Stability_Fix")
                .experiment
        // Defaults to "{}" when the param is absent, so the empty check below returns null only
        // when the param itself is an empty string.
        val jsonStr = experiment.getParam("config", "{}")
        logger.log(jsonStr)
        if (StringUtils.isEmpty(jsonStr)) {
            return null
        }
        config = JsonParser2.fromJson(jsonStr, StabilityConfig::class.java)
        return config

    }


    fun isBadNotificationEnabled(): Boolean {
        return loadConfig()?.badNotification ?: false
    }

    fun isForegroundEnabled(): Boolean {
        return loadConfig()?.foreground ?: false
    }

    fun isStopLagEnabled(): Boolean {
        return loadConfig()?.stopLag ?: false
    }

    fun isSplashEnabled(): Boolean {
        return loadConfig()?.splash ?: false
    }

    fun isStartOptimizeEnabled(): Boolean {
        return loadConfig()?.startOptimize ?: false
    }
}
