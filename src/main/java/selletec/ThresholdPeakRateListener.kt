/*
 * Supplies BaseIssueListener with key raw and event name tech_threshold_peak_rate; everything else
 * is inherited.
 */
package selletec

import com.didi.litte.sampling.issue.BaseIssueListener

class ThresholdPeakRateListener : BaseIssueListener() {
    override fun key(): String {
        return "raw"
    }

    override fun getEventName(): String {
        return "tech_threshold_peak_rate"
    }
}
