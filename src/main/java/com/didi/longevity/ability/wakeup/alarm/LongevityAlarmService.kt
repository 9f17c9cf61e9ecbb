/*
 * Schedules a one-shot exact alarm two minutes ahead that fires LongevityAlarmReceiver, which
 * starts this service. Each start runs registerAlarm and then runWakeupTask on
 * LongevityManager.executor, then releases its wake lock and finishes its start id. startIds and
 * lastStartId, guarded by lock, track the starts still in flight, so the service stops only once
 * all of them have finished.
 */
package com.didi.longevity.ability.wakeup.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import com.didi.longevity.ability.LongevityManager
import com.didi.longevity.ability.wakeup.LongevityWakeUpManager
import com.didi.longevity.ability.wakeup.WakeLockUtils
import logging.AppLogger

internal class LongevityAlarmService : Service() {

    companion object {

        private const val TAG = "LongevityAlarmServiceTAG"

        /**
         * A fixed request code and target intent yield the same PendingIntent each time, so a new
         * alarm replaces the pending one. FLAG_IMMUTABLE is required from S on.
         */
        private fun getPendingIntent(context: Context): PendingIntent {
            return PendingIntent.getBroadcast(
                context,
                100,
                Intent(context, LongevityAlarmReceiver::class.java),
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        }

        fun createIntent(context: Context?): Intent {
            return Intent(context, LongevityAlarmService::class.java)
        }

        fun startAlarm(context: Context) {
            try {
                AppLogger.info("LongevityWakeUpManagerTAG", "startAlarm")

                val pendingIntent = getPendingIntent(context)
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // 120000 ms, two minutes from now on the elapsed clock, which counts time spent
                // asleep.
                val triggerTime = SystemClock.elapsedRealtime() + 120000L

                // From S on, an exact alarm without that permission is refused, so no alarm is set
                // at all.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    !alarmManager.canScheduleExactAlarms()
                ) {
                    AppLogger.error("LongevityWakeUpManagerTAG", "!canScheduleExactAlarms")
                    return
                }

                // Fires once, even in Doze; another firing needs another startAlarm call.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    triggerTime,
                    pendingIntent
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                AppLogger.error("LongevityWakeUpManagerTAG", "startAlarm e: ${e.message}")
            }
        }
    }

    private val lock = Object()

    /**
     * Null before onCreate and after onDestroy, when finishStartId does nothing.
     */
    @Volatile
    private var startIds: MutableSet<Int>? = null

    /**
     * Newest start id; stopSelfResult ignores it if a later start has already arrived.
     */
    @Volatile
    private var lastStartId = 0

    override fun onBind(intent: Intent): IBinder? {
        return null;
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.info(TAG, "onCreate")
        startIds = HashSet()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.info(TAG, "onDestroy")
        synchronized(lock) {
            startIds = null
            lastStartId = 0
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.info(TAG, "onStartCommand")
        synchronized(lock) {
            // Recorded before the task is queued, so an earlier task finishing cannot see an empty
            // set and stop the service.
            startIds?.add(startId)
            lastStartId = startId
        }

        // The finally block releases the wake lock and finishes the id even if the wake-up task
        // throws.
        LongevityManager.executor.execute {
            try {
                LongevityWakeUpManager.registerAlarm(this)
                LongevityWakeUpManager.runWakeupTask("com.didi.longevity.wakeup.ALARM")
            } finally {
                WakeLockUtils.completeWakefulIntent(intent);
                finishStartId(startId)
            }
        }

        // The service is not restarted if killed; the next alarm starts it again.
        return START_NOT_STICKY
    }

    // Stops the service once every pending start request has been handled
    private fun finishStartId(startId: Int) {
        // Example: with ids 1 and 2 pending, finishing 1 leaves {2}, so nothing happens; finishing
        // 2 empties the set and calls stopSelfResult(2).
        synchronized(lock) {
            val ids = startIds
            if (ids != null) {
                ids.remove(startId)
                if (ids.isEmpty()) {
                    stopSelfResult(lastStartId)
                }
            }
        }
    }
}
