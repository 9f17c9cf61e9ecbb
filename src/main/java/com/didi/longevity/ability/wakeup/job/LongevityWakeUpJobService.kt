/*
 * Schedules a single job under JOB_ID that runs about two minutes later, since its minimum latency
 * and its deadline are equal. onStartJob runs registerJobScheduler and runWakeupTask on
 * LongevityManager.executor, then reports the job finished without a reschedule. stopJob cancels
 * any pending instance. Failures are logged, not thrown.
 */
package com.didi.longevity.ability.wakeup.job

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.didi.longevity.ability.LongevityManager
import com.didi.longevity.ability.wakeup.LongevityWakeUpManager
import longevity.hasReceiveBootCompletedPermission
import logging.AppLogger

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal class LongevityWakeUpJobService : JobService() {

    companion object {

        private const val TAG = "LongevityWakeUpJobServiceTAG"

        /**
         * One fixed id, so each new schedule replaces the previous job.
         */
        private const val JOB_ID = 102;
        private const val DELAY_MILLIS = 120000L

        fun startJob(context: Context) {
            try {
                AppLogger.info("LongevityWakeUpManagerTAG", "startJob")
                val jobScheduler = context.getSystemService(
                    Context.JOB_SCHEDULER_SERVICE
                ) as JobScheduler
                // Cancelling first drops any pending instance, so the two-minute delay restarts.
                jobScheduler.cancel(JOB_ID)

                val builder = JobInfo.Builder(
                    JOB_ID,
                    ComponentName(context, LongevityWakeUpJobService::class.java)
                )

                val hasReceiveBootCompletedPermission =
                    context.hasReceiveBootCompletedPermission()
                // A persisted job needs the boot-completed permission, so the job persists only
                // when that permission is held.
                builder.setPersisted(hasReceiveBootCompletedPermission)

                builder.setMinimumLatency(DELAY_MILLIS)
                // With the deadline equal to the latency, the job runs at two minutes whatever its
                // constraints.
                builder.setOverrideDeadline(DELAY_MILLIS)
                // A linear backoff of 30000 ms applies only to retries, and both jobFinished and
                // onStopJob here decline them.
                builder.setBackoffCriteria(
                    DELAY_MILLIS / 4, JobInfo.BACKOFF_POLICY_LINEAR
                )

                val result = jobScheduler.schedule(builder.build())
                // A failed schedule is only logged, not retried.
                if (result == JobScheduler.RESULT_SUCCESS) {
                    AppLogger.debug(TAG, "schedule job success")
                } else {
                    AppLogger.error(TAG, "schedule job failed, result: $result")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                AppLogger.error(TAG, "startJob e: ${e.message}")
            }
        }

        fun stopJob(context: Context?) {
            AppLogger.debug(TAG, "stopJob")
            if (context == null) {
                AppLogger.error(TAG, "context == null")
                return
            }

            try {
                val jobScheduler = context.getSystemService(
                    Context.JOB_SCHEDULER_SERVICE
                ) as JobScheduler
                jobScheduler.cancel(JOB_ID)
            } catch (e: Throwable) {
                e.printStackTrace()
                AppLogger.error(TAG, "stopJob e: ${e.message}")
            }
        }
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        // Returning true below tells the system the work goes on in another thread until
        // jobFinished.
        LongevityManager.executor.execute {
            try {
                AppLogger.info("LongevityWakeUpManagerTAG", "onStartJob id: ${params?.jobId}")
                LongevityWakeUpManager.registerJobScheduler(this)
                LongevityWakeUpManager.runWakeupTask("com.didi.longevity.wakeup.JOB")
            } catch (e: Throwable) {
                e.printStackTrace()
                AppLogger.error(TAG, "onStartJob e: ${e.message}")
            } finally {
                // False asks for no reschedule; the finally block reports completion even after an
                // error.
                jobFinished(params, false)
            }
        }
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        try {
            AppLogger.info("LongevityWakeUpManagerTAG", "onStopJob id: ${params?.jobId}")
        } catch (e: Throwable) {
            e.printStackTrace()
            AppLogger.error(TAG, "onStopJob e: ${e.message}")
        }
        // False drops the job when the system stops it, while the executor task keeps running.
        return false
    }
}
