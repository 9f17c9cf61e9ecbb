/*
 * Supplies BaseIssueListener with key graphics and event name tech_graphics_peak_rate; everything
 * else is inherited.
 */
package selletec

import com.didi.litte.sampling.issue.BaseIssueListener

class GraphicsPeakRateListener : BaseIssueListener() {
    override fun key(): String {
        return "graphics"
    }

    override fun getEventName(): String {
        return "tech_graphics_peak_rate"
    }
}
