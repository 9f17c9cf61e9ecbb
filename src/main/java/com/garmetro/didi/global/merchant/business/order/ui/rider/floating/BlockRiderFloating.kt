/*
 * Hosts the block-rider flow in a floating container: on creation it passes its own args to a new
 * select page and makes that page the root.
 */
package com.garmetro.didi.global.merchant.business.order.ui.rider.floating

import android.view.View

import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

/**
 * Block Rider Float container
 *
 */
class BlockRiderFloating : MerchantFloating() {

    override fun onCreate(view: View) {
        super.onCreate(view)
        val selectPage = BlockRiderSelectPage()
        selectPage.setArgs(args)
        setRootPage(selectPage)
        setHeightMode(2)
    }
}
