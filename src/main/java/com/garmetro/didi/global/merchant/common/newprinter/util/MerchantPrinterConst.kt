/*
 * Groups the integer printer-brand codes 0 to 2 with an IntDef annotation, kept at runtime, that
 * limits annotated values to those three codes.
 */
package com.garmetro.didi.global.merchant.common.newprinter.util

import androidx.annotation.IntDef

class MerchantPrinterConst {

    object PrinterBrand {
        const val BRAND_OTHER: Int = 0
        const val BRAND_STAR: Int = 1
        const val BRAND_EPSON: Int = 2

        @IntDef(value = [BRAND_OTHER, BRAND_STAR, BRAND_EPSON])
        @Retention(value = AnnotationRetention.RUNTIME)
        annotation class Brand
    }
}
