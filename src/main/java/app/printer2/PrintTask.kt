package app.printer2

import printdevice.DeviceInstructions

/**
 * Both accessors may return null, so callers must check before use.
 */
interface PrintTask<P> {

    fun getPrintState(): DeviceInstructions?

    fun getEntity(): P?

}
