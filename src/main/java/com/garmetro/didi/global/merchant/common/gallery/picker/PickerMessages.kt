/*
 * Maps numeric picker error codes to user-facing strings read through the application context.
 * Only the no-valid-image code has its own message; every other code, including codes not declared
 * here, falls back to one shared generic message.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker

import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.garmetro.didi.global.merchant.R

object PickerMessages {


    const val ERROR_LOAD_FAILED = 1000000
    const val ERROR_NO_VALID_IMAGE = 1000001
    const val ERROR_DECODE_FAILED = 1000002

    const val ERROR_CAPTURE_FAILED = 2000000
    const val ERROR_PIXEL_TOO_SMALL = 200001
    const val ERROR_FILE_TOO_LARGE = 200002

    const val ERROR_CATEGORY_3 = 3000000
    const val ERROR_CATEGORY_3_SUB_1 = 3000001

    const val ERROR_CATEGORY_4 = 4000000
    const val ERROR_CATEGORY_4_SUB_1 = 4000001

    /**
     * Looks up resources from the application context, so it can be called without a page or
     * activity at hand.
     */
    fun getErrorMessage(code: Int): String {
        val context = AppContextHolder.getAppContext()
        return when (code) {
            ERROR_NO_VALID_IMAGE -> context.getString(R.string.merchant_image_picker_no_valid)
            else -> context.getString(R.string.FoodB_A_Ybl2)
        }
    }
}
