/*
 * Runs wake-up work through JobIntentService. start enqueues a received intent under
 * intentServiceJobId. onHandleWork later passes the intent's action to
 * LongevityWakeUpManager.runWakeupTask. An intent without an action is reported as "none".
 */
package com.didi.longevity.ability.wakeup

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.app.SafeJobIntentService
import logging.AppLogger

/*
* Runs the wake-up task for intents delivered by LongevityWakeUpReceiver.
*/
class LongevityWakeUpIntentService : SafeJobIntentService() {
    companion object {
        const val TAG = "LongevityWakeUpIntentService"

        fun start(context: Context, intent: Intent) {
            try {
                // Every enqueue for this class uses the same job id, which JobIntentService
                // requires for a given service class.
                JobIntentService.enqueueWork(
                    context,
                    LongevityWakeUpIntentService::class.java,
                    LongevityWakeUpManager.intentServiceJobId,
                    intent
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                AppLogger.error(TAG, "start e: ${e.message}")
            }
        }
    }

    /**
     * Exceptions are caught and logged, so a failing wake-up task does not crash the job.
     */
    override fun onHandleWork(intent: Intent) {
        try {
            val action = intent.action ?: "none"
            AppLogger.info(TAG, "onHandleWork action: $action")
            LongevityWakeUpManager.runWakeupTask(action)
        } catch (e: Throwable) {
            e.printStackTrace()
            AppLogger.error(TAG, "onHandleWork e: ${e.message}")
        }
    }
}
