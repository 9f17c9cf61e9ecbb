/*
 * Reads interval settings as strings from the parameters of one remote experiment toggle and
 * converts them to Long. The caller's default is returned when the value fails the digits-only
 * check. getBatteryTrackInterval uses the key "batteryTrack" with a default of 3600.
 */
package com.garmetro.didi.global.merchant.common.util

import com.didi.global.merchant.foundation.kotlin.ext.isDigitsOnly
import com.didichuxing.apollo.sdk.ApolloToggles
import com.didichuxing.apollo.sdk.IToggle

object LoopIntervalConfig {

    // Experiment Name
    private const val LOOP_INTERVAL_EXPERIMENT_NAME = "B_Android_Common_Loop_Interval"

    fun getLoopIntervalExperiment(): IToggle {
        return ApolloToggles.get(LOOP_INTERVAL_EXPERIMENT_NAME)
    }

    fun getBatteryTrackInterval(): Long {
        return getLongConfig("batteryTrack", 3600)
    }

    fun getLongConfig(key: String, defaultVal: Long): Long {
        val value = getLoopIntervalExperiment().experiment.getString(key, defaultVal.toString())
        return if (value.isDigitsOnly()) {
            value.toLong()
        } else {
            defaultVal
        }
    }
}
