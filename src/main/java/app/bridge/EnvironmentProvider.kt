/*
 * Supplies the environment info that BridgeHost passes to localization and returns from
 * getEnvironment.
 */
package app.bridge

import account.AccountInfo2 as EnvInfo

interface EnvironmentProvider {
    fun getEnvironment(): EnvInfo?
}
