package com.didichuxing.pkg.download.debug

import app.download.cache.MmkvCache

/**
 * Developer switches kept in the module's debug store: env 0 release, 1 pre, 2 dev; remoteMode loads
 * resources from the network; debugOpenFlag 2 closes the module.
 */
object DebugProperties {
    val env: Int
        get() = MmkvCache.debugStore?.decodeInt("env", 0) ?: 0

    val remoteMode: Boolean
        get() = MmkvCache.debugStore?.decodeBool("remote_mode", false) ?: false

    val debugOpenFlag: Int
        get() = MmkvCache.debugStore?.decodeInt("debug_open_flag", 0) ?: 0
}
