/*
 * Gives plugins the IssueDispatcher and Android Context they work with.
 */
package com.didi.little

import android.content.Context
import issue.IssueDispatcher

interface PluginContext {

    fun getManager(): IssueDispatcher

    fun context(): Context
}
