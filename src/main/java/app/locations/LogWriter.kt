/*
 * Contract for a sink that accepts one log line, which may be null.
 */
package app.locations

interface LogWriter {
    fun addLogWithTab(log: String?)
}
