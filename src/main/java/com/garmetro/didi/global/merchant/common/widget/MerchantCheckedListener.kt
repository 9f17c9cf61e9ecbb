/*
 * Callback interface reporting a MerchantCheckbox's new checked state to a listener.
 */
package com.garmetro.didi.global.merchant.common.widget

interface MerchantCheckedListener {

    fun onCheckedChanged(
        buttonView: MerchantCheckbox, isChecked: Boolean
    )
}
