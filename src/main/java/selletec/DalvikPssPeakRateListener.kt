/*
 * Supplies BaseIssueListener with key dalvikPss and event name tech_java_pss_peak_rate; everything
 * else is inherited.
 */
package selletec

import com.didi.litte.sampling.issue.BaseIssueListener

class DalvikPssPeakRateListener : BaseIssueListener() {
    override fun key(): String {
        return "dalvikPss"
    }

    override fun getEventName(): String {
        return "tech_java_pss_peak_rate"
    }
}
