/*
 * Maps a print-method code to the DeviceCommandSender that turns print instructions into printer
 * output; codes 1, 2 and 3 pick the bitmap, Epson bitmap and Star ticket senders.
 */
package printer.cmd

import com.didi.global.merchant.foundation.ability.printer.consts.PrinterConst
import com.didi.global.merchant.foundation.ability.printer.parser.CommandCmdParser
import com.garmetro.didi.global.merchant.common.newprinter.parser.BitmapCmdParser
import device.command.DeviceCommandSender

object CmdParserFactory {

    /**
     * Any code other than 1 to 3 falls back to CommandCmdParser, and each call builds a new
     * parser.
     */
    fun createParser(@PrinterConst.PrintMethod.Method printMethod: Int): DeviceCommandSender {
        return when (printMethod) {
            1 -> BitmapCmdParser()
            2 -> EpsonBitmapCmdParser()
            3 -> StarTicketCmdParser()
            else -> CommandCmdParser()
        }
    }
}
