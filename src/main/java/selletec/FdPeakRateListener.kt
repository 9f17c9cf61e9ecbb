/*
 * Listens under key fd and overrides trackIssue so the report carries size and fdLimit from the
 * issue content, plus the whole content as a JSON string, sent to Omega as tech_fd_peak_rate and
 * echoed in a debug log.
 */
package selletec

import com.didi.litte.sampling.issue.BaseIssueListener
import com.didi.little.LogHelper
import com.didi.little.report.Issue
import com.didichuxing.omega.sdk.Omega

class FdPeakRateListener : BaseIssueListener() {
    override fun key(): String {
        return "fd"
    }

    override fun getEventName(): String {
        return "tech_fd_peak_rate"
    }

    override fun trackIssue(issue: Issue) {
        val params = mutableMapOf<String, Any>()
        params["fd_size"] = issue.content.optInt("size")
        params["fd_limit"] = issue.content.optInt("fdLimit")
        val json = issue.content.toString()
        params["fd"] = json
        // buildParam runs before the Omega call, so whatever it puts into params appears in both
        // the tracked event and the debug log line.
        buildParam(params)
        Omega.trackEvent(getEventName(), params)
        LogHelper.debug(getEventName(), "${getEventName()} $params")
    }

}
