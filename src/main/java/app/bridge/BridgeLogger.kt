/*
 * Leveled logging sink that BridgeHost stores through setLogger and hands out from getLogger.
 */
package app.bridge

interface BridgeLogger {
    fun debug(tag: String, msg: String?, vararg args: Any?)
    fun warn(tag: String, msg: String?, vararg args: Any?)
    fun error(tag: String, msg: String?, vararg args: Any?)
}
