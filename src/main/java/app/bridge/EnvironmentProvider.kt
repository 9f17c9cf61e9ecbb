package app.bridge

import bridgemodel.EnvInfo

/**
 * Also read by BridgeHost.init to start localization.
 */
interface EnvironmentProvider {
    fun getEnvironment(): EnvInfo?
}
