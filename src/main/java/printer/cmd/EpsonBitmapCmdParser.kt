/*
 * Renders a ticket instruction into a bitmap sized by the current print settings, then adds that
 * image and a cut to the command buffer of the connected Epson Bluetooth printer. Errors reach the
 * caller through PrintCallback, posted to the main thread. The returned array carries no print
 * data: the image stays in the Epson printer object, so the result only signals success (empty
 * array) or failure (null).
 */
package printer.cmd

import com.didi.global.merchant.foundation.ability.tooth.BluetoothManager
import com.didi.global.merchant.foundation.ability.tooth.MultiBluetoothManager
import com.didi.global.merchant.foundation.ability.tooth.connect.EpsonBluetoothConnector
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.business.settings.ui.printer.PrinterBitmapFactory
import app.printer3.PrintCallback
import app.print.entity.TicketInstruction
import device.command.DeviceCommandSender
import instruction.DeviceInstructions
import java.nio.charset.Charset

class EpsonBitmapCmdParser : DeviceCommandSender {

    override fun send(
        deviceInstructions: DeviceInstructions?,
        charset: Charset?,
        deviceAddress: String,
        callback: PrintCallback?
    ): ByteArray? {
        // Any payload that is not a TicketInstruction, including a missing one, is reported as an
        // empty command.
        val instruction = deviceInstructions?.payload as? TicketInstruction
        if (instruction == null) {
            HandlerThreadFactory.getDefaultMainHandler().post { onEmptyCMD(callback) }
            return null
        }

        val currentConfig = SettingsDomain.getConfig()
        val bitmap = PrinterBitmapFactory().createBitmap(
            currentConfig.printSize,
            instruction
        )

        // If no Epson connector is found for this device, the method returns null without calling
        // the callback.
        val bluetoothPrinter = obtainBluetoothPrinter(deviceAddress) ?: return null
        val printer = bluetoothPrinter.getEpsonPrinter()
        return try {
            printer.addImage(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                1,
                0,
                0,
                -2.0,
                2
            )
            printer.addCut(1)
            // Success is signalled by an empty array, because the commands live in the Epson
            // printer's buffer rather than in the result.
            ByteArray(0)
        } catch (e: Exception) {
            // Drops whatever this call had already buffered before the failure is reported.
            printer.clearCommandBuffer()
            HandlerThreadFactory.getDefaultMainHandler().post { onParseFailed(callback) }
            null
        }
    }

    private fun obtainBluetoothPrinter(address: String): EpsonBluetoothConnector? {
        // In multi-device mode the connector is looked up by address; otherwise the single
        // connected port is used and the address is ignored.
        return if (BluetoothUtils.isMultiAllowed()) {
            MultiBluetoothManager.getDeviceData(address) as? EpsonBluetoothConnector
        } else {
            BluetoothManager.getConnectedPort() as? EpsonBluetoothConnector
        }
    }

    private fun onEmptyCMD(
        callback: PrintCallback?,
    ) {
        callback?.onError(65552, "The print command is empty")
    }

    fun onParseFailed(
        callback: PrintCallback?,
    ) {
        callback?.onError(65554, "The print command parse error")
    }
}
