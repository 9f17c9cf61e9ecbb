/*
 * A sampling counter whose interval count comes from remote Apollo configuration through
 * SamplingRateHelper, with a default supplied by each subclass; create builds an anonymous
 * subclass from a key and a default count.
 */
package com.garmetro.didi.global.merchant.common.sampling.apolloSamplingRate

import sampling.SamplingCounter

abstract class ApolloSamplingEvent: SamplingCounter() {
    companion object{
        fun create( key:String,defIntervalCount:Int): ApolloSamplingEvent{
            return object :ApolloSamplingEvent(){
                override val key: String get() {
                   return key
                }
                override fun getDefaultIntervalCount(): Int {
                    return defIntervalCount
                }
            }
        }
    }

    /**
     * 默认的上报次数
     */
    abstract fun getDefaultIntervalCount(): Int

    /**
     * 上报次数由apollo配置中心下发
     */
    override val samplingIntervalCount: Int get() {
        // The count is looked up on every access, so a changed remote value applies without
        // rebuilding the event.
        return SamplingRateHelper.getIntervalCount(key, getDefaultIntervalCount())
    }
}
