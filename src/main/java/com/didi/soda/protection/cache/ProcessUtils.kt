package com.didi.soda.protection.cache

import android.content.Context
import android.os.Process
import com.didi.sdk.util.SystemUtil

object ProcessUtils {

    /**
     * The name of the running process; the package name when the system does not list it.
     */
    @JvmStatic
    fun getProcessName(context: Context): String {
        return SystemUtil.getProcessName(context, Process.myPid()) ?: context.packageName
    }
}
