/*
 * Supplies BaseIssueListener with key nativePss and event name tech_native_pss_peak_rate;
 * everything else is inherited.
 */
package selletec

import com.didi.litte.sampling.issue.BaseIssueListener

class NativePssPeakRateListener : BaseIssueListener() {
    override fun key(): String {
        return "nativePss"
    }

    override fun getEventName(): String {
        return "tech_native_pss_peak_rate"
    }
}
