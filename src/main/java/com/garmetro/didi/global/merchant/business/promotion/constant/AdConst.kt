/*
 * Shared advertising constants: ad type ids that the Module IntDef limits to 0–5, layout names,
 * notify style keys, and two values derived from the device.
 */
package com.garmetro.didi.global.merchant.business.promotion.constant

import androidx.annotation.IntDef
import com.didi.global.merchant.foundation.utility.utils.AppUtils

object AdConst {
    const val AD_TYPE_0 = 0
    const val AD_TYPE_1 = 1
    const val AD_TYPE_2 = 2
    const val AD_TYPE_3 = 3
    const val AD_TYPE_4 = 4
    const val AD_TYPE_5 = 5

    const val LAYOUT_IMG_FLOW_HORIZONTAL = "img_flow_horizontal"
    const val LAYOUT_TEXT_FLOW_VERTICAL = "text_flow_vertical"

    /**
     * Computed once, when the object is first loaded. Brand "99" yields "99" and any other brand
     * yields "Global"; DEVICE_TYPE is likewise fixed at "Pad" or "Phone".
     */
    val REGION_CODE = if ("99" == AppUtils.getBrand()) "99" else "Global"

    val DEVICE_TYPE = if (AppUtils.isPad()) "Pad" else "Phone"

    const val VARIANT_B = "B"
    const val LIGHT_NOTIFY_ALL = "light_ntf_all"
    const val LIGHT_NOTIFY_DESC_LINK = "light_ntf_desc_link"
    const val LIGHT_NOTIFY_DESC = "light_ntf_desc"

    @IntDef(AD_TYPE_0, AD_TYPE_1, AD_TYPE_2, AD_TYPE_3, AD_TYPE_4, AD_TYPE_5)
    annotation class Module
}
