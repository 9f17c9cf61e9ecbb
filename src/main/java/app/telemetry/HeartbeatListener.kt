/*
 * Single no-argument callback for heartbeat notifications.
 */
package app.telemetry

interface HeartbeatListener {
    fun onHeartbeat()
}
