package issue

import com.didi.little.report.Issue

/**
 * Receives the issues whose name equals [key].
 */
interface IssueListener {
    fun key(): String

    fun onIssue(issue: Issue)
}
