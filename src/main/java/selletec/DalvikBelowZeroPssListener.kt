/*
 * Supplies BaseIssueListener with key dalvik_below_0_pss and event name
 * tech_java_pss_below_o_peak_rate; everything else is inherited.
 */
package selletec

import com.didi.litte.sampling.issue.BaseIssueListener

class DalvikBelowZeroPssListener : BaseIssueListener() {
    override fun key(): String {
        return "dalvik_below_0_pss"
    }

    override fun getEventName(): String {
        return "tech_java_pss_below_o_peak_rate"
    }
}
