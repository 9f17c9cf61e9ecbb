/*
 * Wraps the pickup signing page in a MerchantFloating. show builds one from a CommissionInfo and
 * two optional callbacks and hands it to the given FloatingController. onCreate then installs
 * PickupSignFloatingPage as the root page with the same model and callbacks.
 */
package com.garmetro.didi.global.merchant.flutter.business.floating.pickup

import android.view.View
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating
import dravitro.commission.CommissionInfo

/**
 * DESCRIPTION: 自提签约Floating
 *
 */
class PickupSignFloating(
    private val model: CommissionInfo,
    private val onSign: (() -> Unit)?,
    private val onCancel: (() -> Unit)?
) : MerchantFloating() {

    companion object {
        /**
         * 显示自提签约Floating
         */
        fun show(
            floatingController: FloatingController,
            pickupSignModel: CommissionInfo,
            onSign: (() -> Unit)?,
            onCancel: (() -> Unit)?
        ) {
            floatingController.showFloating(PickupSignFloating(pickupSignModel, onSign, onCancel))
        }
    }

    override fun onCreate(rootView: View) {
        super.onCreate(rootView)
        setHeightMode(2)
        // The callbacks are not called here; the page decides when each one runs.
        setRootPage(PickupSignFloatingPage(model, onSign, onCancel))
    }
}
