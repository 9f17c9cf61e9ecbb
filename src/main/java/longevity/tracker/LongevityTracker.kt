/*
 * Sends keep-alive events and errors to the tracker returned by LongevityManager. Each report
 * starts from buildCommonParams, which samples battery level, charging, screen state, foreground
 * state and battery-optimization exemption as strings under short keys. The caller's params are
 * then merged over these values. reportNamedEvent wraps a name into the params and sends it as an
 * event under SAILING_TOPIC. The object keeps no mutable state.
 */
package longevity.tracker

import com.didi.longevity.ability.LongevityManager
import com.didi.longevity.ability.receiver.LongevityBatteryChangeReceiver
import com.didi.longevity.ability.receiver.LongevityScreenReceiver
import logging.AppLogger
import longevity.isBatteryOptimizationIgnored

/**
 * 智能长生相关的追踪埋点
 */
object LongevityTracker {

    private const val TAG = "LongevityTracker"

    // 保活的 App 内的长期存活条件追踪及业务数据上报
    private const val SAILING_TOPIC = "tech_sailing_longevity"
    /**
     * These topic names are public for callers; within this object only SAILING_TOPIC is used.
     */
    const val SAILING_MONITOR_TOPIC = "tech_sailing_longevity_monitor"
    const val SAILING_WAKEUP_TOPIC = "tech_sailing_longevity_wakeup"

    const val KEY_DURATION = "duration"
    const val KEY_EVENT = "event"
    const val KEY_TYPE = "type"
    const val KEY_PERIOD = "period"
    const val KEY_TIMESTAMP = "ts"
    const val KEY_LAST_TIMESTAMP = "ts_last"
    const val KEY_NAME = "name"
    const val CATEGORY_NORMAL = "category_normal"

    /**
     * These short keys hold the sampled values that buildCommonParams adds to every report.
     */
    private const val KEY_BATTERY_PERCENT = "bi"
    private const val KEY_BATTERY_STATE = "bs"
    private const val KEY_BATTERY_OPTIMIZED = "bo"
    private const val KEY_SCREEN_STATE = "ss"
    private const val KEY_DEVICE_FLAG = "df"

    const val EVENT_APP_ON_CREATE = "EVENT_APP_ON_CREATE"

    // 单像素
    const val EVENT_ONE_PX_SERVICE_ON_CREATE = "EVENT_ONE_PX_SERVICE_ON_CREATE"
    const val EVENT_ONE_PX_SERVICE_ON_DESTROY = "EVENT_ONE_PX_SERVICE_ON_DESTROY"
    const val EVENT_ONE_PX_ACT_LAUNCH = "EVENT_ONE_PX_ACT_LAUNCH"
    const val EVENT_ONE_PX_ON_CREATE = "EVENT_ONE_PX_ON_CREATE"
    const val EVENT_ONE_PX_ON_DESTROY = "EVENT_ONE_PX_ON_DESTROY"

    // 按键进出
    const val EVENT_CLICK_HOME_KEY = "EVENT_CLICK_HOME_KEY"
    const val EVENT_CLICK_RECENT_APP_KEY = "EVENT_CLICK_RECENT_APP_KEY"
    const val EVENT_LONG_PRESSED_POWER = "EVENT_LONG_PRESSED_POWER"

    // 单像素+应用
    const val EVENT_MAIN_ACT_ON_CREATE = "EVENT_MAIN_ACT_ON_CREATE"
    const val EVENT_MAIN_ACT_ON_DESTROY = "EVENT_MAIN_ACT_ON_DESTROY"

    // Boot 广播
    const val EVENT_BOOT = "EVENT_BOOT"
    const val EVENT_SHUTDOWN = "EVENT_SHUTDOWN"

    // 电量监听
    const val EVENT_BATTERY_ON = "EVENT_BATTERY_ON"
    const val EVENT_BATTERY_OFF = "EVENT_BATTERY_OFF"

    // 灭/亮屏监听
    const val EVENT_SCREEN_ON = "EVENT_SCREEN_ON"
    const val EVENT_SCREEN_OFF = "EVENT_SCREEN_OFF"

    // 获取通用数据
    private fun buildCommonParams(): MutableMap<String, String> {
        // The map type forces string values, so each flag is written as "1" or "0"; for example, a
        // charging device gives bs=1.
        return hashMapOf<String, String>().apply {
            LongevityBatteryChangeReceiver.let {
                put(KEY_BATTERY_PERCENT, it.getBatteryPercent().toString())
                if (it.getBatteryIsCharging()) {
                    put(KEY_BATTERY_STATE, "1")
                } else {
                    put(KEY_BATTERY_STATE, "0")
                }
            }
            put(
                KEY_SCREEN_STATE,
                LongevityScreenReceiver.getCurrentScreenState().toString()
            )
            if (LongevityManager.isForeground()) {
                put(KEY_DEVICE_FLAG, "1") // 运行在前台
            } else {
                put(KEY_DEVICE_FLAG, "0") // 运行在后台
            }
            if (LongevityManager.application.isBatteryOptimizationIgnored()) {
                put(KEY_BATTERY_OPTIMIZED, "1")
            } else {
                put(KEY_BATTERY_OPTIMIZED, "0")
            }
        }
    }

    // 长生错误追踪
    // @param errorName 错误名称
    // @param errorMsg 错误消息
    fun reportError(errorName: String, errorMsg: String, params: Map<String, Any?>? = null) {
        // The common params are also built inside the try, so a failure in a receiver or in the
        // tracker is caught and printed, never thrown to the caller.
        try {
            AppLogger.d(TAG, "errorName: $errorName, params: $params")
            val map: MutableMap<String, Any?> = hashMapOf()
            // Common params go in first, so caller params with the same key overwrite them; for
            // example, bi=50 in params replaces the sampled battery percent.
            map.putAll(buildCommonParams())
            if (params != null) {
                map.putAll(params)
            }
            // The error is sent under the fixed category "Longevity", with an empty third argument
            // and the merged map last.
            LongevityManager.getTracker()
                .trackError(
                    "Longevity",
                    errorName,
                    "",
                    errorMsg,
                    map
                )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // 长生事件追踪
    // @param event 事件名称
    fun reportEvent(event: String, params: Map<String, Any?>? = null) {
        try {
            AppLogger.d(TAG, "event: $event, params: $params")
            val map: MutableMap<String, Any?> = hashMapOf()
            map.putAll(buildCommonParams())
            if (params != null) {
                map.putAll(params)
            }
            LongevityManager.getTracker()
                .trackEvent(
                    event,
                    map
                )

        } catch (e: Throwable) {
            // Unlike reportError, this path also logs the failure's message through AppLogger.
            e.printStackTrace()
            AppLogger.e(TAG, "trackEvent e: ${e.message}")
        }
    }

    // @param name 具名事件名称
    fun reportNamedEvent(name: String, params: Map<String, Any?>? = null) {
        // The name goes in before params, so a KEY_NAME entry in params replaces it.
        val map = hashMapOf<String, Any?>()
        map[KEY_NAME] = name
        if (params != null) {
            map.putAll(params)
        }
        // Every named event uses SAILING_TOPIC as its event, so only the name value tells them
        // apart.
        reportEvent(SAILING_TOPIC, map)
    }
}
