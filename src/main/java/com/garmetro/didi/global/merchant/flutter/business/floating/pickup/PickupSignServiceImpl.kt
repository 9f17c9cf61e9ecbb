/*
 * Connects PickupSignService to the native signing floating. A FloatingController held in the
 * companion is shared by every instance: init sets it and clear resets it to null.
 * openSignFloating answers through result.success with RESULT_SUCCESS when the user signs, and
 * with RESULT_FAILURE when they close the page or when the floating cannot be shown.
 */
package com.garmetro.didi.global.merchant.flutter.business.floating.pickup

import com.didi.flutter_merchant_manager.merchant_uni_api.operation.pickup.service.PickupSignService
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import dravitro.commission.CommissionInfo

/**
 * DESCRIPTION: 自提签约服务
 */
class PickupSignServiceImpl : PickupSignService {

    companion object {
        const val RESULT_SUCCESS = 1L

        const val RESULT_FAILURE = 2L

        /**
         * Must be set with init before openSignFloating is called, or every open request fails at
         * once.
         */
        private var mFloatingController: FloatingController? = null
        private fun setFloatingController(floatingController: FloatingController?) {
            mFloatingController = floatingController
        }

        fun init(floatingController: FloatingController?) {
            setFloatingController(floatingController)
        }

        fun clear() {
            setFloatingController(null)
        }
    }

    /**
     * 开启自提签约Floating
     */
    override fun openSignFloating(pickupSignModel: CommissionInfo?, result: PickupSignService.Result<Long>?) {
        // A missing controller or model is reported as RESULT_FAILURE through success, not as an
        // error, and no floating is shown.
        if (mFloatingController == null || pickupSignModel == null) {
            result?.success(RESULT_FAILURE)
            return
        }
        val onSign = {
            onSignConfirmed(result)
        }
        val onCancel = {
            onSignCancelled(result)
        }
        // The result is answered later, from the page's sign or close action, not here.
        PickupSignFloating.show(mFloatingController!!, pickupSignModel, onSign, onCancel)
    }

    /**
     * 用户已签约
     */
    private fun onSignConfirmed(result: PickupSignService.Result<Long>?) {
        result?.success(RESULT_SUCCESS)
    }

    /**
     * 用户取消或未签约
     */
    private fun onSignCancelled(result: PickupSignService.Result<Long>?) {
        result?.success(RESULT_FAILURE)
    }
}
