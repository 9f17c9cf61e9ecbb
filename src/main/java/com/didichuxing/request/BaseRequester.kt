package com.didichuxing.request

import com.didichuxing.upgrade.UpgradeConfig

/**
 * Requests to the upgrade server named by the host's config.
 */
open class BaseRequester {
    companion object {
        fun getUrlPrefix(): String = UpgradeConfig.iConfig.customHost.trimEnd('/')
    }
}
