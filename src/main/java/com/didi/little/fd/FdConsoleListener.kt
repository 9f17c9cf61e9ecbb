/*
 * Prints each file descriptor snapshot to the debug log under the tag fd.
 */
package com.didi.little.fd

import com.didi.little.DataCallback
import com.didi.little.FdSnapshot
import com.didi.little.LogHelper

class FdConsoleListener : DataCallback<FdSnapshot> {
    override fun onData(data: FdSnapshot) {
        LogHelper.debug("fd","Fd: ${data.size}\n")
        LogHelper.debug("fd","Fd limit: ${data.fdLimit}\n")
        // When FdPlugin.loadFd ran without isAll, this list is empty and only the count and limit
        // appear.
        for (fd in data.fds) {
            LogHelper.debug("fd","${fd.name}->${fd.path}")
        }
    }
}
