/*
 * Supplies BaseIssueListener with key dalvik_below_0 and event name
 * tech_java_rss_below_o_peak_rate; everything else is inherited.
 */
package selletec

import com.didi.litte.sampling.issue.BaseIssueListener

class DalvikBelowZeroListener : BaseIssueListener() {
    override fun key(): String {
        return "dalvik_below_0"
    }

    override fun getEventName(): String {
        return "tech_java_rss_below_o_peak_rate"
    }
}
