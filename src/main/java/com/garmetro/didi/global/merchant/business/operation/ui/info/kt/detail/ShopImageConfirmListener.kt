/*
 * Callback that receives the chosen shop image, which may be null, on confirmation.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity

interface ShopImageConfirmListener {
    fun onConfirm(image: ShopImageEntity.ShopImage?)
}
