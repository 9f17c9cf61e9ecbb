/*
 * Holds one compile-time constant, the module name string.
 */
package com.didi.onehybrid.jsbridge.module

object FKLanviDexConstants {
    const val moduleName = "FKLanviDexModule"
}
