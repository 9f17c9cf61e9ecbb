/*
 * Hosts one of two delay-meal pages in a floating sheet, chosen from the OrderDelayMealModel
 * passed in the arguments under EXTRA_DELAY_INFO. Both pages receive the same callback and dialog
 * controller that were given to the constructor.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.view.View
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback
import com.garmetro.didi.global.merchant.business.order.model.OrderDelayMealModel
import com.garmetro.didi.global.merchant.business.order.ui.action.delaymeal.DelayMealPage
import com.garmetro.didi.global.merchant.business.order.ui.action.delaymeal.RiderComingPage
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class DelayMealFloating(var mCallBack: ActionCallback, var iDialogController: DialogController) : MerchantFloating() {

    companion object{
        const val EXTRA_DELAY_INFO = "extra_delay_info"
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        val delayInfo = args.getParcelable<OrderDelayMealModel>(EXTRA_DELAY_INFO)
        // Only isChecked == true shows RiderComingPage; a missing model or any other value selects
        // DelayMealPage.
        val page = if(delayInfo?.isChecked == true) {
            RiderComingPage(mCallBack, iDialogController)
        }
        else {
            DelayMealPage(mCallBack, iDialogController)
        }
        setRootPage(page)
        // The height mode is set after the root page is in place.
        setHeightMode(2)
    }
}
