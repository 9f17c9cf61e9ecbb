/*
 * Resolves a symbolic link, falling back to the given path when that fails.
 */
package com.didi.little.fd

import android.system.Os
import com.didi.little.LogHelper

fun readLink(path:String): String {
    try {
        return Os.readlink(path)
    } catch (e:Exception) {
        e.printStackTrace()
        LogHelper.error("fd","read link error $path")
    }
    // On failure, the caller gets the /proc fd entry path itself rather than its target.
    return path
}
