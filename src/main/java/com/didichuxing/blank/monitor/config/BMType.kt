/*
 * Runtime-retained annotation carrying two int constants, TYPE_BLANK = 1 and TYPE_NO_BLANK = -1.
 */
package com.didichuxing.blank.monitor.config

@Retention(AnnotationRetention.RUNTIME)
annotation class BMType {
    companion object {
        const val TYPE_BLANK = 1
        const val TYPE_NO_BLANK = -1
    }
}
