/*
 * Single-method callback that hands one ShopImageEntity.ShopImage to its implementer through
 * onConfirm.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail;

import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity;

public interface OnConfirmListener {

    void onConfirm(ShopImageEntity.ShopImage item);
}
