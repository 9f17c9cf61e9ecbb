/*
 * Keeps the latest battery percentage and charging flag in companion-object statics, fed by a
 * dynamically registered ACTION_BATTERY_CHANGED receiver. register registers a new instance, and
 * because that broadcast is sticky the call returns the current battery intent. That intent is
 * parsed once to seed the state, with no event reported. After that, onReceive parses each
 * broadcast and reports a named event only when the charging flag flips. Both getters return -1
 * and false until some battery intent has been parsed.
 */
package com.didi.longevity.ability.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import longevity.tracker.LongevityTracker
import logging.AppLogger

// 电池广播 采用静态变量监听 广播变化
class LongevityBatteryChangeReceiver: BroadcastReceiver() {

    companion object {
        const val TAG = "LongevityBatteryChangeReceiverTAG"

        private var instance: LongevityBatteryChangeReceiver?= null

        private var charging = false

        /**
         * -1 means no percentage has been computed yet, and it stays -1 while every parsed intent
         * has a scale of zero or less.
         */
        private var batteryPercent = -1

        fun getBatteryPercent():Int {
            return batteryPercent
        }

        fun getBatteryIsCharging():Boolean {
            return charging
        }

        fun register(context: Context?) {
            try {
                if (context == null) {
                    AppLogger.error(TAG, "context null")
                    return
                }
                instance = LongevityBatteryChangeReceiver()
                val intent = context.registerReceiver(
                    instance, IntentFilter(
                        Intent.ACTION_BATTERY_CHANGED
                    )
                )

                // Seeding from the returned sticky intent sets charging before any broadcast
                // arrives, so the first onReceive reports an event only if the state actually
                // differs.
                intent?.let {
                    instance?.let {
                        charging = it.parseChargingState(intent)
                    }
                }
            } catch (e:Throwable) {
                AppLogger.error(TAG, "register e: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Besides returning the charging flag, this also writes batteryPercent as a side effect.
     */
    fun parseChargingState(intent: Intent): Boolean {
        val level = intent.getIntExtra("level", 0)
        val scale = intent.getIntExtra("scale", 100)

        if (scale > 0) {
            // Multiplying before dividing keeps precision and the result is truncated, e.g. level
            // 57 and scale 60 give 5700 / 60 = 95.0, then 95; missing extras default to level 0
            // and scale 100, giving 0.
            batteryPercent = (level * 100).toDouble().div(scale).toInt()
        }

        val status = intent.getIntExtra("status", -1)

        // A full battery counts as charging, so reaching full while plugged in does not flip the
        // flag off.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val charge = parseChargingState(intent)
            // Broadcasts that only change the level update batteryPercent in parseChargingState
            // but report nothing.
            if (charge != charging) {
                charging = charge
                if (charge) {
                    LongevityTracker.reportNamedEvent("EVENT_BATTERY_ON")
                } else {
                    LongevityTracker.reportNamedEvent("EVENT_BATTERY_OFF")
                }
            }
        } catch (e: Throwable) {
            AppLogger.error(TAG, "onReceive e: ${e.message}")
            e.printStackTrace()
        }
    }
}
