/*
 * Looks up a sampling interval count for each event in remote Apollo configuration.
 * findIntervalCount reads a JSON list from the toggle's experiment parameter and matches entries
 * by event key. getIntervalCount substitutes the caller's default when that lookup gives null.
 */
package com.garmetro.didi.global.merchant.common.sampling.apolloSamplingRate

import com.didichuxing.apollo.sdk.Apollo
import app.interval.IntervalCountList
import app.json2.JsonParser2
import util.CollectionUtils

/**
 *
 * desc apollo采样率
 * 1.获取新的采样率
 * 2.获取默认采样率
 */
object SamplingRateHelper {

    /**
     * @param eventKey 事件的唯一标示
     * @param defaultRate 默认的采样率
     */
    fun getIntervalCount(eventKey: String, defaultRate: Int):Int {
        return findIntervalCount(eventKey)?:defaultRate
    }

    private const val SAMPLING_APOLLO_KEY = "B_Android_sampling_interval_count"

    fun findIntervalCount(eventKey: String):Int? {
        // The toggle defaults to off, and a disallowed toggle gives null, so the caller's default
        // applies.
        val toggle = Apollo.getToggle(SAMPLING_APOLLO_KEY, false)
        if (toggle.allow()) {
            val json = toggle.getExperiment().getParam("intervalCountList", "")
            val config = JsonParser2.fromJson(json, IntervalCountList::class.java)
            val intervalCountList = config?.intervalCountList
            // A null config or an empty list skips the search and ends in null.
            if(!CollectionUtils.isEmpty(intervalCountList)){
                // The first entry with a matching key wins, and later duplicates are ignored.
                for (intervalCountItem in intervalCountList!!) {
                    if(eventKey==intervalCountItem.eventKey){
                        return intervalCountItem.intervalCount
                    }
                }
            }
        }
        return null
    }
}
