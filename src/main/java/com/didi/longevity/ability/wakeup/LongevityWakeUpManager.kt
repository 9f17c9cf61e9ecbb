/*
 * Collects the wake-up sources (JobScheduler, alarm, two live-connection push channels and FCM)
 * and routes each one into runWakeupTask. runWakeupTask forwards a source-specific action string
 * to LongevityHeartbeat. Each source is registered only when its LongevityManager flag is enabled.
 * Push key 263 and FCM also recheck the flag and apply a 10-second throttle when a message
 * arrives. FCM messages take a detour: a broadcast goes to LongevityWakeUpReceiver, which enqueues
 * LongevityWakeUpIntentService, which then calls runWakeupTask.
 */
package com.didi.longevity.ability.wakeup

import android.content.Context
import com.didi.foundation.sdk.liveconnection.LiveConnectionListener2
import com.didi.foundation.sdk.liveconnection.LiveConnectionMessage
import com.didi.foundation.sdk.liveconnection.LiveConnectionService
import com.didi.longevity.ability.LongevityManager
import com.didi.longevity.ability.heartbeat.LongevityHeartbeat
import com.didi.longevity.ability.wakeup.alarm.LongevityAlarmService
import com.didi.longevity.ability.wakeup.job.LongevityWakeUpJobService
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.common.IThirdPartyMsgReceiver
import com.didi.sdk.push.common.ThirdPartyMsgManager
import logging.AppLogger
import java.util.concurrent.TimeUnit

object LongevityWakeUpManager {
    const val logTag = "LongevityWakeUpManagerTAG"

    private const val jobId = 102
    /**
     * Shared with LongevityWakeUpIntentService as its JobIntentService job id.
     */
    const val intentServiceJobId = 103

    /**
     * These action strings become the type passed to runWakeupTask, which identifies which source
     * caused the wake-up.
     */
    const val ACTION_JOB = "com.didi.longevity.wakeup.JOB"
    const val ACTION_ALARM = "com.didi.longevity.wakeup.ALARM"
    const val ACTION_DIDI_LC = "com.didi.longevity.wakeup.DIDI_LC"
    const val ACTION_FCM = "com.didi.longevity.wakeup.FCM"
    const val ACTION_DIDI_LC_WU = "com.didi.longevity.wakeup.DIDI_LC_WU"

    /**
     * Registers the sources in this order: job, alarm, live connection, then FCM. Each method
     * returns on its own when its flag is off, so a disabled source does not block the ones after
     * it.
     */
    fun registerAllWakeUps(context: Context?) {
        if (context == null) {
            AppLogger.error(logTag, "context == null")
            return
        }
        registerJobScheduler(context)
        registerAlarm(context)
        registerDiDiLiveConnection(context)
        registerFcm(context)
    }

    fun registerAlarm(context: Context) {
        if (!LongevityManager.isAlarmManagerEnabled()) {
            AppLogger.info(logTag, "isAlarmManagerEnabled false")
            return
        }
        LongevityAlarmService.startAlarm(context)
    }

    fun registerJobScheduler(context: Context) {
        if (!LongevityManager.isJobSchedulerEnabled()) {
            AppLogger.info(logTag, "isJobSchedulerEnabled false")
            return
        }
        LongevityWakeUpJobService.startJob(context)
    }

    /**
     * Handles push key 116. Unlike the key-263 listener, it runs the wake-up with no flag recheck
     * and no throttle.
     */
    class WakeUpListener : LiveConnectionListener2 {
        override fun getPushKey(): Int {
            return 116
        }

        override fun onReceive(response: LiveConnectionMessage?) {
            AppLogger.info(logTag, "WakeUpListener onReceive")
            LongevityWakeUpManager.runWakeupTask(ACTION_DIDI_LC_WU)
        }
    }

    private fun registerDiDiLiveConnection(context: Context) {
        try {
            AppLogger.info(logTag, "startDiDiLiveConnection")
            if (!LongevityManager.isDdLiveConnectionEnabled()) {
                AppLogger.info(logTag, "isDidiLiveConnectionEnabled false")
                return
            }
            PushClient.getClient().registerMessageListener(
                PushKey.Creator.createPushMsgKey(263)
            ) { pushResponse ->
                try {
                    // The flag is checked again when a message arrives, so turning it off stops
                    // wake-ups without unregistering the listener.
                    if (!LongevityManager.isDdLiveConnectionEnabled()) {
                        AppLogger.info(logTag, "isDidiLiveConnectionEnabled false")
                        return@registerMessageListener
                    }
                    // Ignore pushes arriving within 10 seconds of the last wake-up
                    val now = System.currentTimeMillis()
                    // Example: if the last accepted push was at 1,000,000 ms, a push at 1,008,000
                    // is ignored (difference 8,000 < 10,000), and a push at 1,010,000 runs. The
                    // starting value of 0 lets the first push through.
                    if (now - lastDiDiLcWakeTime < TimeUnit.SECONDS.toMillis(10)) {
                        AppLogger.info(logTag, "DiDiLC 10s limit")
                        return@registerMessageListener
                    }
                    // The timestamp is updated only for accepted pushes, so ignored pushes do not
                    // extend the 10-second window.
                    lastDiDiLcWakeTime = now
                    AppLogger.info(logTag, "DiDiLC onReceive ${pushResponse.msgType}")
                    runWakeupTask(ACTION_DIDI_LC)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    AppLogger.error(logTag, "onReceive e: ${e.message}")
                }
            }
            // This sits in the same try block, so if the key-263 registration throws, the key-116
            // listener is never registered.
            LiveConnectionService.getInstance().registerListener(WakeUpListener())
        } catch (e: Throwable) {
            e.printStackTrace()
            AppLogger.error(logTag, "startDiDiLiveConnection e: ${e.message}")
        }
    }

    /**
     * Epoch milliseconds of the last key-263 push that was allowed through. 0 means none has been
     * accepted yet.
     */
    private var lastDiDiLcWakeTime: Long = 0L


    private fun registerFcm(context: Context) {
        try {
            AppLogger.info(logTag, "registerFcm")
            if (!LongevityManager.isFcmEnabled()) {
                AppLogger.info(logTag, "isFcmEnabled false")
                return
            }
            ThirdPartyMsgManager.getInstance().addMsgReceiver(object : IThirdPartyMsgReceiver {
                override fun onReceiveMsg(msg: String?) {
                    AppLogger.info(logTag, "FCM onReceiveMsg $msg")
                    if (!LongevityManager.isFcmEnabled()) {
                        AppLogger.info(logTag, "isFcmEnabled false")
                        return
                    }
                    val now = System.currentTimeMillis()
                    // Same 10-second rule as the key-263 push, tracked with its own timestamp, so
                    // the FCM and key-263 throttles do not affect each other.
                    if (now - lastFcmWakeTime < TimeUnit.SECONDS.toMillis(10)) {
                        AppLogger.info(logTag, "FCM 10s limit")
                        return
                    }
                    lastFcmWakeTime = now
                    // Instead of calling runWakeupTask directly, this sends a broadcast with the
                    // context captured at registration. The task then runs in
                    // LongevityWakeUpIntentService.onHandleWork.
                    LongevityWakeUpReceiver.sendBroadcast(context, ACTION_FCM)
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
            AppLogger.error(logTag, "registerFcm e: ${e.message}")
        }
    }

    // Time of the last FCM-triggered wake-up
    private var lastFcmWakeTime: Long = 0L


    /**
     * Every wake-up source ends here, and type is passed on to the heartbeat unchanged.
     */
    fun runWakeupTask(type: String) {
        AppLogger.info(logTag, "wakeupTask type: $type")
        LongevityHeartbeat.wakeupHeartbeat(type)
    }

    private const val rateLimitMillis = 120_000L
}
