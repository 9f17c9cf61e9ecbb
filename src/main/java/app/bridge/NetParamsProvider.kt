/*
 * Supplies the string map that BridgeHost.getNetParams returns, or null.
 */
package app.bridge

interface NetParamsProvider {
    fun getNetParams(): Map<String, String>?
}
