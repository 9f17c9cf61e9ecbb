/*
 * Fixed printer name, MAC and brand string used by the SunMi helpers.
 */
package com.garmetro.didi.global.merchant.common.sunmi

object PrinterConstants {
    const val PRINTER_NAME = "InnerPrinter"
    const val PRINTER_MAC = "00:11:22:33:44:55"
    const val BRAND_SUNMI = "SUNMI"
}
