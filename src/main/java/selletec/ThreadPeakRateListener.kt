/*
 * Supplies BaseIssueListener with key threads and event name tech_thread_peak_rate; everything
 * else is inherited.
 */
package selletec

import com.didi.litte.sampling.issue.BaseIssueListener

class ThreadPeakRateListener : BaseIssueListener() {
    override fun key(): String {
        return "threads"
    }

    override fun getEventName(): String {
        return "tech_thread_peak_rate"
    }
}
