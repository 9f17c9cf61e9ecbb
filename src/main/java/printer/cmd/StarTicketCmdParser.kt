/*
 * Turns a ticket instruction into Star printer bytes through StarTicketBuilder. A missing
 * instruction or missing ticket data is reported to the callback on the main thread and also
 * logged as a monitoring event.
 */
package printer.cmd

import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.StarTicketBuilder
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import app.print.entity.TicketInstruction
import app.printer3.PrintCallback
import device.command.DeviceCommandSender
import instruction.DeviceInstructions
import java.nio.charset.Charset

class StarTicketCmdParser : DeviceCommandSender {

    override fun send(
        deviceInstructions: DeviceInstructions?,
        charset: Charset?,
        deviceAddress: String,
        callback: PrintCallback?
    ): ByteArray? {
        val instruction = deviceInstructions?.payload as? TicketInstruction
        // Both a payload that is not a TicketInstruction and one without ticketData take this
        // path.
        if (instruction == null || instruction.ticketData == null) {
            HandlerThreadFactory.getDefaultMainHandler().post { onEmptyCMD(callback) }
            MerchantTrackHelper.trackBizMonitorSimple(
                "ticker_info_error",
                0,
                "JP printData null"
            )
            // Empty input returns an empty array rather than null, after the error has been posted
            // to the callback.
            return ByteArray(0)
        }
        return StarTicketBuilder().appendTicket(instruction).build()
    }

    private fun onEmptyCMD(
        callback: PrintCallback?,
    ) {
        callback?.onError(65552, "The print command is empty")
    }
}
