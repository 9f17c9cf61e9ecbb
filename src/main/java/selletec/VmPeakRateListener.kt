/*
 * Supplies BaseIssueListener with key vm and event name tech_32_bit_vm_peak_rate; everything else
 * is inherited.
 */
package selletec

import com.didi.litte.sampling.issue.BaseIssueListener

class VmPeakRateListener : BaseIssueListener() {
    override fun key(): String {
        return "vm"
    }

    override fun getEventName(): String {
        return "tech_32_bit_vm_peak_rate"
    }
}
