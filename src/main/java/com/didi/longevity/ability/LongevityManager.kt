package com.didi.longevity.ability

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.telemetry.EventTracker
import com.didi.longevity.LongevityConfig
import com.didi.longevity.ability.heartbeat.LongevityHeartbeat
import com.didi.longevity.ability.receiver.LongevityBatteryChangeReceiver
import com.didi.longevity.ability.receiver.LongevityPhoneKeyReceiver
import com.didi.longevity.ability.receiver.LongevityScreenReceiver
import com.didi.longevity.ability.wakeup.LongevityWakeUpManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Holds the config given to Longevity.init and answers the ability toggles from it.
 */
object LongevityManager {
    const val TOGGLE_ONE_PX = "longevity_one_px"
    const val TOGGLE_WAKELOCK = "longevity_wakelock"
    const val TOGGLE_ALARM = "longevity_alarm"
    const val TOGGLE_JOB_SCHEDULER = "longevity_job_scheduler"
    const val TOGGLE_DD_LIVE_CONNECTION = "longevity_dd_live_connection"
    const val TOGGLE_FCM = "longevity_fcm"

    lateinit var application: Application
    var config: LongevityConfig? = null
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private var startedActivities = 0

    val isOnePxEnabled: Boolean
        get() = isToggleAllow(TOGGLE_ONE_PX)

    val isWakelockEnabled: Boolean
        get() = isToggleAllow(TOGGLE_WAKELOCK)

    fun init(config: LongevityConfig) {
        this.config = config
        this.application = config.application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        LongevityScreenReceiver.register(application)
        LongevityBatteryChangeReceiver.register(application)
        LongevityPhoneKeyReceiver.register(application)
        LongevityWakeUpManager.registerAllWakeUps(application)
        LongevityHeartbeat.start()
    }

    fun isForeground(): Boolean = startedActivities > 0

    fun getTracker(): EventTracker = requireNotNull(config?.tracker) { "no tracker set" }

    fun isAlarmManagerEnabled(): Boolean = isToggleAllow(TOGGLE_ALARM)

    fun isJobSchedulerEnabled(): Boolean = isToggleAllow(TOGGLE_JOB_SCHEDULER)

    fun isDdLiveConnectionEnabled(): Boolean = isToggleAllow(TOGGLE_DD_LIVE_CONNECTION)

    fun isFcmEnabled(): Boolean = isToggleAllow(TOGGLE_FCM)

    private fun isToggleAllow(name: String): Boolean = config?.toggle?.isToggleAllow(name) ?: false
}
