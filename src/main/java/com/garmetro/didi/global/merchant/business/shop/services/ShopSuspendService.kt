/*
 * Suspends the current shop through the merchant repo's suspendShop, in one of two ways: for a
 * number of minutes, or until the shop is closed. Every public entry point funnels into
 * suspendBusiness. That method shows the default loading indicator and hides it again when the
 * request finishes. It may also show a notice dialog first, and in that case the request is sent
 * only from the dialog's main action. The caller's callback receives the result after the loading
 * indicator has been hidden.
 */
package com.garmetro.didi.global.merchant.business.shop.services

import android.content.Context
import openclose.ShopOpenCloseEntity
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import app.repo.RepoProvider
import util.CollectionUtils

object ShopSuspendService {

    /**
     * Length used by suspendByDefault, passed to suspendShop as the minute count (sent as "10").
     */
    const val DEFAULT_SUSPEND_MINUTES = 10

    /**
     * Type codes passed straight to suspendShop; only the timed type is sent with a minute count,
     * the until-closed type always sends null minutes.
     */
    const val SUSPEND_TYPE_TIMED = 0
    const val SUSPEND_TYPE_UNTIL_CLOSED = 1

    fun suspendTimed(scopeContext: ScopeContext?, context: Context, minutes: Int, reasonDesc: String?, reasonKey: String?, callback: BaseRpcCallback<ShopOpenCloseEntity>) {
        suspendBusiness(scopeContext, context, minutes, SUSPEND_TYPE_TIMED, reasonDesc, reasonKey, callback)
    }

    /**
     * Passing a null minutes sends a null string rather than "null", because of the safe call on
     * toString.
     */
    fun suspendBusiness(scopeContext: ScopeContext?, context: Context, minutes: Int?, suspendType: Int, reasonDesc: String?, reasonKey: String?, callback: BaseRpcCallback<ShopOpenCloseEntity>) {
        // Wraps the caller's callback so MerchantLoading.hide runs on both success and failure
        // before forwarding; showDefault is only called right before suspendShop, so each request
        // has one show and one hide.
        val hideLoadingCallback = object : BaseRpcCallback<ShopOpenCloseEntity>() {
            override fun onRpcFailure(ex: MRpcException?) {
                super.onRpcFailure(ex)
                MerchantLoading.hide()
                callback.onRpcFailure(ex)
            }

            override fun onRpcSuccess(data: ShopOpenCloseEntity?) {
                MerchantLoading.hide()
                callback.onRpcSuccess(data)
            }
        }
        // The notice dialog is shown only when all three hold: there is a scopeContext to show it
        // in, the merchant repo has shop ids, and auto print is ready. If any one fails, the
        // request goes out immediately.
        if (scopeContext != null && !CollectionUtils.isEmpty(RepoProvider.getMerchantRepo().shopIds) && SettingsDomain.isAutoPrintReady()) {
            RFCommonDialog.Builder()
                    .setTitle(context.getString(R.string.FoodB_orders_Please_note_NZXC))
                    .setMessage(context.getString(R.string.FoodB_orders_Other_pick_TUPI))
                    .setMainAction(context.getString(R.string.FoodB_orders_I_see_YHNB)) {
                        MerchantLoading.showDefault()
                        // Loading starts only after the user taps the main action; until then no
                        // request is sent and the callback is not called.
                        RepoProvider.getMerchantRepo().suspendShop(scopeContext, minutes?.toString(), suspendType, reasonDesc, reasonKey, hideLoadingCallback)
                    }.create().showIn(scopeContext, "")
        } else {
            MerchantLoading.showDefault()
            RepoProvider.getMerchantRepo().suspendShop(scopeContext, minutes?.toString(), suspendType, reasonDesc, reasonKey, hideLoadingCallback)
        }
    }

    fun suspendByDefault(scopeContext: ScopeContext?, context: Context, reasonDesc: String?, reasonKey: String?, callback: BaseRpcCallback<ShopOpenCloseEntity>) {
        suspendBusiness(scopeContext, context, DEFAULT_SUSPEND_MINUTES, SUSPEND_TYPE_TIMED, reasonDesc, reasonKey, callback)
    }

    fun suspendUntilClosed(scopeContext: ScopeContext?, context: Context, reasonDesc: String?, reasonKey: String?, callback: BaseRpcCallback<ShopOpenCloseEntity>) {
        suspendBusiness(scopeContext, context, null, SUSPEND_TYPE_UNTIL_CLOSED, reasonDesc, reasonKey, callback)
    }

}
