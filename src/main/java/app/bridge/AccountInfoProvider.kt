/*
 * Supplies the account info BridgeHost returns; null means none is available.
 */
package app.bridge

import account.AccountInfo

interface AccountInfoProvider {
    fun getAccountInfo(): AccountInfo?
}
