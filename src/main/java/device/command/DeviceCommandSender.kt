/*
 * Contract for sending device instructions to an address, with an optional charset and print
 * callback; it returns a nullable byte array.
 */
package device.command

import app.printer3.PrintCallback
import instruction.DeviceInstructions
import java.nio.charset.Charset

interface DeviceCommandSender {
    
    fun send(instructions: DeviceInstructions?, charset: Charset?, deviceAddress: String, callback: PrintCallback?): ByteArray?
    
}
