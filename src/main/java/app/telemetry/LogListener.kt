/*
 * Callback that receives a log message as one String.
 */
package app.telemetry

interface LogListener {
    fun onLog(log: String)
}
