/*
 * Chooses the renderer for each call: a mode of NEW_TEMPLATE_TYPE (1) uses NewTicketBitmap, and
 * any other mode uses ClassicTicketBitmap.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer

import android.graphics.Bitmap
import app.print.entity.TicketInstruction

class PrinterBitmapFactory {
    companion object {
        // 新模板类型
        const val NEW_TEMPLATE_TYPE: Int = 1
    }

    /**
     * A new renderer is built on every call, so no state carries over between tickets.
     */
    fun createBitmap(printSize: Int, entity: TicketInstruction): Bitmap {
        return if (entity.mode == NEW_TEMPLATE_TYPE) {
            NewTicketBitmap(printSize).renderBitmap(entity)
        } else {
            ClassicTicketBitmap(printSize).renderBitmap(entity)
        }
    }
}
