package issue

import com.didi.little.DataCallback
import com.didi.little.report.Issue

/**
 * Hands each reported issue to the listeners keyed by its name.
 */
class IssueDispatcher(private val listeners: List<IssueListener>) : DataCallback<Issue> {

    override fun onData(data: Issue) {
        listeners.filter { it.key() == data.name }.forEach { it.onIssue(data) }
    }
}
