/*
 * Receives a monitor's result map together with the app id.
 */
package com.didichuxing.blank.monitor

interface BlankMonitorCallback {
    fun onResult(appId: String?, result: HashMap<String, Any>)
}
