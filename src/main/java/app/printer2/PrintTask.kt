/*
 * Print job that exposes nullable device instructions and a typed entity.
 */
package app.printer2

import instruction.DeviceInstructions

interface PrintTask<P> {

    fun getPrintState(): DeviceInstructions?

    fun getEntity(): P?

}
