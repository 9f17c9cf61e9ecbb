/*
 * Bottom floating container for the activity waiver flow. launch stores the activity id in args,
 * and onCreate hands those same args and the callback to an ActivityRefusePage set as the root
 * page, so the id reaches that page's "intent.id" lookup.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail.refuse

import android.os.Bundle
import android.view.View
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

/**
 * 活动豁免底弹框
 */
class ActivityRefuseFloating(
    private val callback: RefuseCallback
) : MerchantFloating() {
    override fun onCreate(view: View) {
        super.onCreate(view)
        val main = ActivityRefusePage(callback)
        main.args = args
        setRootPage(main)
        setHeightMode(2)
    }

    companion object {
        /**
         * 启动豁免页面
         */
        fun launch(controller: FloatingController, id: String, callback: RefuseCallback) {
            val f = ActivityRefuseFloating(callback)
            f.args = Bundle().apply {
                putString("intent.id", id)
            }
            controller.showFloating(f)
        }
    }
}
