/*
 * Item model for a promotion card that holds its page renderer as payload. It sizes the card from
 * the screen width and fixed dimensions.
 */
package com.garmetro.didi.global.merchant.business.promotion.widget

import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.app.nova.support.util.ViewUtils
import dialog.DialogViews
import widget.ItemModel

/**
 * 营销卡片
 * - 处理卡片的宽度
 *
 */
class PromotionCardModel(
    val factory: ZeroElevationCardPage
) : ItemModel<ZeroElevationCardPage>() {

    init {
        payload = factory
    }

    /**
     * Screen width minus the merchant_126px dimension, truncated to Int; for example, a 1080-pixel
     * screen and a dimension of 126.0 give 954.
     */
    override fun getItemWidth(): Int {
        return DialogViews.getScreenWidth() - ViewUtils.getDimension(
            AppContextHolder.getAppContext(),
            R.dimen.merchant_126px
        ).toInt()
    }

    override fun getDefaultWidth(): Int {
        return ViewUtils.getDimension(
            AppContextHolder.getAppContext(),
            R.dimen.merchant_546px
        ).toInt()
    }
}
