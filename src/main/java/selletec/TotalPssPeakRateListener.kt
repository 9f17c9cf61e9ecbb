/*
 * Supplies BaseIssueListener with key totalPss and event name tech_process_peek_rate; everything
 * else is inherited.
 */
package selletec

import com.didi.litte.sampling.issue.BaseIssueListener

class TotalPssPeakRateListener : BaseIssueListener() {
    override fun key(): String {
        return "totalPss"
    }

    override fun getEventName(): String {
        return "tech_process_peek_rate"
    }
}
