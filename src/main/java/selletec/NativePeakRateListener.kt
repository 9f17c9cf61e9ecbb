/*
 * Supplies BaseIssueListener with key native and event name tech_native_rss_peak_rate; everything
 * else is inherited.
 */
package selletec

import com.didi.litte.sampling.issue.BaseIssueListener

class NativePeakRateListener : BaseIssueListener() {
    override fun key(): String {
        return "native"
    }

    override fun getEventName(): String {
        return "tech_native_rss_peak_rate"
    }
}
