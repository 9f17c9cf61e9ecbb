package com.didi.longevity.ability

import android.app.Instrumentation

/**
 * Stands in for the process Instrumentation; an exception thrown in a component callback is
 * reported as handled instead of ending the process.
 */
class MyInstrumentation(private val base: Instrumentation) : Instrumentation() {

    override fun onException(obj: Any?, e: Throwable): Boolean {
        e.printStackTrace()
        return true
    }
}
