/*
 * Keeps the process in the foreground by posting a high-priority notification that opens the app's
 * launcher activity. Intents arrive through the base class's handler thread and are passed to the
 * static callback. Because shouldStopSelf is false, the service keeps running until stop() is
 * called or the system ends it. onCreate creates the notification channel if needed, builds the
 * notification and calls startForeground. Each onStartCommand calls startForeground again before
 * the base class queues the intent.
 */
package com.didi.longevity.ability.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import callbacks.IntentHandler
import com.didi.beatles.im.access.notify.ActionModel
import com.didi.beatles.im.access.notify.ChannelApiGuard
import logging.AppLogger

class LongevityForegroundService : LongevityBaseService("ForegroundService") {
    /**
     * Stays null until onCreate builds it. The system calls onCreate before onStartCommand, so
     * both startForeground calls see the built notification.
     */
    private var notification: Notification? = null
    override fun shouldStopSelf(): Boolean {
        return false
    }

    override fun onHandleIntent(intent: Intent) {
        AppLogger.info(logTag2, "onHandleIntent")
        // callback is shared across the whole process. If no handler is set, the intent is logged
        // here and then dropped.
        callback?.handleIntent(intent)
    }

    private fun startForegroundNotification() {
        startForeground(notificationId, notification)
    }

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when it is missing, so later onCreate calls reuse the
            // existing channel with the same id.
            if (manager.getNotificationChannel(channelId) == null) {
                createApiO(manager)
            }
        }
        // Android 12 and later require a mutability flag on PendingIntents. Older versions get no
        // flags.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }
        // Request code 0 with the package's launch intent makes tapping the notification open the
        // app's entry activity.
        val na = PendingIntent.getActivity(this, 0, packageManager.getLaunchIntentForPackage(packageName), flag)
        notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(applicationInfo.icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(na)
            .setTicker("TODO Ticker")
            .setContentTitle("TODO content title")
            .setContentText("TODO content text")
            .build()
        // A service started through startForegroundService must call startForeground soon after it
        // starts, so the call is made here in onCreate.
        startForegroundNotification()
        AppLogger.info(logTag2, "onCreate startForeground")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The same notificationId is used every time, so repeated calls keep a single notification
        // rather than adding more.
        startForegroundNotification()
        AppLogger.info(logTag2, "onStartCommand startForeground")
        return super.onStartCommand(intent, flags, startId)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createApiO(manager: NotificationManager) {
        ChannelApiGuard.check()
        // channelId is passed as both the channel id and its displayed name.
        val channel = ActionModel.createChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
        manager.createNotificationChannel(channel)
    }

    companion object {
        /**
         * Set from outside this class and read on the service's handler thread.
         */
        var callback: IntentHandler? = null

        /**
         * Any failure to start is logged and swallowed, so callers never see an exception.
         */
        fun start(context: Context) {
            try {
                AppLogger.info(logTag2, "start")
                ContextCompat.startForegroundService(context, Intent(context, LongevityForegroundService::class.java))
            } catch (e: Throwable) {
                AppLogger.info(logTag2, "start error: ${e.message}")
            }
        }

        fun stop(context: Context) {
            try {
                AppLogger.info(logTag2, "stop")
                context.stopService(Intent(context, LongevityForegroundService::class.java))
            } catch (e: Throwable) {
                AppLogger.info(logTag2, "stop error: ${e.message}")
            }
        }

        private const val logTag2 = "ForegroundServiceTAG"
        private const val channelId = "ForegroundService"
        private const val notificationId = 1
    }
}
