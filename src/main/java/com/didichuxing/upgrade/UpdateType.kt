/*
 * Integer update-type codes; UpgradeSDK compares the raw value 3 to make its prompt
 * non-dismissible.
 */
package com.didichuxing.upgrade

object UpdateType {
    const val TYPE_NORMAL = 1
    const val TYPE_FORCE = 2
    const val TYPE_SILENT = 3
}
