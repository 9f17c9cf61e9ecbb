/*
 * Supplies BaseIssueListener with key dalvik and event name tech_java_rss_peak_rate; everything
 * else is inherited.
 */
package selletec

import com.didi.litte.sampling.issue.BaseIssueListener

class DalvikPeakRateListener : BaseIssueListener() {
    override fun key(): String {
        return "dalvik"
    }

    override fun getEventName(): String {
        return "tech_java_rss_peak_rate"
    }
}
