/*
 * Reports each Issue to Omega under the event name supplied by the subclass. The issue content is
 * converted to a map, and device fields are added to it. The same event name and data are also
 * logged.
 */
package com.didi.litte.sampling.issue

import android.os.Build
import com.didi.little.LogHelper
import com.didi.little.jsonObjectToMap
import com.didi.little.report.Issue
import com.didichuxing.omega.sdk.Omega
import issue.IssueListener

abstract class BaseIssueListener : IssueListener {
    override fun onIssue(issue: Issue) {
        trackIssue(issue)
    }
    abstract fun getEventName(): String

    open fun trackIssue(issue: Issue) {
        // buildParam runs twice, converting the content again each time, so the tracked map and
        // the logged map are separate objects.
        Omega.trackEvent(getEventName(), buildParam(jsonObjectToMap(issue.content)))
        LogHelper.info(getEventName(), " ${buildParam(jsonObjectToMap(issue.content))}")
    }

    companion object {
        /**
         * Mutates and returns the given map. Any existing "version", "model" or "brand" entries
         * are overwritten with the Build values.
         */
        fun buildParam(map: MutableMap<String, Any>): MutableMap<String, Any> {
            map["version"] = Build.VERSION.RELEASE
            map["model"] = Build.MODEL
            map["brand"] = Build.BRAND
            return map
        }
    }
}
