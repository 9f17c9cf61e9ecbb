/*
 * Sets up a floating panel whose root page is a SuspendSelectPage given this panel's own args,
 * then switches the panel to height mode 2.
 */
package com.garmetro.didi.global.merchant.business.account.shop.suspendbusiness

import android.view.View
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

/**
 * 暂停营业底板
 */
class SuspendBusinessFloating : MerchantFloating() {
    override fun onCreate(view: View) {
        super.onCreate(view)
        /** 对应的单个暂停选择弹层 */
        val suspendPage = SuspendSelectPage().apply {
            args = this@SuspendBusinessFloating.args
        }
        setRootPage(suspendPage)

        setHeightMode(2)
    }
}
